/*
 * Click handler for the bind-account dialog that clears the EditText passed to its constructor,
 * leaving it empty on each tap.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.EditText;

final class BindAccountClearAccountClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final EditText field;

    BindAccountClearAccountClick(AXEUserCenterViewActivity activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        this.field.setText("");
    }

}
