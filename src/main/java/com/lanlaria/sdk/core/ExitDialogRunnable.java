package com.lanlaria.sdk.core;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.DialogHelper;

/**
 * Runs on the UI thread and resolves the message resource name before showing the dialog.
 */
final class ExitDialogRunnable implements Runnable {
    final String message;
    final String title;
    final ExitReceiver receiver;

    ExitDialogRunnable(ExitReceiver context, String message, String title) {
        this.receiver = context;
        this.message = message;
        this.title = title;
    }

    @Override
    public final void run() {
        // No cancel listener is passed, so only confirm reaches the game callback.
        DialogHelper.showDialog(receiver.gameSdk.activity, DeviceUtils.getStringByName(receiver.gameSdk.activity, message), null, title, new ExitConfirmListener(this));
    }
}
