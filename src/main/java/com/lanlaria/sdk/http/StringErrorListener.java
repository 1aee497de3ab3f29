/*
 * Handles a failed GET by closing the loading dialog and reporting code -1 with a message meaning
 * network error. Unlike the JSON path, it shows no toast.
 */
package com.lanlaria.sdk.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlaria.sdk.widget.LoadingDialog;

final class StringErrorListener implements Response.ErrorListener {

    final LoadingDialog dialog;
    final StringCallback callback;

    StringErrorListener(LoadingDialog dialog, StringCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is dismissed without a null check, so a dialog must be supplied.
        dialog.dismiss();
        if (callback != null) {
            try {
                callback.onResult(-1, "网络错误");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
