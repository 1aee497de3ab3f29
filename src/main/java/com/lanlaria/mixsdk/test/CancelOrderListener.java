/*
 * Handles the cancel button of the order dialog; the click closes the dialog and sends no callback
 * or request.
 */
package com.lanlaria.mixsdk.test;

import android.content.DialogInterface;

final class CancelOrderListener implements
        DialogInterface.OnClickListener {
    final ShowOrderDialogTask parent;
    CancelOrderListener(ShowOrderDialogTask parent) {
        this.parent = parent;
    }
    public final void onClick(DialogInterface dialog, int which) {
    }
}
