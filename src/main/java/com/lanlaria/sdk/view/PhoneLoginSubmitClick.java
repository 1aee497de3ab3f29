package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

/**
 * Validates the phone and code fields in order and shows one toast for the first failure; only
 * when both pass does it call requestPhoneLogin.
 */
final class PhoneLoginSubmitClick implements View.OnClickListener {

	PhoneLoginSubmitClick(AXELoginViewActivity activity, EditText phoneInput, EditText codeInput) {
		this.activity = activity;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
	}

	final AXELoginViewActivity activity;
	final EditText phoneInput;
	final EditText codeInput;

	@Override
	public final void onClick(View view) {
		String phone = this.phoneInput.getText().toString();
		// These are the same phone checks and prompts as the send-code button, so both report a
		// bad number the same way.
		if (AXELoginViewActivity.isNullOrEmpty(phone)) {
			this.activity.showToastByName("axe_login_input_phone_hint");
		} else if (!DeviceUtils.isPhoneNumber(phone)) {
			this.activity.showToastByName("axe_login_input_phone_verify");
		} else {
			// The code is trimmed but the phone is not, so a phone with surrounding spaces is
			// judged by isPhoneNumber as typed.
			String code = this.codeInput.getText().toString().trim();
			// A code of only spaces trims to empty and gets the code prompt.
			if (AXELoginViewActivity.isNullOrEmpty(code)) {
				this.activity.showToastByName("axe_login_input_code_hint");
			} else {
				// The trimmed code is sent together with the phone as typed.
				AXELoginViewActivity.requestPhoneLogin(this.activity, phone, code);
			}
		}
	}
}
