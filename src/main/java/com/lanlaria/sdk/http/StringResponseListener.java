/*
 * Delivers a successful GET body unparsed. It logs the body, closes the loading dialog and calls
 * the StringCallback with code 0 and the raw string.
 */
package com.lanlaria.sdk.http;

import com.android.volley.Response;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.widget.LoadingDialog;

final class StringResponseListener implements Response.Listener {

    final LoadingDialog dialog;
    final StringCallback callback;

    StringResponseListener(LoadingDialog dialog, StringCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        Logger.log("==post = " + response);

        dialog.dismiss();

        if (callback != null) {
            try {
                callback.onResult(0, response);
            } catch (Exception e) {
                try {
                    // A callback that throws is called once more with code -1 and a null body, and
                    // a second failure is only printed.
                    callback.onResult(-1, null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}
