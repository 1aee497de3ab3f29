/*
 * Receives the results WeChat sends back after a payment or a login authorization and passes them
 * on to the app as broadcasts limited to this package. The launch intent is handed to the WeChat
 * API in onCreate, and any later intent in onNewIntent, so each delivery reaches onResp, which
 * broadcasts the outcome and then closes the activity.
 */
package com.lanlaria.sdk.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.core.SdkManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String weixinAppId = SdkManager.getWeixinAppId();
        Logger.log("==wxAppid= " + String.valueOf(weixinAppId));
        // The API object must exist before handleIntent, and onNewIntent reuses it, so it relies
        // on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, weixinAppId, false);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {// 支付
            Logger.log("code=" + resp.errCode);
            Logger.log("errStr=" + resp.errStr);
            Intent intent = new Intent("com.lanlaria.sdk.action.wxpay");
            // Setting the package keeps the result from reaching receivers in other apps.
            intent.setPackage(getPackageName());
            intent.putExtra("code", resp.errCode);
            sendBroadcast(intent);// 发送结果
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 授权
            String authCode = "";
            // The auth code is read only on success (errCode 0); otherwise the broadcast carries
            // an empty string along with the error code.
            if (resp.errCode == 0) {
                authCode = ((SendAuth.Resp) resp).code;
            }
            Intent intent = new Intent("com.lanlaria.sdk.action.wxauth");
            intent.setPackage(getPackageName());
            intent.putExtra("code", resp.errCode);
            intent.putExtra("authcode", authCode);
            sendBroadcast(intent);// 发送结果
        }
        // 关闭
        this.finish();
    }
}
