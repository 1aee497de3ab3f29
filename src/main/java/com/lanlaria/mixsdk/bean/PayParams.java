/*
 * Carries one purchase request: product, price and coin data, the server and role making the
 * purchase, a passthrough extension and the cid, uid and plat identifiers. Every field has a plain
 * setter, and none of them checks or converts its input. Because every field is a String or an
 * int, an instance can be written whole with Java serialization, for example as a Serializable
 * extra.
 */
package com.lanlaria.mixsdk.bean;

import java.io.Serializable;

/**
 * @ClassName: PayParams
 * @Description: 支付参数
 **/
public class PayParams implements Serializable {

    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品描述
     */
    private String productDesc;
    /**
     * 商品价格
     */
    private int price;
    /**
     * 兑换数量
     */
    private int coinNum;
    /**
     * 游戏内虚拟币名称
     */
    private String coinName;
    /**
     * 服务器id
     */
    private String serverId;
    /**
     * 服务器名称
     */
    private String serverName;
    /**
     * 角色id
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 角色等级
     */
    private int roleLevel;
    /**
     * 透传参数
     */
    private String extension;
    /**
     * Vip等级
     */
    private int vipLevel;
    /**
     * 当前余额
     */
    private int balance;

    /**
     * 所属帮派
     */
    private String partyName;

    private String cid;
    /**
     * 用户id
     */
    private String uid;
    /**
     * sdk 平台标识
     */
    private String plat;

    public int getBalance() {
        return balance;
    }

    public String getCid() {
        return cid;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getExtension() {
        return extension;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPlat() {
        return plat;
    }

    /**
     * Returns the int exactly as setPrice stored it. Zero or a negative value is kept unchanged,
     * so any range rule is up to the caller.
     */
    public int getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUid() {
        return uid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Balance, price, coin count, role level and VIP level are int fields, so before any setter
     * runs they read as 0, which cannot be told apart from a real 0.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * Stored verbatim, without trimming or encoding. A null stays null.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * String fields stay null until set, and toString prints an unset one as 'null' in quotes.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Role level is an int here, while UserExtraData keeps roleLevel as a long. Copying from there
     * to here needs a narrowing cast, which wraps values above Integer.MAX_VALUE.
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        // Prints all 18 fields in declaration order, quoting strings but not ints. For example,
        // price 600 with no role name gives price=600 and roleName='null'.
        return "PayParams{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price=" + price +
                ", coinNum=" + coinNum +
                ", coinName='" + coinName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", extension='" + extension + '\'' +
                ", vipLevel=" + vipLevel +
                ", balance=" + balance +
                ", partyName='" + partyName + '\'' +
                ", cid='" + cid + '\'' +
                ", uid='" + uid + '\'' +
                ", plat='" + plat + '\'' +
                '}';
    }
}
