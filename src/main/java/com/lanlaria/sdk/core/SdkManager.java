/*
 * Holds the SDK's process-wide state in static fields: app id and key, login token and account,
 * third-party ids, and the QQ SDK's Tencent instance. init fills these fields from its arguments
 * or from manifest meta-data. login, pay and userCenter each refuse to open their screens until
 * both the app id and the key are non-empty. setAccount and setAccessToken record a login, while
 * clearLogin and loginout reset it. AXEGameSDK forwards its calls here, and loginout reports back
 * through that class's callback listener.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.model.AXEPayParams;
import com.lanlaria.sdk.view.AXEPayViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * SDK Manager
 */
@SuppressWarnings("unchecked")
public final class SdkManager {
    /**
     * An empty string means "not configured", because every check uses TextUtils.isEmpty.
     */
    private static String appId = "";
    private static String appKey = "";
    private static String accessToken = "";
    private static String weixinAppId = "";
    private static String weixinAppSecret = "";
    private static Tencent tencent;
    private static AXEAccount account = null;
    private static String qqAppId = "";
    private static String channelId = "";
    /**
     * The meta-data name under which init reads the channel id.
     */
    private static String CHANNEL_ID_KEY = "CHANNELID"; //在AndroidManifest文件meta-data中的渠道标识

    /**
     * Resets the same fields as loginout, but without any third-party logout and without the
     * onLogout callback.
     */
    public static void clearLogin() {
        accessToken = "";
        account = null;
    }


    /**
     * 登录
     */
    public static void login(final Activity activity) {
        // Lock on the class, so concurrent login calls are serialized.
        synchronized (SdkManager.class) {
            Logger.debug("The login interface wac called!");
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                // runOnUiThread runs the starter at once on the UI thread, and otherwise posts it
                // there.
                activity.runOnUiThread(new LoginStarter(activity));
            } else {
                Logger.error("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            }
        }
    }


    /**
     * 支付
     *
     * @param activity
     * @param param
     */
    public static void pay(Activity activity, AXEPayParams param) {

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.error("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            return;
        }


        if (activity.getMainLooper() != Looper.getMainLooper()) {
            Logger.error("非主线程调用支付！，请在主线程中调用支付");
            return;
        }
        Intent intent = new Intent(activity, AXEPayViewActivity.class);
        // The pay parameters reach the pay screen in the intent under the key "param".
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

    /**
     * 初始化app信息
     *
     * @param activity
     * @param appId
     * @param appKey
     */
    public static void init(Activity activity, String appId, String appKey) {
        Logger.debug("***********************************");
        Logger.debug("The init intedrface was called!");
        Logger.debug("sdk version:" + "1.0");
        // Only null falls back to meta-data. An explicit "" is stored as it is, so later login,
        // pay and userCenter calls refuse with an error.
        if (appId == null) {
            appId = DeviceUtils.getMetaData(activity, "APPID");
            // If meta-data is missing too, the error is logged and the earlier value, "" at first,
            // stays.
            if (null == appId || TextUtils.isEmpty(appId)) {
                Logger.error("请在AndroidManifest.xml配置APPID或init传入appid!");
            } else {
                SdkManager.appId = appId;
            }
        } else {
            SdkManager.appId = appId;
        }
        if (appKey == null) {
            appKey = DeviceUtils.getMetaData(activity, "APPKEY");
            if (null == appKey || TextUtils.isEmpty(appKey)) {
                Logger.error("请在AndroidManifest.xml配置APPKEY或init传入appkey!");
            } else {
                SdkManager.appKey = appKey;
            }
        } else {
            SdkManager.appKey = appKey;
        }

        SdkManager.weixinAppId = DeviceUtils.getMetaData(activity, "WEIXIN_APPID");
        // The WeChat API is registered only when WEIXIN_APPID is present in the meta-data.
        if (!TextUtils.isEmpty(weixinAppId)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(weixinAppId);
        }
        SdkManager.weixinAppSecret = DeviceUtils.getMetaData(activity, "WEIXIN_APPSECRET");
        SdkManager.channelId = DeviceUtils.getMetaData(activity, CHANNEL_ID_KEY);

        SdkManager.qqAppId = DeviceUtils.getMetaData(activity, "QQ_APPID");
        Tencent.setIsPermissionGranted(true);
        // The Tencent instance is created even when no QQ_APPID is configured.
        SdkManager.tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());

        Logger.debug("***********************************");
        Logger.debug("channelid = " + channelId);
        Logger.debug("appid = " + SdkManager.appId);
        // 不输出appkey明文
        Logger.debug("appkey = " + (TextUtils.isEmpty(SdkManager.appKey) ? "" : "******"));
        Logger.debug("weixin appid = " + weixinAppId);
        Logger.debug("***********************************");
    }

    public static void setAccount(AXEAccount account) {
        SdkManager.account = account;
    }

    public static void setAccessToken(String accessToken) {
        SdkManager.accessToken = accessToken;
    }

    public static String getQqAppId() {
        return qqAppId;
    }

    /**
     * 用户中心
     */
    public static void userCenter(Activity activity) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.error("请在AndroidManifest.xml配置APPID,APPKEY或init传入!");
            return;
        }
        activity.runOnUiThread(new UserCenterStarter(activity));
    }


    public static String getChannelId() {
        return channelId;
    }

    /**
     * 注销
     */
    public static void loginout(Activity activity) {
        // The account type decides which third-party logout runs. Other types and a null account
        // only clear local state. The callback below runs in every case.
        AXEAccountType type = account == null ? null : account.accountType;
        if (type == AXEAccountType.TYPE_ACCOUNT_QQ) {
            if (tencent != null) {
                tencent.logout(activity);
            }
        } else if (type == AXEAccountType.TYPE_ACCOUNT_WEIXIN) {
            if (!TextUtils.isEmpty(weixinAppId)) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                api.unregisterApp();
            }
        }
        accessToken = "";
        account = null;
        // onLogout结果回调
        CallbackListener callbackListener = AXEGameSDK.getInstance().getCallbackListener();
        // A listener may be absent, so onLogout is called only when one is set.
        if (callbackListener != null) {
            callbackListener.onLogout();
        }
        Logger.error("The loginout interface wac called!");
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public static AXEAccount getAccount() {
        return account;
    }

    public static Tencent getTencent() {
        return tencent;
    }
}
