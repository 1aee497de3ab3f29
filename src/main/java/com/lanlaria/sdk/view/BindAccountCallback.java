/*
 * Handles the server reply to an account-binding request from the user center. On code 0 it closes
 * the bind dialog, writes the new username into the current account, saves that account both
 * through SdkManager and under "tag_last_account", then reloads user info. Any other code shows
 * the server's message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.model.AXEAccount;

import org.json.JSONObject;

final class BindAccountCallback
implements JsonCallback {
    final String username;
    final BaseDialog dialog;
    final AXEUserCenterViewActivity activity;

    BindAccountCallback(AXEUserCenterViewActivity activity, BaseDialog dialog, String username) {
        this.activity = activity;
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public final void onResult(int code, String message, JSONObject json) throws Exception {
        if (code == 0) {
            this.dialog.dismiss();
            this.activity.showToastByName("axe_usercenter_bind_account_success");
            // The account is changed in place, then passed back to setAccount.
            AXEAccount account = SdkManager.getAccount();
            account.username = this.username;
            SdkManager.setAccount(account);
            DeviceUtils.saveObject(this.activity.activity, "tag_last_account", account);
            this.activity.loadUserInfo();
        } else {
            this.activity.showToast(message);
        }
    }
}
