package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Forwards a login tap to the activity.
 */
final class LoginClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    LoginClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AXELoginViewActivity.showProtocolDialog(activity);
    }

}
