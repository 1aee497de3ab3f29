package com.lanlaria.sdk.listener;

import com.lanlaria.sdk.model.AXEAccount;

/**
 * Game-side callbacks for SDK events; the login flow invokes onLoginResult only after the
 * account is certified and at least 18.
 */
public interface CallbackInterface {

    /**
     * 退出游戏触发事件
     */
    void onExitGame();

    /**
     * 登录成功回调
     *
     * @param account 登录用户信息
     */
    void onLoginResult(AXEAccount account);

    /**
     * 登录取消时触发的事件
     */
    void onLoginCancel();

    /**
     * 当前用户注销SDK的退出逻辑执行时回调该接口，继续做游戏的退出逻辑处理
     */
    void onLogout();

    /**
     * 充值结果
     *
     * @param code 状态
     * @param msg  消息
     */
    void onPayResult(int code, String msg);

    /**
     * 实名认证结果
     *
     * @param isAdult     是否成年
     * @param isCertified 是否已实名
     */
    void onRealNameResult(boolean isAdult, boolean isCertified);
}
