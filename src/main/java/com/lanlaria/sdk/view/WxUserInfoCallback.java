/*
 * Turns the WeChat profile response into a third-party login using the union id and nickname,
 * typed as a WeChat account; a failed request shows the third-party login failure message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.http.StringCallback;

import org.json.JSONObject;

final class WxUserInfoCallback implements StringCallback {
	final AXELoginViewActivity loginActivity;

	WxUserInfoCallback(AXELoginViewActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onResult(int code, String content) throws Exception {
		if (code == 0) {
			// Each char is taken back as one ISO-8859-1 byte and the bytes are decoded as UTF-8,
			// which restores multi-byte text only if the body was first decoded as Latin-1.
			JSONObject userObj = new JSONObject(new String(content
					.getBytes("ISO-8859-1"), "UTF-8"));
			String unionId = userObj.optString("unionid");
			String nickname = userObj.optString("nickname");

			AXELoginViewActivity
				.requestThirdLogin(this.loginActivity, unionId, nickname, AXEAccountType.TYPE_ACCOUNT_WEIXIN);
		} else {
			this.loginActivity.showToastByName("axe_third_login_fail");
		}
	}
}
