/*
 * Carries one top-up order as public fields, filled by PayBuilder or by direct writes, and exposed
 * through getters. Only roleId, roleName and sid also have setters, so every other field changes
 * only through the builder or a direct field write.
 */
package com.lanlaria.sdk.model;

import java.io.Serializable;

/**
 * 支付参数
 */
public class AXEPayParams implements Serializable {
    // 服务器编号
    public String sid;
    // 角色ID
    public String roleId;
    // 角色名称
    public String roleName;
    // 道具ID
    public String productid;
    // 道具名称
    public String productid_name;
    // 金额
    public int totalmoney;
    // 服务器名称
    public String cid;

    // 角色等级
    public int level;
    // 自定义参数
    public String other_param;
    // 渠道ID
    public String channelid;

    public String getChannelid() {
        return channelid;
    }

    public String getCid() {
        return cid;
    }

    public int getLevel() {
        return level;
    }

    public String getOther_param() {
        return other_param;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductid_name() {
        return productid_name;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSid() {
        return sid;
    }

    public int getTotalmoney() {
        return totalmoney;
    }

    /**
     * These setters change the very object PayBuilder.build() handed out, because the builder
     * returns its own instance rather than a copy.
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
