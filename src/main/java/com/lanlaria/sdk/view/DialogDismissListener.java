package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.DiyDialog;

/**
 * Dismisses the given dialog when clicked.
 */
final class DialogDismissListener implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final DiyDialog dialog;

    DialogDismissListener(AXEUserCenterViewActivity activity, DiyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
