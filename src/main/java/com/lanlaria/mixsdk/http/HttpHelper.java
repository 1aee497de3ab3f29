/*
 * Starts a background POST of string parameters with a keep-alive header, reporting the JSON
 * "code" through the callback.
 */
package com.lanlaria.mixsdk.http;

import java.util.Map;

public final class HttpHelper {

    public static void request(String url, Map<String,String> params, HttpCallback callback) {
// 创建HttpRequest对象,并且设置URL
        AsyncRequest request = new AsyncRequest(url);
        // 设置请求头信息
        request.addHeader("Connection", "keep-alive");
        // 启动请求
        request.send(params, new JsonResultHandler(callback));
    }
}
