/*
 * Handles the token response: on success it reads openid and access_token and requests the WeChat
 * user profile; otherwise it shows the third-party login failure message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.StringCallback;

import org.json.JSONObject;

final class WxTokenCallback implements StringCallback {
	final WxAuthReceiver receiver;

	WxTokenCallback(WxAuthReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onResult(int code, String content) throws Exception {
		if (code == 0) {
			// Invalid JSON throws out of onResult, while missing keys only become empty strings
			// through optString.
			JSONObject loginObj = new JSONObject(content);
			String openId = loginObj.optString("openid");
			String accessToken = loginObj.optString("access_token");

			AXELoginViewActivity
				.requestWxUserInfo(this.receiver.loginActivity, accessToken, openId);
		} else {
			this.receiver.loginActivity.showToastByName("axe_third_login_fail");
		}
	}
}
