/*
 * Check-change handler that switches the new-password field in the modify-password dialog between
 * masked and plain display.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class ModifyPasswordToggle
implements CompoundButton.OnCheckedChangeListener {
    final EditText passwordInput;
    final AXEUserCenterViewActivity activity;

    ModifyPasswordToggle(AXEUserCenterViewActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean visible) {
        // Checked (visible true) shows the text plainly via HideReturnsTransformationMethod;
        // unchecked masks it with PasswordTransformationMethod.
        this.passwordInput.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor after the last character, e.g. position 9 for a 9-character entry, so
        // typing continues at the end.
        this.passwordInput.setSelection(this.passwordInput.getText().toString().length());
    }
}
