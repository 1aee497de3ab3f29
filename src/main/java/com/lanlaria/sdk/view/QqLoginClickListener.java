/*
 * Starts QQ login when the button is tapped, after the protocol checkbox is confirmed. A
 * still-valid Tencent session is reused: the stored session is loaded for the QQ app id and the
 * user info is fetched straight into the activity's user-info listener.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;

import org.json.JSONObject;

final class QqLoginClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    QqLoginClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.protocolChecked) {
            activity.showToast("请阅读并同意服务协议");
        } else if (SdkManager.getTencent().isSessionValid()) {
            JSONObject jsonObject = SdkManager.getTencent().loadSession(SdkManager.getQqAppId());
            SdkManager.getTencent().initSessionCache(jsonObject);
            com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(this.activity.activity, SdkManager.getTencent().getQQToken());
            info.getUserInfo(this.activity.qqUserInfoListener);
        } else if (DeviceUtils.isClickAllowed()) {
            SdkManager.getTencent().login(this.activity.activity, "get_user_info", this.activity.qqAuthListener);
        }
    }

}
