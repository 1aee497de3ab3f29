/*
 * Validates the bind-phone form in order (phone present, phone format, code present), then calls
 * AXEUserCenterViewActivity.bindPhone with the phone, the code and the dialog.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;

final class BindPhoneSubmitClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final EditText phoneField;
    final EditText codeField;
    final BaseDialog dialog;

    BindPhoneSubmitClick(AXEUserCenterViewActivity activity, EditText phoneField, EditText codeField, BaseDialog dialog) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.codeField = codeField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = this.phoneField.getText().toString();
        if (AXEUserCenterViewActivity.isNullOrEmpty(phone)) {
            this.activity.showToastByName("axe_login_input_phone_hint");
        } else if (!DeviceUtils.isPhoneNumber(phone)) {
            this.activity.showToastByName("axe_login_input_phone_verify");
        } else {
            // Unlike the phone, the code is trimmed. A code made only of spaces therefore counts
            // as empty, and a padded code is sent without its spaces.
            String code = this.codeField.getText().toString().trim();
            if (AXEUserCenterViewActivity.isNullOrEmpty(code)) {
                this.activity.showToastByName("axe_login_input_code_hint");
            } else {
                AXEUserCenterViewActivity.bindPhone(this.activity, phone, code, this.dialog);
            }
        }
    }

}
