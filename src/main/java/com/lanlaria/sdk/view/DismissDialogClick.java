package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.widget.DiyDialog;

/**
 * Closes the given dialog; input in it is not kept by this handler.
 */
final class DismissDialogClick
implements View.OnClickListener {
    final DiyDialog dialog;
    final AXEUserCenterViewActivity activity;

    DismissDialogClick(AXEUserCenterViewActivity activity, DiyDialog diyDialog) {
        this.activity = activity;
        this.dialog = diyDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
