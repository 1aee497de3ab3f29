/*
 * Back button in the modify-password dialog: dismisses the dialog it was built with and does
 * nothing else.
 */
package com.lanlaria.sdk.view;

import android.view.View;


final class ModifyPasswordDialogBackClick
implements View.OnClickListener {
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    ModifyPasswordDialogBackClick(AXEUserCenterViewActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
