package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Delegates the tap to the activity's login.
 */
final class LoginTriggerClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginTriggerClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXELoginViewActivity.showAccountLogin(this.activity);
    }
}
