/*
 * Typed Comparator for parameter keys that hands each comparison to a raw StringComparator, so its
 * order matches MixUtil.joinParams.
 */
package com.lanlaria.sdk.constant;

import com.lanlaria.mixsdk.compare.StringComparator;

import java.util.Comparator;

/**
 * 请求参数按 key 排序 (与 mixsdk StringComparator 相同)
 */
public final class ParamComparator implements Comparator<String> {
    private final Comparator comparator = new StringComparator();

    @Override
    public int compare(String o1, String o2) {
        return comparator.compare(o1, o2);
    }
}
