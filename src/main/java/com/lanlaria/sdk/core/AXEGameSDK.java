/*
 * Singleton entry point the game calls. It forwards account, login, logout, pay and user-center
 * calls to the static state in SdkManager, and it keeps the callback listener and activity that
 * the exit-dialog classes read. init must run first: it saves the activity, builds the Volley
 * queue that addRequest uses, registers an ExitReceiver for the "INTENT_ACTION_EXIT_GAME"
 * broadcast, and then passes the app id and key to SdkManager. onDestory unregisters from that
 * same activity and clears the login.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEPayParams;

/**
 * 游戏SDK管理类
 */
@SuppressWarnings("unchecked")
public class AXEGameSDK {

    private static AXEGameSDK instance = null;

    private static Object LOCK = new Object();

    @SuppressWarnings("unchecked")
    public static AXEGameSDK getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AXEGameSDK();
                }
            }
        }
        return instance;
    }

    private AXEGameSDK() {
    }

    private RequestQueue requestQueue;

    public final void addRequest(Request request) {
        // Every request gets the same tag, so Volley's cancelAll with that tag can drop them as a
        // group.
        request.setTag("VolleyPatterns");
        requestQueue.add(request);
    }

    public void enableFloatView(boolean isShow) {
    }

    public AXEAccount getAccount() {
        return SdkManager.getAccount();
    }

    public String getChannelId() {
        return SdkManager.getChannelId();
    }

    public void init(Activity activity) {
        // A null id and key make SdkManager.init read APPID and APPKEY from the manifest
        // meta-data.
        this.init(activity, null, null);
    }


    /**
     * 初始化SDK
     *
     * @param appId
     * @param appKey
     */
    public void init(Activity activity, String appId, String appKey) {
        this.activity = activity;
        // The queue is built only once, from the application context, so repeated init calls reuse
        // it.
        if (requestQueue == null) {
            synchronized (AXEGameSDK.class) {
                if (requestQueue == null) {
                    // 创建请求队列并开始它。
                    requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
                }
            }
        }
        IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_EXIT_GAME");
        // The overload taking RECEIVER_NOT_EXPORTED exists from API 33 on, and it keeps broadcasts
        // from other apps from reaching the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.registerReceiver(exitReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.activity.registerReceiver(exitReceiver, intentFilter);
        }
        SdkManager.init(activity, appId, appKey);
    }

    //广播接收游戏是否退出
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    /**
     * 判断是否登录
     *
     * @return true 已登录, false 未登录
     */
    public boolean isLogin() {
        String accessToken = SdkManager.getAccessToken();
        // This needs both a non-empty token and an account. After clearLogin or loginout the token
        // is "" and the account is null, so it returns false.
        if (accessToken != null && !TextUtils.isEmpty(accessToken) && SdkManager.getAccount() != null) {
            return true;
        }
        return false;
    }

    /**
     * 登录
     */
    public void login(Activity activity) {
        synchronized (this) {
            SdkManager.login(activity);
        }
    }

    public void loginout(Activity activity) {
        SdkManager.loginout(activity);
    }

    /**
     * 销毁资源
     */
    public void onDestory() {
        // Works only after init on this instance, because it unregisters from the activity saved
        // there.
        activity.unregisterReceiver(exitReceiver);
        SdkManager.clearLogin();
    }

    /**
     * 支付
     *
     * @param context
     * @param param
     */
    public void pay(Activity context, AXEPayParams param) {
        // When the user is not logged in, the request is only logged and no callback is made.
        if (!this.isLogin()) {
            Logger.error("请先登录!");
        } else {
            SdkManager.pay(context, param);
        }
    }

    /**
     * Package-visible so that ExitConfirmListener can read it. It may stay null, and readers check
     * for that.
     */
    CallbackListener callbackListener;

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public final CallbackListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * 个人中心
     *
     * @param activity
     */
    public void userCenter(Activity activity) {
        SdkManager.userCenter(activity);
    }

    Activity activity;

}
