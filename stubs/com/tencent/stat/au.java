// Stand-in for Tencent analytics' user store: gives the device's user info (com.tencent.stat.common.a).
// The user id is the device's ANDROID_ID; the user is new (type 0) the first time this device is seen.
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.tencent.stat.common.a;

public class au {

    private static au instance;
    private a user;

    public static synchronized au a(Context context) {
        if (instance == null) {
            instance = new au();
        }
        return instance;
    }

    public synchronized a b(Context context) {
        if (user == null) {
            String ui = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences sp = context.getSharedPreferences("tencent_stat_user", Context.MODE_PRIVATE);
            int type = sp.contains("ui") ? 1 : 0;
            sp.edit().putString("ui", ui).apply();
            user = new a(ui, mac(context), type);
        }
        return user;
    }

    private static String mac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Throwable t) {
            return null;
        }
    }
}
