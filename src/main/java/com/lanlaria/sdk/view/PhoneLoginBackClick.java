package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Back from phone login to the login chooser.
 */
final class PhoneLoginBackClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    PhoneLoginBackClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the cancel button, this neither finishes the activity nor reports a cancel.
        this.activity.showLoginChooser();
    }
}
