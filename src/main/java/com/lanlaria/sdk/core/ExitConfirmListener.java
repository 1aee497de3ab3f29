/*
 * Confirm handler for the game-exit dialog. After the base confirm runs, it tells the game to exit
 * through the SDK's callback listener, if one is set.
 */
package com.lanlaria.sdk.core;

import com.lanlaria.sdk.constant.DialogHelper;

final class ExitConfirmListener extends DialogHelper.OnDialogListener {

    final ExitDialogRunnable runnable;

    ExitConfirmListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        if (runnable.receiver.gameSdk.callbackListener != null) {
            runnable.receiver.gameSdk.callbackListener.onExitGame();
        }
    }
}
