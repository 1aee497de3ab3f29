/*
 * Decodes a successful body into a String using UTF-8, which the public constructor always sets,
 * then passes it to onResult. A decoding failure goes to onFailure instead, on the same thread.
 */
package com.lanlaria.mixsdk.http;

import java.io.UnsupportedEncodingException;

public abstract class StringResponseHandler extends HttpResponseHandler {
    private String charset = null;

    public StringResponseHandler() {
        this("utf-8");
    }

    private StringResponseHandler(String charset) {
        this.charset = charset;
    }

    public abstract void onResult(String httpResult);

    @Override
    public final void onSuccess(byte[] content) {
        try {
            String httpResult = new String(content, this.charset);
            onResult(httpResult);
        } catch (UnsupportedEncodingException e) {
            onFailure(e.toString());
        }
    }
}
