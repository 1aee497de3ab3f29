/*
 * Timeout task posted by LoadingDialog.showWithTimeout; it dismisses the dialog only if the dialog
 * was not cancelled or dismissed in the meantime.
 */
package com.lanlaria.mixsdk.view;

final class DismissTimeoutRunnable implements Runnable {
    final LoadingDialog owner;

    DismissTimeoutRunnable(LoadingDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void run() {
        if (!this.owner.canceled) {
            this.owner.dismiss();
        }
    }
}
