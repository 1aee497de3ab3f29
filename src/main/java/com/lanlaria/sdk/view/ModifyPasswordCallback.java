package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.widget.DiyDialog;

import org.json.JSONObject;

/**
 * Handles the reply to a password change; code 0 means success.
 */
final class ModifyPasswordCallback
implements JsonCallback {
    final DiyDialog dialog;
    final AXEUserCenterViewActivity activity;

    ModifyPasswordCallback(AXEUserCenterViewActivity activity, DiyDialog diyDialog) {
        this.activity = activity;
        this.dialog = diyDialog;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) throws Exception {
        if (code == 0) {
            // The dialog is closed only on success, so a failed attempt keeps the typed fields.
            this.dialog.dismiss();
            this.activity.showToastByName("axe_usercenter_modify_password_success");
        } else {
            // On failure the server's message is shown as it is.
            this.activity.showToast(message);
        }
    }
}
