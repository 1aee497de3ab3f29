/*
 * Entry point for SDK HTTP calls. Each call shows a loading dialog, builds a GetRequest or
 * PostRequest with listeners that dismiss that dialog and report to the caller's callback, and
 * hands the request to the AXEGameSDK queue. GET results reach a StringCallback as raw text, and
 * POST results reach a JsonCallback after JSON parsing.
 */
package com.lanlaria.sdk.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.widget.LoadingDialog;

import java.util.Map;

/**
 * Http 请求
 */

public final class HttpHelper {

    public static void get(Context context, String url, StringCallback callback) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        StringRequest getRequest = new GetRequest(url, new StringResponseListener(dialog, callback), new StringErrorListener(dialog, callback));
        // A 10 s timeout, one retry and a multiplier of 1.0 give at most two attempts, each with
        // the same 10,000 ms timeout.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        AXEGameSDK.getInstance().addRequest(getRequest);
    }

    public static void post(Context context, String url, Map param, JsonCallback callback) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // param must be non-null, since toString is called on it before the request is built.
        Logger.log("param:" + param.toString());
        Logger.log("request url:" + url);

        StringRequest postRequest = new PostRequest(url, new JsonResponseListener(dialog, callback), new JsonErrorListener(dialog, context, callback), param);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        AXEGameSDK.getInstance().addRequest(postRequest);
    }
}
