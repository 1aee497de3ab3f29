package com.lanlaria.sdk.view;

import com.lanlaria.sdk.core.SdkManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Tencent login listener: a successful login is followed by a user-info fetch that reports to the
 * activity's QQ user-info listener.
 */
final class QqLoginResultListener implements IUiListener {

    final AXELoginViewActivity activity;

    QqLoginResultListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only this callback continues the chain; the other three end the QQ login with no further
     * request.
     */
    @Override
    public final void onComplete(Object response) {
        // The response is cast to JSONObject, so any other response type throws here before the
        // user-info request.
        AXELoginViewActivity.saveQqToken((JSONObject) response);
        // Built with the SDK's current QQ token.
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(this.activity.activity, SdkManager.getTencent().getQQToken());
        // The chain runs from login to user info here; the activity's listener then requests the
        // union id with the nickname.
        info.getUserInfo(this.activity.qqUserInfoListener);
    }

    /**
     * Errors, cancels and warnings are ignored, so the user gets no feedback from this listener.
     */
    @Override
    public final void onError(UiError error) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onWarning(int code) {
    }

}
