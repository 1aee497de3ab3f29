package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * Checks the new password for the given phone and submits the reset.
 */
final class FindPassResetSubmitClick
implements View.OnClickListener {
    final EditText passwordInput;
    final EditText confirmInput;
    final String phone;
    final AXEFindPassViewActivity activity;

    FindPassResetSubmitClick(AXEFindPassViewActivity activity, EditText editText, EditText editText2, String string) {
        this.activity = activity;
        this.passwordInput = editText;
        this.confirmInput = editText2;
        this.phone = string;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordInput.getText().toString();
        // Length 8 to 16 inclusive, untrimmed.
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToastByName("axe_register_password_hint");
            return;
        }
        String confirm = this.confirmInput.getText().toString();
        // The confirmation must match exactly before anything is sent.
        if (!confirm.equals(password)) {
            this.activity.showToastByName("axe_register_password_no_match");
            return;
        }
        AXEFindPassViewActivity.requestChangePassword(this.activity, this.phone, confirm);
    }
}
