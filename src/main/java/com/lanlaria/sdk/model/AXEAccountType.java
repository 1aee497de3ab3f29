package com.lanlaria.sdk.model;

/**
 * 账号类型
 */
public enum AXEAccountType {
    /**
     * Reordering the constants changes their ordinal() values and their order in values().
     */
    TYPE_ACCOUNT_AXEUSER, //账号密码
    TYPE_ACCOUNT_PHONE, //手机号
    TYPE_ACCOUNT_QQ, //QQ
    TYPE_ACCOUNT_WEIXIN //微信
}
