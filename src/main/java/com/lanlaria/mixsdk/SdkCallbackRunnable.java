/*
 * Delivers one SDK event, a what code plus its payload object, to ProxySDK's callBack listener
 * when the task runs.
 */
package com.lanlaria.mixsdk;

// sdk回调任务
final class SdkCallbackRunnable implements Runnable {
    final ProxySDK sdk;
    final int what;
    final Object obj;

    SdkCallbackRunnable(ProxySDK sdk, int what, Object obj) {
        this.sdk = sdk;
        this.what = what;
        this.obj = obj;
    }

    @Override
    public final void run() {
        sdk.callBack.onCallBack(what, obj);
    }
}
