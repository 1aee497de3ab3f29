/*
 * Receives the answer to the simulated-delivery request and logs its body. It then hands the error
 * code to a ShowResultToastTask run on the main thread, which reports pay success or failure.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.util.Log;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.http.HttpCallback;

final class ApplyCallback implements HttpCallback {
    final TestSDK sdk;
    final Activity activity;
    ApplyCallback(TestSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }
    public final void callBack(int errorCode, String content) throws Exception {
        Log.e("tag", "content= " + content);
        ProxySDK.getInstance().runOnMainThread(
                new ShowResultToastTask(this, errorCode));
    }
}
