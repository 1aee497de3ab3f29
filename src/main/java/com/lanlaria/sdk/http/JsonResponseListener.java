/*
 * Turns a POST body into a JsonCallback result. It closes the dialog, parses the JSON envelope
 * into code, message and data, and calls back once, or twice if the first call throws.
 */
package com.lanlaria.sdk.http;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.widget.LoadingDialog;

import org.json.JSONObject;

final class JsonResponseListener implements Response.Listener {

    final LoadingDialog dialog;
    final JsonCallback callback;

    JsonResponseListener(LoadingDialog dialog, JsonCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        Logger.log("==post = " + response);
        if (dialog != null) {
            dialog.dismiss();
        }
        // These defaults, code -1 and a message meaning request error, are kept when the body is
        // empty or is not valid JSON.
        int code = -1;
        String message = "请求异常";
        JSONObject dataObj = null;
        if (response != null && !TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // The opt getters do not throw: a missing code gives 0, a missing message gives an
                // empty string, and missing or non-object data gives null.
                // {"code":1,"message":"ok"} yields 1, "ok" and null.
                code = json.optInt("code");
                message = json.optString("message");
                dataObj = json.optJSONObject("data");
            } catch (Exception e) {
            }
        }
        try {
            callback.onResult(code, message, dataObj);
        } catch (Exception e) {
            try {
                // If the callback throws, it is called again with code -1 and the same message and
                // data.
                callback.onResult(-1, message, dataObj);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
