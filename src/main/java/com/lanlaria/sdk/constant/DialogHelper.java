/*
 * Shows modal AlertDialogs with one or two buttons and forwards the tap to an OnDialogListener.
 * showTip is the single-button form, labelled with the axe_confirm string.
 */
package com.lanlaria.sdk.constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public final class DialogHelper {

    /**
     * 对话框按钮回调，子类按需重写
     */
    public static class OnDialogListener {
        public void onCancel() {
        }

        public void onConfirm() {
        }
    }

    /**
     * cancel 为 null 时只显示确认按钮
     */
    public static void showDialog(Activity activity, String message, String cancel, String confirm, final OnDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Not cancelable, so back presses and outside taps do nothing, and the dialog closes only
        // through a button.
        builder.setCancelable(false);
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before the listener runs. A null listener just
                    // closes the dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        // The positive button is added whatever cancel is, so every dialog has a confirm action.
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.show();
    }

    public static void showTip(Activity activity, String message, OnDialogListener listener) {
        showDialog(activity, message, null, DeviceUtils.getStringByName(activity, "axe_confirm"), listener);
    }
}
