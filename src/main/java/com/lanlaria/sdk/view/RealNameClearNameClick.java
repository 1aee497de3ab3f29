package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the bound input field when clicked.
 */
final class RealNameClearNameClick implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText codeView;

    RealNameClearNameClick(AXELoginViewActivity activity, EditText codeView) {
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void onClick(View v) {
        this.codeView.setText("");
    }

}
