/*
 * Runs on the main thread to finish a simulated delivery. Result code 0 reports pay success and
 * toasts a success message; any other code reports pay failure and toasts a failure message, both
 * with a null result.
 */
package com.lanlaria.mixsdk.test;

import android.widget.Toast;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;

final class ShowResultToastTask implements Runnable {
    final ApplyCallback parent;
    final int resultCode;
    ShowResultToastTask(ApplyCallback parent, int resultCode) {
        this.parent = parent;
        this.resultCode = resultCode;
    }
    public final void run() {
        if (resultCode == 0) {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_SUCCESS, null);
            Toast.makeText(parent.activity, "回调成功", Toast.LENGTH_SHORT).show();
        } else {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, null);
            Toast.makeText(parent.activity, "回调失败", Toast.LENGTH_SHORT).show();
        }
    }
}
