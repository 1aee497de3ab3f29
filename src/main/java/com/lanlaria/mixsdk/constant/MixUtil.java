/*
 * Shared helpers for the aggregation layer: reading manifest meta-data and
 * assets/config.properties, gathering device info, checking connectivity, and building request
 * parameters. A request map becomes the str parameter through getStr (JSON, then Base64) and is
 * signed by getSign, which joins the pairs in StringComparator key order with joinParams and
 * hashes that text plus the app key with md5. parseUser turns the login response back into a User.
 * All methods are static and keep no state between calls.
 */
package com.lanlaria.mixsdk.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.compare.StringComparator;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * @ClassName: MixUtil
 * @Description: 聚合层工具类(配置、设备信息、请求参数编码与签名)
 **/
public final class MixUtil {

    /**
     * 读取AndroidManifest中application的meta-data，数字也按文本返回，没有时返回""
     */
    public static String getMetaData(Context context, String key) {
        // Any non-null value goes through String.valueOf, so an integer meta-data value such as
        // 100 comes back as "100". A missing bundle, a missing key or an unknown package all give
        // "" rather than null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return "";
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("mixsdk", "getMetaData error = " + e.getMessage());
            return "";
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 读取assets/config.properties，文件不存在时返回null
     */
    public static Map<String, String> getSDKConfigData(Context context) {
        // Any failure, including a missing file or a malformed properties stream, is logged and
        // returned as null, so callers must check for null rather than for an empty map.
        try {
            InputStream in = context.getAssets().open("config.properties");
            Properties properties = new Properties();
            // The stream is closed in the finally block even when load throws.
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            Map<String, String> config = new HashMap<>();
            for (String name : properties.stringPropertyNames()) {
                config.put(name, properties.getProperty(name));
            }
            return config;
        } catch (Exception e) {
            Log.e("mixsdk", "config.properties error = " + e.getMessage());
            return null;
        }
    }

    /**
     * 请求参数str: 参数JSON的UTF-8字节做Base64(NO_WRAP)
     */
    public static String getStr(Map<String, String> params) {
        // An empty map becomes "{}", which encodes to "e30=". NO_WRAP keeps the Base64 on one line
        // with no trailing newline.
        String json = new JSONObject(params).toString();
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 签名: md5(k1=v1&k2=v2...(按key排序) + appKey)，小写十六进制
     */
    public static String getSign(Map<String, String> params, String appKey) {
        // The app key is appended straight after the last pair with no separator: for {a=1} and
        // key k, the hashed text is "a=1k".
        return md5((joinParams(params) + appKey).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * k1=v1&k2=v2...，按 key 排序
     */
    public static String joinParams(Map params) {
        // Keys are ordered by StringComparator, and keys it treats as equal collapse into one
        // entry. Values go through String.valueOf, so a null value is written as "null". An empty
        // map yields "".
        Map sorted = new TreeMap(new StringComparator());
        sorted.putAll(params);
        StringBuilder sb = new StringBuilder();
        for (Iterator it = sorted.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(entry.getKey()).append("=").append(String.valueOf(entry.getValue()));
            // The separator is added only between pairs, so there is never a trailing &.
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * MD5，小写十六进制
     */
    public static String md5(byte[] data) {
        try {
            // MD5 always yields 16 bytes, so the result is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff treats the byte as unsigned, so -1 prints as "ff" rather than
                // as a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exception from getInstance is rethrown unchecked, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    /**
     * 设备信息(JSON文本)，随请求的info参数上报
     */
    public static String getDeviceInfo(Context context, String channelId) {
        // org.json's put removes the key when the value is null, so a null ANDROID_ID or channelId
        // is simply absent from the JSON. If a put throws, the fields added before it are still
        // returned.
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", getIMEIID(context));
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("packageName", context.getPackageName());
            info.put("channelId", channelId);
        } catch (Exception e) {
            Log.e("mixsdk", "getDeviceInfo error = " + e.getMessage());
        }
        return info.toString();
    }

    /**
     * 设备id(ANDROID_ID，无需权限)
     */
    public static String getIMEIID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 解析聚合登录(Login)返回: {"code":0,"msg":"..","data":{"openid","token","uid","username","channelId"}}
     * data中没有openid时返回null
     */
    public static User parseUser(String result) {
        try {
            // optJSONObject gives null when data is missing or is not an object, and optString
            // gives "" for absent fields, so only a missing or empty openid rejects an otherwise
            // valid response. Invalid JSON is caught below and also yields null.
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data == null || isNullOrEmpty(data.optString("openid"))) {
                return null;
            }
            User user = new User();
            user.setOpen_id(data.optString("openid"));
            user.setToken(data.optString("token"));
            user.setUserId(data.optString("uid"));
            user.setUserName(data.optString("username"));
            user.setChannelId(data.optString("channelId"));
            return user;
        } catch (Exception e) {
            Log.e("mixsdk", "parseUser error = " + e.getMessage());
            return null;
        }
    }
}
