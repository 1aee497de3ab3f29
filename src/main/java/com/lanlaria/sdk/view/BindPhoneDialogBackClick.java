/*
 * Back button handler for the bind-phone dialog that only dismisses the BaseDialog passed to its
 * constructor.
 */
package com.lanlaria.sdk.view;

import android.view.View;


final class BindPhoneDialogBackClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final BaseDialog dialog;

    BindPhoneDialogBackClick(AXEUserCenterViewActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
