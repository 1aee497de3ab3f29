package com.lanlaria.mixsdk.listener;

import com.lanlaria.mixsdk.bean.PayParams;

/**
 * Payment entry point for a channel; results come back through ProxySDK callbacks, not a return
 * value.
 */
public interface IPay {

    /**
     * 触发支付功能
     * @param params 标准支付信息
     */
    public void pay(PayParams params);

}
