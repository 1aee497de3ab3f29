/*
 * Receives the QQ user-info reply and passes the nickname on to the union id lookup.
 */
package com.lanlaria.sdk.view;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqUserInfoListener implements IUiListener {
	final AXELoginViewActivity loginActivity;

	QqUserInfoListener(AXELoginViewActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * Cancel, error and warning are ignored, so in those cases the flow stops here.
	 */
	@Override
	public final void onCancel() {
	}

	@Override
	final public void onComplete(Object obj) {
		JSONObject jsonObj = (JSONObject) obj;
		// optString gives an empty string when nickname is absent; the lookup still proceeds with
		// it.
		String nickname = jsonObj.optString("nickname");
		AXELoginViewActivity.requestQqUnionId(this.loginActivity, nickname);
	}

	@Override
	public final void onError(UiError error) {
	}

	@Override
	public final void onWarning(int wCode) {
	}
}
