package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Opens the service agreement from the login chooser's protocol link.
 */
final class LoginChooserProtocolClick implements View.OnClickListener {

    final AXELoginViewActivity activity;

    LoginChooserProtocolClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs no checked protocol box, unlike the account and phone login buttons.
        AXELoginViewActivity.showProtocolDialog(activity);
    }

}
