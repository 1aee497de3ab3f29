package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

/**
 * Login response handler fixed to the AXE user account type.
 */
final class AxeUserLoginCallback implements JsonCallback {

    final AXELoginViewActivity activity;

    AxeUserLoginCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        // Only code 0 continues the login; other codes show the server message.
        if (code == 0) {
            AXELoginViewActivity.handleLoginSuccess(activity, data, AXEAccountType.TYPE_ACCOUNT_AXEUSER);
        } else {
            activity.showToast(msg);
        }
    }

}
