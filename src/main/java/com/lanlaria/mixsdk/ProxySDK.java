/*
 * Singleton hub that the game calls into: it holds the activity given to init, the game's result
 * callback and an activity-lifecycle listener. init stores the activity and creates the user and
 * pay plugins. Each Android lifecycle method is passed on to the listener when one is set and
 * ignored otherwise. Results go back to the game through onCallBack, which queues them on the main
 * thread.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanlaria.mixsdk.bean.ScreenOrientation;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.listener.IActivityListener;
import com.lanlaria.mixsdk.listener.ICallBack;

/**
 * SDK的功能都通过此类
 */
public class ProxySDK {
    private static Object lock = new Object();
    /**
     * 通过初始化产生的实例，用在于方法中
     */
    private static ProxySDK instance = null;
    /**
     * 界面生命周期管理监听
     */
    private IActivityListener activityListener;
    /**
     * Set by setCallBack; while it is null, onCallBack discards results.
     */
    ICallBack callBack;
    /**
     * 初始化时传入的activity
     */
    private Activity activity = null;
    /**
     * 屏幕方向(默认横屏)
     */
    private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;

    /**
     * handler对象
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 单例化
     *
     * @return
     */
    public static ProxySDK getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxySDK();
                }
            }
        }

        return instance;
    }

    /**
     * Reads CHANNELID from the stored activity's meta-data, so init must have run; an empty value
     * falls back to 10000.
     */
    public String getChannleID() {
        String channel = MixUtil.getMetaData(activity, "CHANNELID");
        return channel.equals("") ? "10000" : channel;
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public Activity getContext() {
        return activity;
    }

    /**
     * 获取屏幕方向
     *
     * @return
     */
    public ScreenOrientation getOrientation() {
        return orientation;
    }

    /**
     * 功能入口函数
     */
    public void init(Activity activity) {
        // Stored before the plugins are created, so getContext returns it from then on.
        this.activity = activity;

        // 初始化用户与支付插件
        ProxyUser.getInstance().initPlugin();

        ProxyPay.getInstance().initPlugin();

        // 回调
        if (activityListener != null) {
            // setActivityCallback must be called before init for the listener to receive this
            // onCreate.
            activityListener.onCreate(activity);
        }

    }

    /**
     * android activity的回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the activity stored by init; the overload below takes the activity from the caller
        // instead.
        if (activityListener != null) {
            activityListener.onActivityResult(activity, requestCode, resultCode,
                    data);
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode,
                                 Intent data) {
        if (activityListener != null) {
            activityListener.onActivityResult(act, requestCode, resultCode,
                    data);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onBackPressed(Activity _activity) {
        if (activityListener != null) {
            activityListener.onBackPressed(_activity);
        }

    }

    /**
     * SDK结果回调
     *
     * @param msg
     */
    public void onCallBack(final int code, Object msg) {
        // Results sent before setCallBack are dropped, not held for later.
        if (callBack != null) {
            // SdkCallbackRunnable receives this instance, the code and the message, and is run on
            // the main thread.
            runOnMainThread(new SdkCallbackRunnable(this, code, msg));
        }
    }

    /**
     * android activity的回调方法
     */
    public void onDestroy(Activity _activity) {
        if (activityListener != null) {
            activityListener.onDestroy(_activity);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onNewIntent(Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(intent);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onPause(Activity _activity) {
        if (activityListener != null) {
            activityListener.onPause(_activity);
        }
    }

    /**
     * 权限请求结果
     */
    public void onRequestPermissionsResult(Activity _activity,
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (activityListener != null) {
            activityListener.onRequestPermissionsResult(_activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onRestart(Activity _activity) {
        if (activityListener != null) {
            activityListener.onRestart(_activity);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onResume(Activity _activity) {
        if (activityListener != null) {
            activityListener.onResume(_activity);
        }

    }

    /**
     * android activity的回调方法
     */
    public void onStart(Activity _activity) {
        if (activityListener != null) {
            activityListener.onStart(_activity);
        }
    }

    /**
     * android activity的回调方法
     */
    public void onStop(Activity _activity) {
        if (activityListener != null) {
            activityListener.onStop(_activity);
        }
    }

    /**
     * 在主线程中执行Runnable
     *
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable) {
        // handler is built on the main looper when the object is created, so runnables are posted.
        // That defers them to a later loop turn even when the caller is already on the main
        // thread.
        if (handler != null) {
            handler.post(runnable);
        } else if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * 设置activity生命周期管理监听
     *
     * @param listener
     */
    public void setActivityCallback(IActivityListener listener) {
        // Replaces any earlier listener; passing null turns lifecycle forwarding off.
        activityListener = listener;
    }

    /**
     * 设置SDK的回调
     *
     * @param sdkCallback
     */
    public void setCallBack(ICallBack sdkCallback) {
        callBack = sdkCallback;
    }

    /**
     * 设置屏幕方向
     *
     * @param currentScreenOrient
     */
    public void setOrientation(ScreenOrientation currentScreenOrient) {
        orientation = currentScreenOrient;
    }

}
