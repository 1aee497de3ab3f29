// Stand-in for ByteDance's AppLog: nothing is reported; each call prints its name and arguments,
// and init hands a line to the configured logger.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void init(Context context, InitConfig config) {
        System.out.println("AppLog.init aid=" + config.getAid() + " channel=" + config.getChannel());
        if (config.getLogger() != null) {
            config.getLogger().log("AppLog init aid=" + config.getAid(), null);
        }
    }

    public static void onResume(Context context) {
        System.out.println("AppLog.onResume " + context);
    }

    public static void onPause(Context context) {
        System.out.println("AppLog.onPause " + context);
    }
}
