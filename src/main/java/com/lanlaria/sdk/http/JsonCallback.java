/*
 * Receives a POST result split into code, message and the data object, which may be null.
 */
package com.lanlaria.sdk.http;

import org.json.JSONObject;

/**
 * JsonObject回调
 */

public interface JsonCallback {
    public void onResult(int code, String message, JSONObject object) throws Exception;
}
