/*
 * Describes one role event. dataType picks one of the four DataType events, and the other fields
 * give the role, zone, balance, VIP level and guild at that moment. Every field is a plain getter
 * and setter with no checks. Nothing ties the chosen dataType to which other fields must be
 * filled, so an unset field keeps null or 0.
 */
package com.lanlaria.mixsdk.bean;

public class UserExtraData {
    private DataType dataType;// 角色事件类型，参见DataType
    private String roleId; // 玩家角色ID
    private String roleName; // 玩家角色名
    /**
     * Level, creation time and balance are longs here, while PayParams uses ints for its level and
     * balance, so copying between the two needs a narrowing cast.
     */
    private long roleLevel; // 玩家角色等级
    private long roleCreateTime; // 角色创建时间
    private String zoneId; // 游戏分区Id
    private String zoneName; // 游戏服务器名
    private long balance; // 玩家货币余额
    private int vip; // 玩家vip等级
    private String partyName;// 工会名

    public long getBalance() {
        return balance;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getPartyName() {
        return partyName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getVip() {
        return vip;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(long roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        // Quotes every value, numbers included, and prints dataType by its enum name. For example,
        // TYPE_CREATE_ROLE with level 5 prints dataType='TYPE_CREATE_ROLE' and roleLevel='5'. An
        // unset dataType prints as 'null'.
        return "UserExtraData{" +
                "dataType='" + dataType + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", balance='" + balance + '\'' +
                ", vip='" + vip + '\'' +
                ", partyName='" + partyName + '\'' +
                '}';
    }

    /**
     * The four constants have ordinals 0 to 3 in declaration order, so any stored ordinal changes
     * meaning if constants are reordered or inserted.
     */
    public static enum DataType {
        TYPE_ENTER_GAME, // 角色进入游戏
        TYPE_CREATE_ROLE, // 创建角色
        TYPE_ROLE_UPGRADE, // 角色升级
        TYPE_EXIT; // 退出游戏
    }
}
