/*
 * Application entry point that hands its lifecycle to a delegate class named in manifest meta-data
 * and supplies the SDK configuration. attachBaseContext builds the delegate by reflection.
 * onCreate then records the singleton, loads the plugin config through PluginManager and forwards
 * to the delegate. Configuration changes are forwarded as well.
 */
package com.lanlaria.mixsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.lanlaria.mixsdk.listener.IApplicationListener;

import java.util.Map;

/**
 * 代理Application,将所自定义的Application继承此类，并在AndroidManifest里的application配置属性进行配置
 * <p>
 * 注意：继承此类里必须配置AXE_APPLICATION_PROXY_NAME，用于指定要代理的Application实现类
 */
public class ProxyApplication extends Application {

    /**
     * 配置Proxy Application的名称的string
     */
    private static final String PROXY_NAME = "AXE_APPLICATION_PROXY_NAME";
    /**
     * 通过初始化产生的实例
     */
    private IApplicationListener listener;

    private static Object lock = new Object();

    private static ProxyApplication sInstance;

    /**
     * Returns the instance recorded in onCreate; if called before onCreate, it builds a separate
     * instance under lock instead.
     */
    public static ProxyApplication getInstance() {
        if (null == sInstance) {
            synchronized (lock) {
                if (sInstance == null)
                    sInstance = new ProxyApplication();
            }
        }
        return sInstance;
    }

    /**
     * 初始化代理Application
     *
     * @return
     */
    private IApplicationListener initProxyApplication() {
        // 获取标签中的属性值
        String applicationProxyClassName = MixUtil.getMetaData(this,
                PROXY_NAME);
        // The named class needs an accessible no-argument constructor. Lookup or construction
        // errors print a stack trace and yield null, and then no callbacks are forwarded.
        if (applicationProxyClassName != null && !MixUtil.isNullOrEmpty(applicationProxyClassName)) {
            try {
                // 反射生成接口实例
                Class<?> clazz = Class
                        .forName(applicationProxyClassName);
                return (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs before onCreate, so the delegate already exists when onCreate forwards to it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 初始化
        listener = initProxyApplication();
        // 回调接口
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public SDKConfigData getSDKConfigData() {

        // Reads the config anew on each call and wraps it; when MixUtil finds none, it logs a
        // missing config.properties and returns null.
        Map<String, String> config = MixUtil.getSDKConfigData(this);
        if (null != config) {
            return new SDKConfigData(config);
        } else {
            Log.e("tag", "config.properties文件缺失");
            return null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 回调接口
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before plugin loading and the delegate call, so code they run can reach getInstance.
        sInstance = this;
        PluginManager.getInstance().loadConfig(this);
        if (listener != null) {
            listener.onProxyCreate(this);
        }
    }

}
