package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the bound text field when clicked.
 */
final class ClearPhoneTextListener implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText passwordView;

    ClearPhoneTextListener(AXELoginViewActivity activity, EditText passwordView) {
        this.activity = activity;
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        this.passwordView.setText("");
    }

}
