/*
 * Handles the phone login reply. Code zero passes the data to the shared success handler with the
 * phone account type fixed, rather than carried in a field; other codes toast the message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

final class PhoneLoginCallback implements JsonCallback {

    final AXELoginViewActivity activity;

    PhoneLoginCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            AXELoginViewActivity.handleLoginSuccess(activity, data, AXEAccountType.TYPE_ACCOUNT_PHONE);
        } else {
            activity.showToast(msg);
        }
    }

}
