/*
 * Checks the phone field before asking AXEUserCenterViewActivity.sendCode for a verification code.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class BindPhoneSendCodeClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final EditText phoneInput;

    BindPhoneSendCodeClick(AXEUserCenterViewActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        String phone = this.phoneInput.getText().toString();
        // An empty field and a malformed number get separate hints. The text is not trimmed, so a
        // number with spaces fails isPhoneNumber.
        if (AXEUserCenterViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToastByName("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToastByName("axe_login_input_phone_verify");
        } else {
            AXEUserCenterViewActivity.sendCode(this.activity, phone);
        }
    }

}
