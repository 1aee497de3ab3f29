/*
 * Looks up resource ids by name. Ids, layouts and styles go through mixsdk ResourceUtil, while
 * strings, dimens and drawables are resolved here with Resources.getIdentifier in the app's own
 * package.
 */
package com.lanlaria.sdk.constant;

import android.content.Context;

import com.lanlaria.mixsdk.constant.ResourceUtil;

/**
 * 按名称查找资源 id; id、layout、style 与 mixsdk ResourceUtil 相同
 */
public final class ResourceUtils {

    public static int getId(Context context, String name) {
        return ResourceUtil.getId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return ResourceUtil.getLayoutId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return ResourceUtil.getStyleId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDrawableResource(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
     * rather than an exception.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
