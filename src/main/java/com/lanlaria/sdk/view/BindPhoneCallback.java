/*
 * Handles the reply to a phone-binding request: code 0 closes the bind dialog, shows a success
 * toast and reloads user info so the view picks up the new phone; any other code shows the
 * server's message and leaves the dialog as it is.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

final class BindPhoneCallback
implements JsonCallback {
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    BindPhoneCallback(AXEUserCenterViewActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) throws Exception {
        if (code == 0) {
            this.dialog.dismiss();
            this.activity.showToastByName("axe_usercenter_bind_phone_success");
            this.activity.loadUserInfo();
        } else {
            this.activity.showToast(message);
        }
    }
}
