/*
 * Click handler for the verify step of find-password: it checks the phone and then the code, and
 * calls requestForgetPassword only when every check passes. The phone checks match the send-code
 * button, empty first and then format, each with its own toast.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class FindPassVerifyClick
implements View.OnClickListener {
    final EditText phoneInput;
    final EditText codeInput;
    final AXEFindPassViewActivity activity;

    FindPassVerifyClick(AXEFindPassViewActivity activity, EditText phoneInput, EditText codeInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phoneInput.getText().toString();
        if (AXEFindPassViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToastByName("axe_login_input_phone_hint");
            return;
        }
        if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToastByName("axe_login_input_phone_verify");
            return;
        }
        // Only the code is trimmed, and the phone is checked as typed; a code of only spaces, such
        // as "  ", becomes "" and shows the code hint.
        String code = this.codeInput.getText().toString().trim();
        if (AXEFindPassViewActivity.isNullOrEmpty(code)) {
            this.activity.showToastByName("axe_login_input_code_hint");
            return;
        }
        AXEFindPassViewActivity.requestForgetPassword(this.activity, phone, code);
    }
}
