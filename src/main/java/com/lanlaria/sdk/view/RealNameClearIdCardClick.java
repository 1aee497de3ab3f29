package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the bound text field when clicked.
 */
final class RealNameClearIdCardClick implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText passwordView;

    RealNameClearIdCardClick(AXELoginViewActivity activity, EditText passwordView) {
        this.activity = activity;
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        this.passwordView.setText("");
    }

}
