/*
 * Runs on the UI thread after the login dialog is confirmed and sends the username login request.
 * The login fields go into a sorted map, which is turned into the str and sign parameters next to
 * appid, and UsernameLoginCallback handles the answer.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.util.Log;

import com.lanlaria.mixsdk.compare.StringComparator;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

final class UsernameLoginTask implements Runnable {
    final TestSDK sdk;
    final String username;
    final Activity activity;
    UsernameLoginTask(TestSDK sdk, String username, Activity activity) {
        this.sdk = sdk;
        this.username = username;
        this.activity = activity;
    }
    public final void run() {
        final String appid = sdk.configData.getString("axe_appid");
        final String appkey = sdk.configData.getString("axe_appkey");
        // The channel id is read here and passed to the callback, which stores it on the new User.
        final String channelId = sdk.configData.getString("channelid");

        // The StringComparator fixes the key order that getStr and getSign see.
        Map<String, String> logins = new TreeMap<String, String>(
                new StringComparator());
        logins.put("username", username);
        logins.put("userpwd", "12345678");
        logins.put("info",
                MixUtil.getDeviceInfo(activity, channelId));
        final Map<String, String> params = new HashMap<String, String>();
        params.put("appid", appid);
        params.put("str", MixUtil.getStr(logins));
        params.put("sign", MixUtil.getSign(logins, appkey));
        Log.e("tag", "=======2=22222===");
        HttpHelper.request("https://sdk.gameplatform.example/v1/default/LoginUserName", params,
                new UsernameLoginCallback(this, channelId));
    }
}
