/*
 * Declares the hooks that a ProxyApplication forwards to an SDK layer: base-context attach,
 * creation, configuration changes and termination. onProxyCreate receives the ProxyApplication
 * itself.
 */
package com.lanlaria.mixsdk.listener;

import android.content.Context;
import android.content.res.Configuration;

import com.lanlaria.mixsdk.ProxyApplication;

public interface IApplicationListener {

    /**
     * app线程启动后，activity 生命周期之前
     */
    public void onProxyAttachBaseContext(Context context);

    public void onProxyCreate(ProxyApplication app);

    /**
     * 配置发生变化时回调
     */
    public void onProxyConfigurationChanged(Configuration newConfig);

    public void onProxyTerminate();

}
