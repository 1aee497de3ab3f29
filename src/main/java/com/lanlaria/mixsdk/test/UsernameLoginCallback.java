/*
 * Handles the answer to the username login request. On error code 0 it builds a User from
 * data.openid and data.token, stores it in TestSDK, marks the SDK logged in and reports success
 * with the user; otherwise it reports login failure.
 */
package com.lanlaria.mixsdk.test;

import android.util.Log;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.code.ProxyCode;
import com.lanlaria.mixsdk.http.HttpCallback;

import org.json.JSONObject;

final class UsernameLoginCallback implements HttpCallback {
    final UsernameLoginTask parent;
    final String channelId;
    UsernameLoginCallback(UsernameLoginTask parent, String channelId) {
        this.parent = parent;
        this.channelId = channelId;
    }
    public final void callBack(int errorCode, String content) throws Exception {
        Log.e("tag", "code==" + errorCode);
        Log.e("content", "data==" + content);
        if (errorCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject obj = jsonObject.optJSONObject("data");
                // A new User replaces gameUser before any field is read, so a parse failure after
                // this point leaves a partly filled User stored while isLogined keeps its old
                // value.
                parent.sdk.gameUser = new User();
                String openid = obj.getString("openid");
                parent.sdk.gameUser.setOpen_id(openid);
                parent.sdk.gameUser.setToken(obj.getString("token"));
                // The openid also serves as the user name and the user id.
                parent.sdk.gameUser.setUserName(openid);
                parent.sdk.gameUser.setUserId(openid);
                // The channelId was read from the config by UsernameLoginTask.
                parent.sdk.gameUser.setChannelId(channelId);
            } catch (Exception e) {
                // An answer without the user's data fails the login.
                ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_FAIL, "");
                return;
            }
            // Logged-in is set only once the user is read.
            parent.sdk.isLogined = true;
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_SUCCESS,
                    parent.sdk.gameUser);
        } else {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_FAIL, "");
            return;
        }
    }
}
