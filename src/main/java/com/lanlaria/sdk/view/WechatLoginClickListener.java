/*
 * Starts WeChat authorization when the button is tapped. The protocol checkbox must be confirmed,
 * then DeviceUtils must allow the click. It builds a SendAuth request for the snsapi_userinfo
 * scope and creates the WeChat API for the configured app id. It sends the request only if WeChat
 * is installed.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

final class WechatLoginClickListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    WechatLoginClickListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.protocolChecked) {
            activity.showToast("请阅读并同意服务协议");
        } else if (DeviceUtils.isClickAllowed()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat echoes the state back in its auth response, so the receiving side can match
            // the reply to this request.
            req.state = "axe_sdk_wx_info";
            String weixinAppId = SdkManager.getWeixinAppId();
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.activity.activity, weixinAppId);
            boolean wxInstalled = iwxapi.isWXAppInstalled();
            if (wxInstalled) {
                iwxapi.sendReq(req);
            } else {
                this.activity.showToast("请安装微信客户端");
            }
        }
    }

}
