package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Back from account login to the login chooser.
 */
final class AccountLoginBackClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    AccountLoginBackClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only switches the activity back to its login chooser; no input field is cleared.
        this.activity.showLoginChooser();
    }
}
