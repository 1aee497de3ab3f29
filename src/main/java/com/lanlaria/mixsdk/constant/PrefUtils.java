/*
 * Wraps Android SharedPreferences in static typed read and write helpers. Each type comes as a
 * pair of overloads: one takes a file name, and the other forwards to the file named config. Every
 * read opens the file in MODE_PRIVATE and returns a default when the key is absent. Every write
 * commits before it returns. Values are typed per key, so a key must be read back with the same
 * type it was saved with.
 */
package com.lanlaria.mixsdk.constant;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    /**
     * 返回 Boolean, 默认 false
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanData(Context context, String key) {
        // Forwards to the file named config, the same file every overload without a file parameter
        // uses, so a key saved under another file name is not found here.
        return getBooleanData(context, "config", key);// 调用getBooleanData
    }

    public static boolean getBooleanData(Context context, String file, String key) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // Returns false both for an absent key and for a stored false. A value of another type
        // stored under this key makes getBoolean throw ClassCastException.
        return sp.getBoolean(key, false);

    }

    /**
     * 返回 Integer, 默认值由 defaultValue 决定
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getDefaultIntData(Context context, String key,
                                        int defaultValue) {

        return getDefaultIntData(context, "config", key, defaultValue);

    }

    /**
     * Unlike getIntData, the caller chooses the result for an absent key. For example,
     * getDefaultIntData(ctx, "level", 1) returns 1 until the key is saved, and the saved value
     * after that.
     */
    public static int getDefaultIntData(Context context, String file,
                                        String key, int defaultValue) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);

    }

    /**
     * 返回 Float, 默认 0.0f
     *
     * @param context
     * @param key
     * @return
     */
    public static float getFloatData(Context context, String key) {
        return getFloatData(context, "config", key);// 调用getFloatData
    }

    public static float getFloatData(Context context, String file, String key) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // Returns 0.0f when the key is absent. As with the other readers, a value of another type
        // under this key throws ClassCastException.
        return sp.getFloat(key, 0.0f);

    }

    /**
     * 返回 Integer, 默认 0
     *
     * @param context
     * @param key
     * @return
     */
    public static int getIntData(Context context, String key) {
        return getIntData(context, "config", key);// 调用getIntData
    }

    public static int getIntData(Context context, String file, String key) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // An absent key and a stored 0 both return 0. getDefaultIntData tells the two apart when
        // given a default such as -1.
        return sp.getInt(key, 0);

    }

    /**
     * 返回 long, 默认 0
     *
     * @param context
     * @param key
     * @return
     */
    public static long getLongData(Context context, String key) {
        return getLongData(context, "config", key);// 调用getLongData
    }

    public static long getLongData(Context context, String file, String key) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // For example, saveIntData(ctx, "coins", 3) followed by getLongData(ctx, "coins") throws
        // ClassCastException, because the entry is stored as an int, not a long.
        return sp.getLong(key, 0);

    }

    /**
     * 返回 String 字符串, 默认 空字符串
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStringData(Context context, String key) {
        return getStringData(context, "config", key);// 调用getStringData
    }

    public static String getStringData(Context context, String file, String key) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // An absent key yields the empty string rather than null.
        return sp.getString(key, "");

    }

    /**
     * 保存一个 boolean
     *
     * @param context
     * @param key
     */
    public static void saveBooleanData(Context context, String file,
                                       String key, boolean value) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit stores the change synchronously on the calling thread before the method returns.
        // Each save opens a new editor, so saving several keys means several separate writes.
        editor.commit();

    }

    public static void saveBooleanData(Context context, String key,
                                       boolean value) {

        saveBooleanData(context, "config", key, value);// 调用saveBooleanData

    }

    /**
     * 保存一个 float
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveFloatData(Context context, String key, float value) {
        saveFloatData(context, "config", key, value);// 调用saveFloatData
    }

    /**
     * 保存一个 float
     *
     * @param context
     * @param file
     * @param key
     * @param value
     */
    public static void saveFloatData(Context context, String file, String key,
                                     float value) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();

    }

    /**
     * 保存一个 int
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveIntData(Context context, String key, int value) {

        saveIntData(context, "config", key, value);// 调用saveIntData
    }

    public static void saveIntData(Context context, String file, String key,
                                   int value) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * 保存一个 Long
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveLongData(Context context, String key, long value) {
        saveLongData(context, "config", key, value);// 调用saveLongData
    }

    public static void saveLongData(Context context, String file, String key,
                                    long value) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();

    }

    /**
     * 保存一个 String 字符串
     *
     * @param context
     * @param key
     * @param value
     */

    public static void saveStringData(Context context, String key, String value) {
        saveStringData(context, "config", key, value);// 调用saveString
    }

    public static void saveStringData(Context context, String file, String key,
                                      String value) {

        SharedPreferences sp = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Under the SharedPreferences editor contract, a null value acts like removing the key, so
        // a later getStringData returns the empty string.
        editor.putString(key, value);
        editor.commit();

    }

}
