/*
 * Adapts response callbacks to HttpCallback. A failed request is passed on as code -1 with the
 * error text. A successful body is parsed as JSON, and its "code" field becomes the status with
 * the raw body as the result. A body that is not JSON is passed on as -1 with that body.
 */
package com.lanlaria.mixsdk.http;

import android.util.Log;

import org.json.JSONObject;

final class JsonResultHandler extends StringResponseHandler {
    final HttpCallback callback;

    JsonResultHandler(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String error) {
        Log.e("tag","error = "+error);
        // Any exception the callback throws is swallowed here.
        if(callback != null) {
            try {
                this.callback.callBack(-1, error);
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public final void onResult(String httpResult) {
        Log.e("mixsdk","==httpResult = "+httpResult);

        if(this.callback != null) {
            boolean parsed = false;
            try {
                JSONObject json = new JSONObject(httpResult);
                // optInt yields 0 when "code" is missing or cannot convert to an int, so
                // {"msg":"ok"} is reported as status 0.
                int code = json.optInt("code");
                parsed = true;
                this.callback.callBack(code, httpResult);
            } catch (Exception e) {
                Log.e("tag","==error=="+e.getMessage());
                // only a body that isn't JSON is reported as a failure; the callback had its answer
                if (!parsed) {
                    try {
                        this.callback.callBack(-1, httpResult);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}
