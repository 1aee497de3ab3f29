/*
 * Resolves resource names to ids in the app's own package at run time, throwing instead of
 * returning 0 when a name is missing.
 */
package com.lanlaria.mixsdk.constant;

import android.content.Context;

/**
 * @ClassName: ResourceUtil
 * @Description: 工具类
 **/
public final class ResourceUtil {
    public static int getLayoutId(Context context, String resourceName) {
        // getIdentifier returns 0 for an unknown name, such as a layout name with no matching
        // file. The check below turns that into a RuntimeException, so callers never receive 0.
        int resId = context.getResources().getIdentifier(resourceName, "layout", context.getPackageName());
        if (resId == 0) {
            throwNotFound(resourceName);
        }
        return resId;
    }

    private static void throwNotFound(String resourceName) {
        throw new RuntimeException("资源文件:" + resourceName + "读取不到！");
    }

    public static int getId(Context context, String resourceName) {
        int resId = context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
        if (resId == 0) {
            throwNotFound(resourceName);
        }
        return resId;
    }

    public static int getStyleId(Context context, String resourceName) {
        int resId = context.getResources().getIdentifier(resourceName, "style",
                context.getPackageName());
        if (resId == 0) {
            throwNotFound(resourceName);
        }
        return resId;
    }
}
