package com.lanlaria.mixsdk.code;

/**
 * @ClassName: ProxyCode
 * @Description: 代理层接口回调code
 **/
public class ProxyCode {

    /**
     * 初始化成功
     */
    public static final int CODE_INIT_SUCCESS = 100;
    /**
     * 初始化失败
     */
    public static final int CODE_INIT_FAIL = 101;
    /**
     * 登录成功
     */
    public static final int CODE_LOGIN_SUCCESS = 102;
    /**
     * 登录超时
     */
    public static final int CODE_LOGIN_TIMEOUT = 103;
    /**
     * 登录取消
     */
    public static final int CODE_LOGIN_CANCEL = 104;
    /**
     * 登录失败
     */
    public static final int CODE_LOGIN_FAIL = 105;
    /**
     * 注销成功
     */
    public static final int CODE_LOGOUT_SUCCESS = 106;
    /**
     * 注销失败
     */
    public static final int CODE_LOGOUT_FAIL = 107;

    /**
     * 成功退出
     */
    public static final int CODE_EXIT_GAME_SUCCESS = 111;
    /**
     * 取消退出
     */
    public static final int CODE_EXIT_GAME_CANCEL = 112;

    /**
     * 实名认证成功
     */
    public static final int CODE_REALNAME_SUCCESS = 113;
    /**
     * 实名认证失败
     */
    public static final int CODE_REALNAME_FAIL = 114;

    /**
     * 账号切换成功
     */
    public static final int CODE_ACCOUNTSWITCH_SUCCESS = 115;
    /**
     * 账号切换失败
     */
    public static final int CODE_ACCOUNTSWITCH_FAIL = 116;

    /**
     * 支付成功
     */
    public static final int CODE_PAY_SUCCESS = 120;
    /**
     * 支付失败
     */
    public static final int CODE_PAY_FAIL = 121;
    /**
     * 支付取消
     */
    public static final int CODE_PAY_CANCEL = 122;
    /**
     * 支付接口时网络异常
     */
    public static final int CODE_PAY_NETWORK_ERROR = 123;
    /**
     * 支付相关信息不完整
     */
    public static final int CODE_PAY_PRODUCT_INCOMPLETE = 124;
    /**
     * Pay already in progress
     */
    public static final int CODE_PAY_PAYING = 125;
}
