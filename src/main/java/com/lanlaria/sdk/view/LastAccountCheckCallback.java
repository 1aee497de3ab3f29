/*
 * Decides what the login screen shows after asking the server whether the saved last account still
 * has a valid session. A zero code whose data has is_login true offers auto-login for that
 * account. Otherwise the saved account is cleared and the login chooser appears.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.model.AXEAccount;

import org.json.JSONObject;

final class LastAccountCheckCallback implements JsonCallback {

    final AXELoginViewActivity activity;
    final AXEAccount account;

    LastAccountCheckCallback(AXELoginViewActivity activity, AXEAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            // Data is read here without a null check, so a zero code must come with a response
            // object.
            boolean isLogin = data.optBoolean("is_login");
            if (isLogin) {
                AXELoginViewActivity.showAutoLogin(this.activity, this.account);
            } else {
                // Both the not-logged-in and error paths drop the saved account and show the login
                // chooser.
                DeviceUtils.saveObject(this.activity.activity, "tag_last_account", null);
                activity.showLoginChooser();
            }
        } else {
            DeviceUtils.saveObject(this.activity.activity, "tag_last_account", null);
            activity.showLoginChooser();
        }
    }

}
