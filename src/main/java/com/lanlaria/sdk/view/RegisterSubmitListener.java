/*
 * Validates the registration form, then submits it. The checks run in order: agreement accepted,
 * account 8 to 16 characters, password 8 to 16 characters, confirmation equal to the password. The
 * first failing check shows its own message and stops.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RegisterSubmitListener implements View.OnClickListener {
	final AXELoginViewActivity loginActivity;
	final EditText accountInput, passwordInput, confirmInput;

	RegisterSubmitListener(AXELoginViewActivity loginActivity, EditText accountInput, EditText passwordInput, EditText confirmInput) {
		this.loginActivity = loginActivity;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
	}

	@Override
	public final void onClick(View v) {
		if (!loginActivity.protocolChecked) {
			loginActivity.showToast("请阅读并同意服务协议");
			return;
		}

		String account = this.accountInput.getText().toString();
		int accountLength = account.length();
		// Both bounds are inclusive: "player01" (8 characters) passes, while "player1" (7
		// characters) gets the account hint.
		if (accountLength >= 8 && accountLength <= 16) {
			String password = this.passwordInput.getText().toString();
			if (password.length() >= 8 && password.length() <= 16) {
				String confirm = this.confirmInput.getText().toString();
				if (!confirm.equals(password)) {
					loginActivity.showToastByName("axe_register_password_no_match");
				} else {
					// confirm equals password at this point, so passing it sends the password.
					AXELoginViewActivity
						.requestRegister(this.loginActivity, account, confirm);
				}
			} else {
				loginActivity.showToastByName("axe_register_password_hint");
			}
		} else {
			loginActivity.showToastByName("axe_register_account_hint");
		}
	}
}
