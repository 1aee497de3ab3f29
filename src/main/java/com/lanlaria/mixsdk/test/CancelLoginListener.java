/*
 * Handles the cancel button of the test login dialog by reporting login-cancelled to ProxySDK, so
 * login still gets an answer when no request is sent.
 */
package com.lanlaria.mixsdk.test;

import android.content.DialogInterface;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;

final class CancelLoginListener implements
        DialogInterface.OnClickListener {
    final TestSDK sdk;
    CancelLoginListener(TestSDK sdk) {
        this.sdk = sdk;
    }
    public final void onClick(DialogInterface dialog, int which) {
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_CANCEL, "取消登录");
    }
}
