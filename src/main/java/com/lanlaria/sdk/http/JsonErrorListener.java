/*
 * Handles a failed POST by closing the loading dialog, logging the Volley error, showing a
 * localized network-error toast and reporting code -1 with no data to the JsonCallback.
 */
package com.lanlaria.sdk.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.constant.ResourceUtils;
import com.lanlaria.sdk.widget.LoadingDialog;

final class JsonErrorListener implements Response.ErrorListener {

    final LoadingDialog dialog;
    final Context context;
    final JsonCallback callback;

    JsonErrorListener(LoadingDialog dialog, Context context, JsonCallback callback) {
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Logger.log("error: failInfo = " + error.toString());

        // The toast text comes from the string resource named axe_network_error, looked up by name
        // at runtime.
        DeviceUtils.showToast(context, DeviceUtils.getString(context, ResourceUtils.getStringId(context, "axe_network_error")));
        if (callback != null) {
            try {
                // The message means network error. Exceptions thrown by the callback are only
                // printed, so they do not propagate out of onErrorResponse.
                callback.onResult(-1, "网络错误", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
