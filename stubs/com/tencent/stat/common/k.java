// Stand-in for Tencent analytics' common utilities, the ones report events use.
package com.tencent.stat.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class k {

    private static final AtomicInteger eventIndex = new AtomicInteger();

    // 非空字符串
    public static boolean c(String s) {
        return s != null && s.trim().length() > 0;
    }

    // App version name, or null
    public static String j(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return null;
        }
    }

    // Index of the next event in this process (1, 2, ...)
    public static Integer s(Context context) {
        return eventIndex.incrementAndGet();
    }

    // 1 when the app is a fresh install (never updated), else 0
    public static int w(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime ? 1 : 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    // Device time, in milliseconds or else in seconds
    public static long a(Context context, boolean millis) {
        long now = System.currentTimeMillis();
        return millis ? now : now / 1000L;
    }
}
