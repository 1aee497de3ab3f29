/*
 * Clear button for the phone field in phone login.
 */
package com.lanlaria.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class PhoneLoginClearPhoneClick
implements View.OnClickListener {
    final EditText input;
    final AXELoginViewActivity activity;

    PhoneLoginClearPhoneClick(AXELoginViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // An empty field is left untouched, so setText runs only when there is text to remove,
        // such as a typed number.
        if (!TextUtils.isEmpty(this.input.getText().toString())) {
            this.input.setText("");
        }
    }
}
