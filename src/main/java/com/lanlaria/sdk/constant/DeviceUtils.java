/*
 * Static helpers for the SDK layer: string, dimension and toast access by resource, device info
 * and device id taken from MixUtil, phone-number validation, a global click throttle, object
 * storage in preferences through Java serialization and Base64, and parameter joining and hashing
 * shared with MixUtil. The only mutable state is lastClickTime, which every caller of
 * isClickAllowed shares.
 */
package com.lanlaria.sdk.constant;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.lanlaria.mixsdk.constant.MixUtil;
import com.lanlaria.mixsdk.constant.PrefUtils;
import com.lanlaria.sdk.core.SdkManager;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 设备信息、资源读取、本地存储与请求参数工具
 */
public final class DeviceUtils {

    /**
     * 两次点击的最短间隔(毫秒)，更快的重复点击被丢弃
     */
    private static final long CLICK_INTERVAL = 1000L;
    /**
     * Starts at 0, so the first call to isClickAllowed is accepted.
     */
    private static long lastClickTime = 0;

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. "13800000000"
     * matches; "12800000000" does not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * AndroidManifest meta-data，没有时返回""
     */
    public static String getMetaData(Context context, String key) {
        return MixUtil.getMetaData(context, key);
    }

    public static String getStringByName(Context context, String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return getString(context, ResourceUtils.getStringId(context, name));
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static float getDimension(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * 圆角半径: 10dp 换算成像素
     */
    public static int getCornerRadius(Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备信息(JSON文本)，随请求的info参数上报
     */
    public static String getDeviceInfo(Context context) {
        return MixUtil.getDeviceInfo(context, SdkManager.getChannelId());
    }

    public static String getDeviceId(Context context) {
        return MixUtil.getIMEIID(context);
    }

    /**
     * 中国大陆手机号: 1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 丢弃间隔太短的重复点击
     */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime, so rejected taps do not extend the window: taps
        // at 1000, 1500 and 2000 ms are accepted, rejected and accepted. Because the method is
        // static and synchronized, one throttle is shared by every caller across threads.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 对象序列化后以 Base64 存入 SharedPreferences，object 为 null 时清除
     */
    public static void saveObject(Context context, String key, Object object) {
        // A null object leaves value null, and that null is what gets passed to
        // PrefUtils.saveStringData.
        String value = null;
        if (object != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(object);
                out.close();
                value = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                Logger.error("saveObject error = " + e.getMessage());
                // On a serialization failure the method returns before writing, so the previously
                // stored value stays in place.
                return;
            }
        }
        PrefUtils.saveStringData(context, key, value);
    }

    /**
     * 读取 saveObject 保存的对象，没有或读取失败时返回 null
     */
    public static Object getStoredObject(Context context, String key) {
        String value = PrefUtils.getStringData(context, key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // The decode mirrors saveObject: Base64 with NO_WRAP, then Java deserialization. A
            // corrupt value or an unknown class is logged and gives null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.error("getStoredObject error = " + e.getMessage());
            return null;
        }
    }

    public static String serializeParams(Map params) {
        return new JSONObject(params).toString();
    }

    /**
     * k1=v1&k2=v2...，按 key 排序
     */
    public static String joinParams(Map params) {
        return MixUtil.joinParams(params);
    }

    /**
     * MD5，小写十六进制
     */
    public static String digest(byte[] data) {
        return MixUtil.md5(data);
    }
}
