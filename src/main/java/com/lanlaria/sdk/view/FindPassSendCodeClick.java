/*
 * Click handler for sending a find-password verification code: it reads the phone field, stops
 * with a toast if the field is empty or fails DeviceUtils.isPhoneNumber, and otherwise calls
 * requestSendCode.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class FindPassSendCodeClick
implements View.OnClickListener {
    final EditText phoneInput;
    final AXEFindPassViewActivity activity;

    FindPassSendCodeClick(AXEFindPassViewActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneInput.getText().toString();
        if (AXEFindPassViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToastByName("axe_login_input_phone_hint");
            return;
        }
        // The empty check runs first, so an empty field gets the input hint rather than the format
        // message.
        if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToastByName("axe_login_input_phone_verify");
            return;
        }
        AXEFindPassViewActivity.requestSendCode(this.activity, phone);
    }
}
