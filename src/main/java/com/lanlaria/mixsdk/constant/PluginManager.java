/*
 * Maps plugin type names to implementation class names read from the SDK config, then builds
 * plugin objects by reflection. loadConfig must run first to fill the map; before that,
 * createPlugin finds no type and returns null. Callers reach the one shared instance through
 * getInstance.
 */
package com.lanlaria.mixsdk.constant;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lanlaria.mixsdk.ProxySDK;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: PluginManager
 * @Description: 获取插件以及配置插件信息的工具类
 **/
public final class PluginManager {

    /**
     * The instance is volatile, so double-checked locking publishes it safely.
     */
    private static Object lock = new Object();
    private static volatile PluginManager instance;

    /**
     * Keys are plugin types; each value is turned into a class name with String.valueOf.
     */
    private Map plugins = new HashMap();

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    private boolean isSupported(String pluginType) {
        return plugins.containsKey(pluginType);
    }

    /**
     * 生成对应接口的具体实现
     *
     * @param plugin 接口和实现类配置
     * @return
     */
    public final Object createPlugin(String plugin) {
        if (!isSupported(plugin)) {
            Log.e("mixsdk", "The config of the ProxySDK is not support plugin type:" + plugin);
            return null;
        }

        String name = null;
        if (isSupported(plugin)) {
            name = String.valueOf(plugins.get(plugin));
        }
        Class clazz = null;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e("mixsdk", "==ClassNotFoundException==>error = " + e.getMessage());
            return null;
        }
        Log.e("mixsdk", "===name =" + name);
        try {
            // The implementation must declare a constructor taking exactly an Activity. A class
            // without one, or a context object that is not an Activity, throws into the catch
            // below and returns null.
            Constructor construct = clazz.getDeclaredConstructor(
                    Activity.class
            );

            return construct.newInstance(ProxySDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e("mixsdk", "====error = " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public final void loadConfig(Context context) {
        Map data = MixUtil.getSDKConfigData(context);

        if (null != data) {
            // putAll merges, so a later call replaces entries with the same key and keeps all the
            // others.
            plugins.putAll(data);
        }
    }

}
