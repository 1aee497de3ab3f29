/*
 * Thin wrappers that send SDK messages to Logcat at info, debug and error level under one fixed
 * tag.
 */
package com.lanlaria.sdk.constant;

import android.util.Log;

/**
 * SDK 日志输出
 */
public final class Logger {
    private static final String TAG = "AXESDK";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
