/*
 * Handles the user center's profile request. Code zero fills the screen with username, nickname
 * and phone. Codes 10003 and 10004 show the token-expired tip, whose confirmation logs out. Any
 * other code toasts a network error and closes the screen without animation.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.constant.DialogHelper;

import org.json.JSONObject;

final class UserInfoCallback implements JsonCallback {

    final AXEUserCenterViewActivity activity;

    UserInfoCallback(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            String phone = data.optString("phone");
            String username = data.optString("username");
            String nickname = data.optString("nickname");
            AXEUserCenterViewActivity.showUserCenter(this.activity, username, nickname, phone);
        } else if (code != 10003 && code != 10004) {
            activity.showToastByName("axe_network_error");
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        } else {
            DialogHelper.showTip(this.activity.activity, this.activity.getStringByName("axe_token_outdate"), new TokenOutdateDialogListener(this));
        }
    }

}
