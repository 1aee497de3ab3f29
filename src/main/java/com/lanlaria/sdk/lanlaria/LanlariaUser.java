/*
 * User adapter for the proxy layer that delegates each call to the LanlariaSDK singleton, using
 * the Activity captured at construction. Only logout and exit are listed as supported. Real-name
 * registration, extra data submission and switch login do nothing.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.constant.ArraysUtil;
import com.lanlaria.mixsdk.listener.IUser;

public class LanlariaUser implements IUser {

    private Activity context;
    /**
     * isSupportMethord compares these names against ProxyUser.Method.toString(), so they must
     * match that text exactly.
     */
    private String[] supportedMethods = {"logout","exit"};

    public LanlariaUser(Activity context) {
        this.context = context;
    }

    @Override
    public void exit() {
        LanlariaSDK.getInstance().exit(context);
    }

    @Override
    public User getUser() {
        return LanlariaSDK.getInstance().getUser();
    }

    @Override
    public void initSDK() {
        LanlariaSDK.getInstance().initSDK(context);
    }

    @Override
    public boolean isInited() {
        return LanlariaSDK.getInstance().isInited();
    }

    @Override
    public boolean isLogined() {
        return LanlariaSDK.getInstance().isLogined();
    }

    @Override
    public boolean isSupportMethord(ProxyUser.Method method) {
        return ArraysUtil.contain(supportedMethods, method.toString());
    }

    @Override
    public void login() {
        LanlariaSDK.getInstance().login(context);
    }

    @Override
    public void logout() {
        LanlariaSDK.getInstance().logout(context);
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {

    }

    @Override
    public void switchLogin() {

    }

}
