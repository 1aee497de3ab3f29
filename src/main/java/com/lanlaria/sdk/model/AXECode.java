package com.lanlaria.sdk.model;

/**
 * 支付回调错误码
 * <p></p>
 * 支付SDK回调状态码，详见 {@link com.lanlaria.sdk.listener.CallbackListener#onPayResult(int, String)}
 */
public class AXECode {
    /**
     * 支付成功
     */
    public static final int CODE_PAY_SUCCESS = 1000;
    /**
     * 用户支付操作关闭
     */
    public static final int CODE_PAY_CANCEL = 1001;
    /**
     * 支付失败
     */
    public static final int CODE_PAY_FAIL = 1002;
}
