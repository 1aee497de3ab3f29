/*
 * Handles the reply to a modify-password request: code 0 closes the dialog and shows a success
 * toast, with no reload of user info unlike the bind callbacks; other codes show the server's
 * message and leave the dialog as it is.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

final class ModifyPasswordCallback
implements JsonCallback {
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    ModifyPasswordCallback(AXEUserCenterViewActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) throws Exception {
        if (code == 0) {
            this.dialog.dismiss();
            this.activity.showToastByName("axe_usercenter_modify_password_success");
        } else {
            this.activity.showToast(message);
        }
    }
}
