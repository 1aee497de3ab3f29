/*
 * Back button handler for the bind-account dialog. It only dismisses the BaseDialog it was given
 * and changes no other state.
 */
package com.lanlaria.sdk.view;

import android.view.View;


final class BindAccountDialogBackClick implements View.OnClickListener {

    final AXEUserCenterViewActivity activity;
    final BaseDialog dialog;

    BindAccountDialogBackClick(AXEUserCenterViewActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
