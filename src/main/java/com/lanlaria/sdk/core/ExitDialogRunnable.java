/*
 * Run on the UI thread to show the exit dialog on the SDK's saved activity. messageName is a
 * string resource name looked up there, and confirming goes to ExitConfirmListener, which reaches
 * the SDK through receiver.
 */
package com.lanlaria.sdk.core;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.DialogHelper;

final class ExitDialogRunnable implements Runnable {
    final String messageName;
    final String confirmText;
    final ExitReceiver receiver;

    ExitDialogRunnable(ExitReceiver receiver, String messageName, String confirmText) {
        this.receiver = receiver;
        this.messageName = messageName;
        this.confirmText = confirmText;
    }

    @Override
    public final void run() {
        DialogHelper.showDialog(receiver.gameSdk.activity, DeviceUtils.getStringByName(receiver.gameSdk.activity, messageName), null, confirmText, new ExitConfirmListener(this));
    }
}
