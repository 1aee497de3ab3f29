/*
 * Handles the server reply to an account login. A zero code hands the response data and the stored
 * account type to the login activity's shared success handler, and any other code shows the server
 * message as a toast.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccountType;

import org.json.JSONObject;

final class AccountLoginCallback implements JsonCallback {

    final AXELoginViewActivity activity;
    final AXEAccountType accountType;

    AccountLoginCallback(AXELoginViewActivity activity, AXEAccountType accountType) {
        this.activity = activity;
        this.accountType = accountType;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            AXELoginViewActivity.handleLoginSuccess(activity, data, accountType);
        } else {
            activity.showToast(msg);
        }
    }

}
