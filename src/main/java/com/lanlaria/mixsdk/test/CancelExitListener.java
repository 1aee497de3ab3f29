/*
 * Handles the cancel button of the exit dialog by reporting exit-cancelled to ProxySDK. Unlike
 * ConfirmExitListener, it leaves the TestSDK login state unchanged.
 */
package com.lanlaria.mixsdk.test;

import android.content.DialogInterface;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;

final class CancelExitListener implements
        DialogInterface.OnClickListener {
    final TestSDK sdk;
    CancelExitListener(TestSDK sdk) {
        this.sdk = sdk;
    }
    public final void onClick(DialogInterface dialog, int which) {
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_CANCEL, "退出取消");
    }
}
