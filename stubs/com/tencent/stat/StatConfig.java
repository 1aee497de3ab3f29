// Stand-in for Tencent analytics' StatConfig: holds the app key, install channel, custom user id and
// the device's stored mid, which the report events read.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    private static String appKey;
    private static String installChannel;
    private static String customUserId;
    private static String localMid;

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
        return customUserId;
    }

    public static void setCustomUserId(String userId) {
        customUserId = userId;
    }

    // The mid already stored on this device, or null; nothing is fetched
    public static String getLocalMidOnly(Context context) {
        return localMid;
    }

    public static void setLocalMid(String mid) {
        localMid = mid;
    }
}
