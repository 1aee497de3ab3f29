/*
 * Click handler for the bind-phone dialog that clears the phone-number EditText it holds, leaving
 * it empty on each tap.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class BindPhoneClearPhoneClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final EditText view;

    BindPhoneClearPhoneClick(AXEUserCenterViewActivity activity, EditText view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.setText("");
    }

}
