/*
 * Handles the answer to the create-order request. Error code 0 with a readable data.orderSn shows
 * the order dialog on the main thread; every other case reports pay failure to ProxySDK.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.http.HttpCallback;

import org.json.JSONObject;

final class OrderCallback implements HttpCallback {
    final TestSDK sdk;
    final Activity activity;
    OrderCallback(TestSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    public final void callBack(int errorCode, String content) throws Exception {
        if (errorCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject obj = jsonObject.optJSONObject("data");
                String orderNo = obj.getString("orderSn");
                Log.e("tag", "orderId=" + orderNo);
                Log.e("tag", "content=" + content);
                // Records whether the callback runs on the main thread; ShowOrderDialogTask only
                // logs this value.
                boolean isMainThread = Looper.myLooper() == Looper
                        .getMainLooper();
                ProxySDK.getInstance().runOnMainThread(
                        new ShowOrderDialogTask(sdk, isMainThread, activity, orderNo));
                return;
            } catch (Exception e) {
                // Bad JSON lands here, as does a missing data object (obj is then null, so
                // getString throws) or a missing orderSn; failure is then reported with null
                // content instead of the empty string used for a non-zero code.
                content = null;
            }
        }
        else{
            content = "";
        }
        ProxySDK.getInstance().onCallBack(ProxyCode.CODE_PAY_FAIL, content);
    }
}
