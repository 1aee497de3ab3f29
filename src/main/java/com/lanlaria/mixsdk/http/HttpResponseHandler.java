/*
 * Turns an open connection into callbacks delivered on the main thread. handleResponse runs on the
 * request thread, reads the status and body, and posts messages to a Handler bound to the main
 * Looper: what 0 with a ResponseInfo, what 3 with the body bytes, what 4 with an error string, and
 * finally what 2. Subclasses implement onSuccess and onFailure, which ResponseMessageHandler calls
 * for 3 and 4.
 */
package com.lanlaria.mixsdk.http;

import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * HTTP响应处理器
 *
 */
public abstract class HttpResponseHandler {
    /**
     * Bound to the main Looper at construction, so callbacks never run on the request thread,
     * whatever thread created this object.
     */
    ResponseMessageHandler handler = new ResponseMessageHandler(Looper.getMainLooper(), this);


    public HttpResponseHandler() {
    }

    /**
     * 将一个输入流转化为字节数组
     */
    private static byte[] readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Reads in 2048-byte chunks until read returns -1; a 5000-byte body might arrive as 2048,
        // 2048 and 904 bytes.
        byte[] tmp = new byte[2048];

        while (true) {
            int length = stream.read(tmp, 0, tmp.length);
            if (length == -1) {
                os.flush();
                os.close();
                return os.toByteArray();
            }

            os.write(tmp, 0, length);
        }
    }

    /**
     * 失败回调
     */
    public abstract void onFailure(String error);

    /**
     * 处理请求返回
     */
    public final void handleResponse(HttpURLConnection conn) {
        try {
            // 请求返回成功
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                // 获取返回数据包的类型
                String contentType = conn.getContentType();
                // 获取返回数据包的长度
                int contentLength = conn.getContentLength();
                ResponseInfo responseInfo = new ResponseInfo(contentType, contentLength);
                // 通过ResponseInfo对象生成一个Message对象
                Message info = Message.obtain(this.handler, 0, responseInfo);
                // 通过Handler发送数据
                this.handler.sendMessage(info);
                // 读取返回的数据流
                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                // The whole body is buffered in memory before onSuccess sees it.
                byte[] content = readStream(bis);
                // 生成携带返回数据的Message对象
                Message message = Message.obtain(this.handler, 3, content);
                // 通过Handler发送数据
                this.handler.sendMessage(message);
                // 返回码错误
            } else {
                // 生成一个错误信息(errorMsg)的Message对象
                Message errorMsg = Message.obtain(this.handler, 4, "Bad Response Code");
                // A status outside 200–299, such as 404 or 500, becomes this failure, and its body
                // is never read.
                this.handler.sendMessage(errorMsg);
            }
        } catch (IOException e) {
            Message errorMsg = Message.obtain(this.handler, 4, e.toString());
            // 将Message对象通过Handler发送出去
            this.handler.sendMessage(errorMsg);
        } finally {
            // 断开HttpURLConnection资源
            conn.disconnect();
            // Sent after every outcome, success or failure, as the request's last message.
            this.handler.sendMessage(Message.obtain(this.handler, 2));
        }
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(byte[] content);
}
