/*
 * Holds one player's account identity as eight string fields written only through final setters.
 * The class is final and has no getters, so the shown code reads the values back only through
 * toString.
 */
package com.lanlaria.mixsdk.bean;

public final class GameUser {
    /**
     * 渠道id
     */
    private String channelId;
    /**
     * 用户名
     */
    private String username;
    /**
     * 用户id
     */
    private String userID;
    /**
     * token
     */
    private String token;

    /**
     * 产品id
     */
    private String productCode;
    /**
     * 渠道方用户id
     */
    private String channelUserId;
    /**
     * 渠道标签
     */
    private String channelLabel;
    /**
     * 透传字段
     */
    private String extra;

    /**
     * Stores the passthrough value as given. toString does not print it, so it never shows up in
     * text built from this object.
     */
    public  final void setExtra(String extra) {
        this.extra = extra;
    }

    public  final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public  final void setUsername(String username) {
        this.username = username;
    }

    public  final void setUserID(String userID) {
        this.userID = userID;
    }

    public  final void setToken(String token) {
        this.token = token;
    }

    public   final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public  final void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public  final void setChannelLabel(String channelLabel) {
        this.channelLabel = channelLabel;
    }

    @Override
    public final String toString() {
        // A null field prints as the word null inside the quotes. For example, an unset username
        // gives username='null', so an unset field and the literal string null look the same here.
        return "GameUser{" +
                "channelId='" + channelId + '\'' +
                ", username='" + username + '\'' +
                ", userID='" + userID + '\'' +
                ", token='" + token + '\'' +
                ", productCode='" + productCode + '\'' +
                ", channelUserId='" + channelUserId + '\'' +
                ", channelLabel='" + channelLabel + '\'' +
                '}';
    }
}
