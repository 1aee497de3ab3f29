/*
 * Click handler that empties the name input given at construction, whatever it currently holds.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class RealNameClearNameClick implements View.OnClickListener {

    final AXELoginViewActivity activity;
    final EditText input;

    RealNameClearNameClick(AXELoginViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        this.input.setText("");
    }

}
