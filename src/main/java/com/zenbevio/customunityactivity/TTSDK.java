/*
 * Starts the ByteDance AppLog SDK with the app ID from the "TTAPPID" manifest meta-data and the
 * channel from "AF_STORE", both read through TTSDKEvent.GetMetaData. It also forwards activity
 * resume and pause to AppLog.
 */
package com.zenbevio.customunityactivity;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

public class TTSDK {

    public void InitTTSDK(Activity myActivity) {
        // GetMetaData returns "" when a key is missing, so InitConfig can receive empty strings.
        String ChannelValue = TTSDKEvent.GetMetaData(myActivity, "AF_STORE");
        String TTAPPID = TTSDKEvent.GetMetaData(myActivity, "TTAPPID");
        //1.创建AppLog.InitConfig对象
        final InitConfig config = new InitConfig(TTAPPID, ChannelValue);
        //2.配置域名
        config.setUriConfig(0);
        //3.配置日志
        config.setLogger((s, throwable) -> {
            Log.d("TTSDK", s, throwable);
        });
        //4.开启 EnablePlay
        config.setEnablePlay(true);
        //5.关闭AB测试
        config.setAbEnable(false);
        //6.启动application log和ab sdk
        config.setAutoStart(true);

        Log.d("TTSDK", "头条init");
        AppLog.init(myActivity, config);
        Log.d("TTSDK", "头条init——2");
    }

    /**
     * Call these from the activity's own onResume and onPause so that AppLog sees each lifecycle
     * change.
     */
    public void onResume(Activity myActivity) {
        AppLog.onResume(myActivity);
        Log.d("TTSDK", "头条onResume");
    }

    public void onPause(Activity myActivity) {
        AppLog.onPause(myActivity);
        Log.d("TTSDK", "头条onPause");
    }
}
