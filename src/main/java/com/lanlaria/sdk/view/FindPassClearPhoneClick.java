/*
 * Click handler that empties the EditText given at construction, whatever it currently holds.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class FindPassClearPhoneClick
implements View.OnClickListener {
    final EditText input;
    final AXEFindPassViewActivity activity;

    FindPassClearPhoneClick(AXEFindPassViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Clears unconditionally; an already empty field is simply set to empty again.
        this.input.setText("");
    }
}
