/*
 * Request method codes for doRequest; only GET is tested for, so any other value means POST.
 */
package com.lanlaria.mixsdk.http;

/**
 * 请求类型
 */
public final class RequestType {
    // GET请求
    public static final int GET = 1;
    // POST请求
    public static final int POST = 2;
    private static final int[] VALUES = { GET, POST };
}
