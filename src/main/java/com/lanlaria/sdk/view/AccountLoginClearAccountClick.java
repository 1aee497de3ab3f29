/*
 * Click handler for the account-login screen that clears the account EditText it was built with,
 * setting it to an empty string on every tap.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class AccountLoginClearAccountClick
implements View.OnClickListener {
    final EditText input;
    final AXELoginViewActivity activity;

    AccountLoginClearAccountClick(AXELoginViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        this.input.setText("");
    }
}
