/*
 * Handles the confirm button of the exit dialog. It clears the TestSDK logged-in flag first and
 * then reports exit success to ProxySDK, so listeners already see the user as logged out.
 */
package com.lanlaria.mixsdk.test;

import android.content.DialogInterface;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;

final class ConfirmExitListener implements
        DialogInterface.OnClickListener {
    final TestSDK sdk;
    ConfirmExitListener(TestSDK sdk) {
        this.sdk = sdk;
    }
    public final void onClick(DialogInterface dialog, int which) {
        sdk.isLogined = false;
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_EXIT_GAME_SUCCESS, "退出游戏");
    }
}
