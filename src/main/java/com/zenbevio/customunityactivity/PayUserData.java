/*
 * Public-field holder for a purchase request; FWSDK.onPay copies these values into PayParams.
 * Nothing is validated, so unset fields stay null or 0.
 */
package com.zenbevio.customunityactivity;

public class PayUserData {
    public String coinName;
    public String extension;
    public int price;
    public String productDesc;
    public String productId;
    public String productName;
    public String roleId;
    public String roleName;
    public String uid;
    public String cid;
    public int balance;
    public String partyName;
    public int vipLevel;
    public int roleLevel;
    public String serverId;
    public String serverName;
    public int coinNum;
}
