/*
 * Handles the send-code response. Code 0 shows the success toast and posts the activity's
 * countdownRunnable to its handler. Any other code shows the server's message as a toast.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

final class BindPhoneSendCodeCallback
implements JsonCallback {
    final AXEUserCenterViewActivity activity;

    BindPhoneSendCodeCallback(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) {
        if (code == 0) {
            this.activity.showToastByName("axe_send_code_success");
            this.activity.handler.post(this.activity.countdownRunnable);
        } else {
            this.activity.showToast(message);
        }
    }
}
