/*
 * Validates the bind-account form and calls AXEUserCenterViewActivity.bindAccount with the
 * account, the password and the dialog only when every check passes.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;


final class BindAccountSubmitClick
implements View.OnClickListener {
    final EditText accountInput;
    final EditText passwordInput;
    final EditText confirmInput;
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    BindAccountSubmitClick(AXEUserCenterViewActivity activity, EditText accountInput, EditText passwordInput, EditText confirmInput, BaseDialog dialog) {
        this.activity = activity;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String account = this.accountInput.getText().toString();
        // Both bounds are inclusive: 8 to 16 characters pass, while 7 or 17 are rejected. The text
        // is not trimmed, so spaces count toward the length.
        if (account.length() < 8 || account.length() > 16) {
            this.activity.showToastByName("axe_register_account_hint");
            return;
        }
        String password = this.passwordInput.getText().toString();
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToastByName("axe_register_password_hint");
            return;
        }
        String confirm = this.confirmInput.getText().toString();
        // This is an exact, case-sensitive match with the password. Since the two are equal,
        // passing confirm to bindAccount sends the same value as the password.
        if (!confirm.equals(password)) {
            this.activity.showToastByName("axe_register_password_no_match");
            return;
        }
        AXEUserCenterViewActivity.bindAccount(this.activity, account, confirm, this.dialog);
    }
}
