/*
 * Handles the send-code reply: code 0 means success, any other code shows the server's message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

final class LoginSendCodeCallback implements JsonCallback {

    final AXELoginViewActivity activity;

    LoginSendCodeCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) {
        if (code == 0) {
            activity.showToastByName("axe_send_code_success");
            // Posting with no delay runs the first countdown tick at once, disabling the code
            // button.
            activity.countdownHandler.post(this.activity.countdownRunnable);
        } else {
            activity.showToast(msg);
        }
    }

}
