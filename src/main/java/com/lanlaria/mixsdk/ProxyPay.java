/*
 * Singleton front for payments that gets the ipay plugin from PluginManager and posts each payment
 * to the main thread.
 */
package com.lanlaria.mixsdk;

import android.util.Log;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.listener.IPay;

public class ProxyPay {
    private static Object lock = new Object();
    private static ProxyPay instance = null;
    IPay payPlugin;

    public static ProxyPay getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxyPay();
                }
            }

        }
        return instance;

    }

    public void initPlugin() {
        // Null when no channel plugin is registered; ProxySDK.init calls this.
        this.payPlugin = (IPay) PluginManager.getInstance().createPlugin("ipay");
        if (this.payPlugin == null)
            Log.e("mixsdk", "初始化支付组件完成,未接入渠道!");
    }

    public void pay(PayParams params) {
        // Without a plugin, the request is only logged and dropped, with no SDK callback.
        if (this.payPlugin == null) {
            Log.e("mixsdk", "未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new PayRunnable(this,
                params));
    }
}
