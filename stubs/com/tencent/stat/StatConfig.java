// Stand-in for Tencent analytics' StatConfig: holds the app key and install channel, which the report
// events read; no custom user id and no stored mid are set here.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    private static String appKey;
    private static String installChannel;

    public static String getAppKey(Context context) {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getInstallChannel(Context context) {
        return installChannel;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static String getCustomUserId(Context context) {
        return null;
    }

    // The mid already stored on this device, or null; nothing is fetched
    public static String getLocalMidOnly(Context context) {
        return null;
    }
}
