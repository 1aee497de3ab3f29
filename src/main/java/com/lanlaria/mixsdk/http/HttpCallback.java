/*
 * Receives a request's outcome as an integer status code and the raw response text.
 */
package com.lanlaria.mixsdk.http;

public interface HttpCallback {
    /**
     * 请求回调
     */
    void callBack(int code, String result) throws Exception;
}
