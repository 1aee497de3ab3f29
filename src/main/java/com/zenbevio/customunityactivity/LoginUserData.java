/*
 * Holds the fields taken from an SDK User after login and renders them as one hyphen-joined
 * string, which FWSDK appends to the login-success message for Unity.
 */
package com.zenbevio.customunityactivity;

import com.lanlaria.mixsdk.bean.User;

public class LoginUserData {
    public String openID;
    public String userID;
    public String token;
    public String userName;
    public String channelID;

    public LoginUserData(User user){
        this.openID = user.getOpen_id();
        this.userID = user.getUserId();
        this.token = user.getToken();
        this.userName = user.getUserName();
        this.channelID = user.getChannelId();
    }

    @Override
    public String toString(){
        // The field order is fixed; a null field appears as the text "null".
        return openID+"-"+userID+"-"+token+"-"+userName+"-"+channelID;
    }
}
