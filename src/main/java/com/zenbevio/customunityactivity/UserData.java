/*
 * Plain holder of a game role's details, filled in by the game; toString renders every field on
 * one line.
 */
package com.zenbevio.customunityactivity;

/**
 * Role fields from the game, read by FWSDK.onSubmitExtraData. dataType: 1 enter game, 2 create
 * role, 3 exit, 4 role upgrade.
 */
public class UserData {
    /**
     * One of the codes listed in the class comment.
     */
    public int dataType;
    public String roleID;
    public String roleName;
    public int roleLevel;
    public String zoneID;
    public String zoneName;
    public int balance;
    public String partyName;
    public int vip;

    @Override
    public String toString() {
        // String fields are quoted and numeric ones are not; a null roleName prints as 'null'.
        return "UserData{" +
                "dataType=" + dataType +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", zoneID='" + zoneID + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", balance=" + balance +
                ", partyName='" + partyName + '\'' +
                ", vip=" + vip +
                '}';
    }
}
