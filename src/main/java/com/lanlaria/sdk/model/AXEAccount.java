/*
 * Holds one signed-in user as public fields that the login code fills straight from the server
 * reply, with getters for the game. It is Serializable, and the login screen stores it on the
 * device with DeviceUtils.saveObject and reads it back at start. The two flags default to false
 * and age to 0, and the login flow reads those defaults as uncertified and under 18.
 */
package com.lanlaria.sdk.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class AXEAccount implements Serializable {
    /**
     * 用户唯一，ID，非登录账号
     */
    public String open_id;
    /**
     * 有效凭证
     */
    public String token;
    /**
     * 用户名，登录账号
     */
    public String username;
    /**
     * 账号类型
     */
    public AXEAccountType accountType;
    /**
     * 已成年，接口字段
     */
    public boolean is_adult = false;
    /**
     * 已认证，接口字段
     */
    public boolean is_certified = false;
    /**
     * 年龄
     */
    public int age = 0;

    public AXEAccount() {
        super();
    }

    public AXEAccount(String openId) {
        this.open_id = openId;
    }

    /**
     * The login flow uses this constructor and sets the other fields afterwards; accountType stays
     * null until it is assigned.
     */
    public AXEAccount(String openId, String token) {
        this.open_id = openId;
        this.token = token;
    }

    public AXEAccountType getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAdult() {
        return is_adult;
    }

    public boolean isCertified() {
        return is_certified;
    }

    @Override
    public String toString() {
        return "AXEAccount{" +
                "open_id='" + open_id + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", accountType=" + accountType +
                ", is_adult=" + is_adult +
                ", is_certified=" + is_certified +
                ", age=" + age +
                '}';
    }
}
