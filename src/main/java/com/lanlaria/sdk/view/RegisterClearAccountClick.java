/*
 * Click handler that empties the account input given at construction, whatever it currently holds.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RegisterClearAccountClick implements View.OnClickListener {
	final AXELoginViewActivity loginActivity;
	final EditText editText;

	RegisterClearAccountClick(AXELoginViewActivity loginActivity, EditText editText) {
		this.loginActivity = loginActivity;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		this.editText.setText("");
	}
}
