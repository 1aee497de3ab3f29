/*
 * Holds a logged-in user's identity as five strings with getters and setters, and can be
 * Java-serialized.
 */
package com.lanlaria.mixsdk.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String openId;
    private String token;

    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户id
     */
    private String userId;

    /**
     * 渠道id
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    /**
     * The accessor pair spelled open_id reads and writes the openId field, and toString also
     * labels it open_id, so both spellings name the same value.
     */
    public String getOpen_id() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOpen_id(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' in quotes, so an unset field and a stored string null look
        // the same.
        return "User{" +
                "open_id='" + openId + '\'' +
                ", token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
