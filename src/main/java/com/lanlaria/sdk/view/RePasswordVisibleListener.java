/*
 * Shows the confirmation password field's text while its checkbox is checked and masks it when
 * unchecked.
 */
package com.lanlaria.sdk.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class RePasswordVisibleListener implements CompoundButton.OnCheckedChangeListener {
	final AXELoginViewActivity loginActivity;
	final EditText editText;

	RePasswordVisibleListener(AXELoginViewActivity loginActivity, EditText editText) {
		this.loginActivity = loginActivity;
		this.editText = editText;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
			.getInstance() : PasswordTransformationMethod.getInstance());
		// Puts the cursor back at the end of the text after the transformation method changes.
		this.editText.setSelection(this.editText.getText().toString().length());
	}
}
