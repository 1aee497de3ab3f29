/*
 * Server reply handler for QQ or WeChat login; the account type fixed at construction is passed to
 * handleLoginSuccess when the code is 0.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

/**
 * Third-party (QQ/WeChat) login response handler; the caller passes the account type.
 */
final class ThirdLoginCallback implements JsonCallback {

    final AXELoginViewActivity activity;
    final AXEAccountType accountType;

    ThirdLoginCallback(AXELoginViewActivity activity, AXEAccountType accountType) {
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            AXELoginViewActivity.handleLoginSuccess(activity, data, accountType);
        } else {
            // Any non-zero code only shows the returned message.
            activity.showToast(msg);
        }
    }

}
