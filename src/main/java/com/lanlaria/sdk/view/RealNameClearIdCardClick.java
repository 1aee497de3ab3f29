/*
 * Click handler that empties the ID card input given at construction, whatever it currently holds.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RealNameClearIdCardClick implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText input;

    RealNameClearIdCardClick(AXELoginViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.input.setText("");
    }

}
