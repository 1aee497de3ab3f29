/*
 * Submit handler for the modify-password dialog: checks the new password, then hands it and the
 * dialog to changePassword.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;


final class ModifyPasswordSubmitClick
implements View.OnClickListener {
    final EditText passwordInput;
    final EditText confirmInput;
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    ModifyPasswordSubmitClick(AXEUserCenterViewActivity activity, EditText passwordInput, EditText confirmInput, BaseDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String password = this.passwordInput.getText().toString();
        // Accepts 8 to 16 characters inclusive, with no trimming: 7 characters is rejected, 16
        // accepted, and spaces count toward the length.
        if (password.length() < 8 || password.length() > 16) {
            this.activity.showToastByName("axe_register_password_hint");
            return;
        }
        String confirm = this.confirmInput.getText().toString();
        // Requires an exact, case-sensitive match; on a mismatch a toast is shown and nothing is
        // sent.
        if (!confirm.equals(password)) {
            this.activity.showToastByName("axe_register_password_no_match");
            return;
        }
        // Both fields are equal at this point, so passing confirm sends the same value as
        // password.
        AXEUserCenterViewActivity.changePassword(this.activity, confirm, this.dialog);
    }
}
