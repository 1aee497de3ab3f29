package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

/**
 * On success, reads the openid from the reply and opens the reset-password step with it.
 */
final class FindPassVerifyCallback
implements JsonCallback {
    final AXEFindPassViewActivity activity;

    FindPassVerifyCallback(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) throws Exception {
        // Code 0 is success; any other code shows the server message and stays on this step.
        if (code == 0) {
            // optString gives an empty string, not null, when the key is absent.
            String openId = json.optString("openid");
            // There is no check for an empty openid, so the reset step opens even when the key was
            // missing.
            AXEFindPassViewActivity.showResetPasswordView(this.activity, openId);
        } else {
            this.activity.showToast(message);
        }
    }
}
