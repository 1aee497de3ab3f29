/*
 * Receives the WeChat authorization broadcast for the login screen. On code 0 it exchanges the
 * authorization code for an access token at the WeChat OAuth endpoint, and WxTokenCallback
 * continues the login from there. Codes -2 and -4 are only logged, and any other code is ignored.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.http.HttpHelper;
import com.lanlaria.sdk.http.StringCallback;

final class WxAuthReceiver extends BroadcastReceiver {
	final AXELoginViewActivity loginActivity;

	WxAuthReceiver(AXELoginViewActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.lanlaria.sdk.action.wxauth")) {
			// A missing extra reads as -1, which matches no case, so nothing happens.
			int code = intent.getIntExtra("code", -1);
			switch (code) {
				case 0: {
					String authCode = intent.getStringExtra("authcode");
					Logger.log("auth received");

					// The app id, secret and code are appended to the query string without
					// encoding.
					String url = new StringBuilder().append("https://api.weixin.qq.com/sns/oauth2/access_token?appid=").append(SdkManager.getWeixinAppId())
							.append("&secret=").append(SdkManager.getWeixinAppSecret()).append("&code=")
							.append(authCode).append("&grant_type=authorization_code").toString();

					StringCallback callback = new WxTokenCallback(this);
					HttpHelper.get(this.loginActivity.activity, url, callback);
					break;
				}
				case -2: {
					Logger.log("==用户取消授权=");
					break;
				}
				case -4: {
					Logger.log("==用户拒绝授权===");
					break;
				}
			}
		}
	}
}
