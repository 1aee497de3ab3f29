/*
 * Validates the account login form and hands the trimmed username and password to
 * AXELoginViewActivity.requestAccountLogin as a TYPE_ACCOUNT_AXEUSER login.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.model.AXEAccountType;

final class AccountLoginSubmitClick
implements View.OnClickListener {
    final EditText accountInput;
    final EditText passwordInput;
    final AXELoginViewActivity activity;

    AccountLoginSubmitClick(AXELoginViewActivity activity, EditText accountInput, EditText passwordInput) {
        this.activity = activity;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        String username = this.accountInput.getText().toString().trim();
        String password = this.passwordInput.getText().toString().trim();
        // The username is checked before the password, so only one hint toast shows per tap.
        // Because of the trimming, input made only of spaces counts as empty.
        if (AXELoginViewActivity.isNullOrEmpty(username)) {
            this.activity.showToastByName("axe_login_account_input_username_hint");
            return;
        }
        if (AXELoginViewActivity.isNullOrEmpty(password)) {
            this.activity.showToastByName("axe_login_account_input_pass_hint");
            return;
        }
        AXELoginViewActivity.requestAccountLogin(this.activity, username, password, AXEAccountType.TYPE_ACCOUNT_AXEUSER);
    }
}
