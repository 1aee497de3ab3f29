/*
 * Forwards account actions (login, logout, switch account, real-name check, exit, role data) to a
 * user plugin that PluginManager creates under the key "iuser". initPlugin must run first; until a
 * plugin is set, each forwarding method logs an error and returns null, false or nothing. Action
 * calls are handed to ProxySDK.runOnMainThread, while status queries call the plugin directly on
 * the caller's thread. For role-creation data, a server report is started through HttpHelper
 * before the plugin call is posted.
 */
package com.lanlaria.mixsdk;

import android.util.Log;

import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.compare.StringComparator;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.http.HttpCallback;
import com.lanlaria.mixsdk.http.HttpHelper;
import com.lanlaria.mixsdk.listener.IUser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ProxyUser {
    /**
     * These are the names passed to isSupportMethord; submitExtraData counts as supported for any
     * plugin, and the other names depend on the plugin's own answer.
     */
    public enum Method {
        login,          // 登录
        submitExtraData,// 上报数据
        logout,         // 注销登录状态
        switchLogin,    // 切换帐号登录
        exit,           // 退出游戏
        realNameRegister, // 实名认证接口
    }

    private static ProxyUser instance = null;
    private static Object lock = new Object();
    /**
     * Null until initPlugin gets a plugin, and it stays null if none is created; every null check
     * below guards this.
     */
    IUser plugin;

    /**
     * Lazily builds the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ProxyUser getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyUser();
                }
            }
        }
        return instance;
    }

    /**
     * 退出游戏
     */
    public void exit() {
        if (plugin == null) {
            Log.e("mixsdk", "exit = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin.exit();
            }
        });
    }


    public User getUser() {
        if (plugin == null) {
            Log.e("mixsdk", "getUser = 未接入渠道!");
            return null;
        }
        return plugin.getUser();
    }

    public void initPlugin() {
        plugin = (IUser) PluginManager.getInstance().createPlugin("iuser");
        if (plugin == null) {
            Log.e("mixsdk", "初始完成,未接入渠道!");
            return;
        }
        // initSDK is reached only when a plugin was actually created.
        plugin.initSDK();
    }

    public boolean isInited() {
        if (plugin == null) {
            Log.e("mixsdk", "isInited = 未接入渠道!");
            return false;
        }
        return plugin.isInited();
    }

    public boolean isLogined() {
        if (plugin == null) {
            Log.e("mixsdk", "isLogined = 未接入渠道!");
            return false;
        }
        return plugin.isLogined();
    }

    public boolean isSupportMethord(Method method) {
        if (plugin == null) {
            Log.e("mixsdk", "未接入渠道!");
            return false;
        }
        // This answer is given without asking the plugin, because submitExtraData always forwards
        // and may also send the server report.
        if(method == Method.submitExtraData) {
            return true;
        }
        return plugin.isSupportMethord(method);
    }

    public void login() {
        if (plugin == null) {
            Log.e("mixsdk", "login = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin.login();
            }
        });
    }

    /**
     * 注销登录
     */
    public void logout() {
        if (plugin == null) {
            Log.e("mixsdk", "logout = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin.logout();
            }
        });
    }

    /**
     * 实名认证
     */
    public void realNameRegister() {
        if (plugin == null) {
            Log.e("mixsdk", "realNameRegister = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plugin.realNameRegister();
            }
        });
    }

    public void submitExtraData(final UserExtraData data) {
        Log.e("tag", "===info = " + data.toString());
        if (plugin == null) {
            Log.e("mixsdk", "submitExtraData = 未接入渠道!");
            return;
        }
        // Only role creation triggers the server report; other data types go straight to the
        // plugin call at the end.
        if(data.getDataType() == UserExtraData.DataType.TYPE_CREATE_ROLE){
            SDKConfigData sdkConfigData = ProxyApplication.getInstance().getSDKConfigData();
            String appId = sdkConfigData.getString("axe_appid");
            // The TreeMap with StringComparator keeps keys in String.compareTo order, giving
            // channelId, deviceid, openid, roleid, rolelevel, rolename, so str and sign are built
            // from the same fixed order on every call.
            Map<String,String> params = new TreeMap<>(new StringComparator());
            String channelId = sdkConfigData.getString("channelid");
            params.put("roleid", data.getRoleId());
            params.put("rolename",data.getRoleName());
            params.put("rolelevel",String.valueOf(data.getRoleLevel()));
            // The open id comes from the plugin's current user, so this branch relies on a
            // logged-in user being present.
            params.put("openid",getInstance().getUser().getOpen_id());
            params.put("deviceid", MixUtil.getIMEIID(ProxySDK.getInstance().getContext()));
            params.put("channelId",channelId);

            Map<String,String> requestParams = new HashMap<>();
            requestParams.put("appid",appId);
            requestParams.put("str", MixUtil.getStr(params));
            // sign is computed from the same sorted map plus the axe_appkey value, and it travels
            // beside str and appid.
            requestParams.put("sign",MixUtil.getSign(params,sdkConfigData.getString("axe_appkey")));
            // The request runs on a pool thread and this callback arrives later on the main
            // looper, so the report's outcome does not hold up the plugin call below.
            HttpHelper.request("https://203.0.113.10/v1/Juhe/RoleInfo", requestParams, new HttpCallback() {
                @Override
                public void callBack(int status, String result) throws Exception {
                    String message = "";
                    // status is the server JSON "code", or -1 when the request failed or the body
                    // was not JSON. 0 means the role exists, 1 means success, and any other value,
                    // including -1, logs a failure.
                    switch (status){
                        case 0:
                            message = "角色已存在";
                            break;
                        case 1:
                            message = "提交成功";
                            break;
                        default:
                            message = "提交失败";
                            break;
                    }
                    if (status == 0) {
                        Log.e("tag", message);
                    } else if (status == 1) {
                        Log.e("tag", message);
                    } else {
                        Log.e("tag", message);

                    }
                }
            });
        }
        // Runs for every data type, whether or not the report was sent and whatever its result.
        ProxySDK.getInstance().runOnMainThread(new Runnable(){
            @Override
            public void run() {
                plugin.submitExtraData(data);
            }
        });
    }

    public void switchLogin() {
        if (plugin == null) {
            Log.e("mixsdk", "switchLogin = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable(){
            @Override
            public void run() {
                plugin.switchLogin();
            }
        });
    }
}
