package com.lanlaria.mixsdk.test;

import android.widget.Toast;

import com.lanlaria.mixsdk.ProxySDK;

final class ShowResultToastTask implements Runnable {
    final ApplyCallback parent;
    final int resultCode;
    ShowResultToastTask(ApplyCallback parent, int resultCode) {
        this.parent = parent;
        this.resultCode = resultCode;
    }
    /**
     * Zero maps to pay success 120; any other code maps to 121 with null result.
     */
    public final void run() {
        if (resultCode == 0) {
            ProxySDK.getInstance().onCallBack(120, null);
            Toast.makeText(parent.activity, "回调成功", Toast.LENGTH_SHORT).show();
        } else {
            ProxySDK.getInstance().onCallBack(121, null);
            Toast.makeText(parent.activity, "回调失败", Toast.LENGTH_SHORT).show();
        }
    }
}
