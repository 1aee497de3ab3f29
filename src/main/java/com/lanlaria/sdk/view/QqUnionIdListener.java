/*
 * Last QQ step before the server login: turns the union id reply into a third-party login request
 * of the QQ account type.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.model.AXEAccountType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Receives the union id lookup for a QQ account whose nickname was captured at construction.
 */
final class QqUnionIdListener implements IUiListener {

    final AXELoginViewActivity activity;
    final String nickname;

    QqUnionIdListener(AXELoginViewActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public final void onComplete(Object response) {
        // The loading indicator is dismissed in onComplete, onError and onCancel, so a finished or
        // aborted lookup does not leave it showing; onWarning does not touch it.
        activity.dismissLoading();
        // optString yields an empty string when the reply has no unionid key, and that value is
        // still sent.
        String unionId = ((JSONObject) response).optString("unionid");
        AXELoginViewActivity.requestThirdLogin(this.activity, unionId, this.nickname, AXEAccountType.TYPE_ACCOUNT_QQ);
    }

    @Override
    public final void onError(UiError error) {
        activity.dismissLoading();
    }

    @Override
    public final void onCancel() {
        activity.dismissLoading();
    }

    @Override
    public final void onWarning(int code) {
    }

}
