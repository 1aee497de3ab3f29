/*
 * Holds a response's content type and length; the what-0 message carries it, but
 * ResponseMessageHandler does not pass it on.
 */
package com.lanlaria.mixsdk.http;

// 包裹一个HTTP返回包的内容/大小信息
public final class ResponseInfo {
    private int contentLength = -1;
    private String contentType = null;

    public ResponseInfo() {
    }

    public ResponseInfo(String contentType, int contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
}
