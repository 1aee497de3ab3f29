/*
 * Gives every CallbackInterface method an empty body, so a game can subclass this and override
 * only the events it cares about; any event left alone does nothing.
 */
package com.lanlaria.sdk.listener;

import com.lanlaria.sdk.model.AXEAccount;

/**
 * 事件回调监听
 */
public abstract class CallbackListener implements CallbackInterface {

    public CallbackListener() {
    }

    @Override
    public void onExitGame() {
    }

    @Override
    public void onLoginResult(AXEAccount account) {
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPayResult(int code, String msg) {
    }

    @Override
    public void onRealNameResult(boolean isAdult, boolean isCertified) {
    }
}
