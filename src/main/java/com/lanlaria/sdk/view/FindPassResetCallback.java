/*
 * Reacts to a password-reset reply. Code zero shows a success tip whose dialog listener is handed
 * this callback, so the listener can reach the find-password activity; other codes toast the
 * server message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.constant.DialogHelper;

import org.json.JSONObject;

final class FindPassResetCallback implements JsonCallback {

    final AXEFindPassViewActivity activity;

    FindPassResetCallback(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            DialogHelper.showTip(this.activity.activity, this.activity.getStringByName("axe_modify_password_reset_success"), new GoToLoginDialogListener(this));
        } else {
            activity.showToast(msg);
        }
    }

}
