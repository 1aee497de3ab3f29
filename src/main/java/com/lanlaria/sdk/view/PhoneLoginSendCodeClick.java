/*
 * Send-code button in phone login: validates the phone field before asking the activity to request
 * a code.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class PhoneLoginSendCodeClick
implements View.OnClickListener {
    final EditText phoneInput;
    final AXELoginViewActivity activity;

    PhoneLoginSendCodeClick(AXELoginViewActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneInput.getText().toString();
        // Empty input stops here with a hint toast, before the format check runs; the text is used
        // as typed, without trimming.
        if (AXELoginViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToastByName("axe_login_input_phone_hint");
            return;
        }
        // A non-empty number that fails DeviceUtils.isPhoneNumber gets a separate toast and no
        // request is sent.
        if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToastByName("axe_login_input_phone_verify");
            return;
        }
        AXELoginViewActivity.requestSendCode(this.activity, phone);
    }
}
