/*
 * Validates the two new-password fields on the reset step and calls requestChangePassword only
 * when both checks pass; each failed check shows its own toast and stops.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * Checks the new password for the given open id and submits the reset.
 */
final class FindPassResetSubmitClick
implements View.OnClickListener {
    final EditText passwordInput;
    final EditText confirmInput;
    final String openId;
    final AXEFindPassViewActivity activity;

    FindPassResetSubmitClick(AXEFindPassViewActivity activity, EditText passwordInput, EditText confirmInput, String openId) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.openId = openId;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordInput.getText().toString();
        // Length must be 8 to 16 inclusive, so 7 or 17 characters are rejected; the text is not
        // trimmed, so spaces count.
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToastByName("axe_register_password_hint");
            return;
        }
        String confirm = this.confirmInput.getText().toString();
        if (!confirm.equals(password)) {
            this.activity.showToastByName("axe_register_password_no_match");
            return;
        }
        // confirm equals password at this point, so either one sends the same value.
        AXEFindPassViewActivity.requestChangePassword(this.activity, this.openId, confirm);
    }
}
