/*
 * Called with the register reply: code 0 passes the reply data to handleLoginSuccess, and any
 * other code shows the message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

/**
 * Register response handler; success logs the new account in as an AXE user.
 */
final class RegisterCallback implements JsonCallback {

    final AXELoginViewActivity activity;

    RegisterCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            // Uses the same login-success path as third-party login, with the account type fixed
            // instead of passed in.
            AXELoginViewActivity.handleLoginSuccess(activity, data, AXEAccountType.TYPE_ACCOUNT_AXEUSER);
        } else {
            activity.showToast(msg);
        }
    }

}
