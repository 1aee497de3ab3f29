/*
 * Receives a GET result: code 0 with the raw body on success, or -1 on failure.
 */
package com.lanlaria.sdk.http;

/**
 * String回调
 */

public interface StringCallback {
    public void onResult(int code, String response) throws Exception;
}
