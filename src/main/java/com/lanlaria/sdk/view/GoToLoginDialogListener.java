/*
 * Confirm handler for a dialog used by FindPassResetCallback: after the base onConfirm runs, it
 * opens the login screen and finishes the owner's activity with no transition animation.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;

import com.lanlaria.sdk.constant.DialogHelper;

final class GoToLoginDialogListener
extends DialogHelper.OnDialogListener {
    final FindPassResetCallback owner;

    GoToLoginDialogListener(FindPassResetCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        this.owner.activity.startActivity(new Intent(this.owner.activity.activity, AXELoginViewActivity.class));
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(0, 0);
    }
}
