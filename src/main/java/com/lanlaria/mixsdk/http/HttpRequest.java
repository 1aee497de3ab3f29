/*
 * Performs one blocking HTTP request over HttpURLConnection, with 15-second connect and read
 * timeouts and any headers added beforehand. A POST body is the params map form-encoded as UTF-8;
 * a GET sends no body. The open connection goes to the HttpResponseHandler, which reads it.
 * Opening and write errors instead reach that handler's Handler as a what-4 message, so both
 * outcomes arrive through the same queue. send always chooses POST.
 */
package com.lanlaria.mixsdk.http;

import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {
    private String url = null;  // URL地址
    private URL parsedUrl = null;   // 转为URL对象的地址
    /**
     * Maps header name to value. addHeader must be called before doRequest, because applyHeaders
     * copies the headers only while the connection is being set up.
     */
    private Map headers = null; // 头部数据
    private int connectTimeout = 15000; // 连接超时时间
    private int readTimeout = 15000;    //读取超时时间

    public HttpRequest(String url) {
        this.url = url;
        // 创建头部集合
        this.headers = new HashMap();
    }

    // 为HttpURLConnection加入头部信息
    private HttpURLConnection applyHeaders(HttpURLConnection conn) {
        // 遍历头部集合
        for (Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); ) {
            // 拿到头部集合的一项,为一个Map.Entry
            Map.Entry entry = (Map.Entry)iterator.next();
            // 为HttpUrlConnection设置头部数据
            conn.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
        }
        return conn;
    }

    // 将Map集合转为url内容然后转为byte[]
    private static byte[] encodeParams(Map pars) throws UnsupportedEncodingException {
        // 如果为空,返回空的byte[] 如果不为空 则转为url内容
        if (pars == null) {
            // A null map gives an empty body, so Content-Length is sent as 0.
            return new byte[0];
        }
        // Each entry becomes key=value with both parts URL-encoded as UTF-8, followed by "&". For
        // example, {a=1, b=x y} builds "a=1&b=x+y&", and the trailing "&" is trimmed below. Pair
        // order follows the map's iteration order.
        StringBuilder strParams = new StringBuilder();
        Map.Entry entry;
        // The update clause appends the value after the body has appended the key, so each pass
        // writes one whole pair; keys and values must be Strings or the casts throw.
        for (Iterator iterator = pars.entrySet().iterator();
             // 将pars中的内容转为String并且编码后放到strParams中
             iterator.hasNext(); strParams.append(URLEncoder.encode((String)entry.getValue(), "utf-8")).append("&")) {
            // Map.Entry 为Map集合中的一项
            entry = (Map.Entry)iterator.next();
            // 将url名进行编码
            strParams.append(URLEncoder.encode((String)entry.getKey(), "utf-8")).append("=");
        }
        // 如果strParams的长度>0
        if (strParams.length() > 0) {
            // 将strParams的内容转为新的字符串(将最后的&符号去掉)
            String tmp = strParams.substring(0, strParams.length() - 1);
            return tmp.getBytes("utf-8");
        }
        // Reached only for an empty map, giving a zero-length body.
        return strParams.toString().getBytes("utf-8");
    }

    /**
     * 发送HTTP请求
     * @param reqType   请求类型
     * @param params    传递的Map参数
     * @param callBack 回调对象
     */
    public final void doRequest(int reqType, Map params, HttpResponseHandler callBack) {
        HttpURLConnection conn = null;
        try {
            // The URL is parsed per request; a malformed one throws MalformedURLException, which
            // is an IOException, so it ends in the what-4 path below.
            this.parsedUrl = new URL(this.url);
            conn = (HttpURLConnection)this.parsedUrl.openConnection();
            conn.setConnectTimeout(this.connectTimeout);
            conn.setReadTimeout(this.readTimeout);
            conn = applyHeaders(conn);
            // Any reqType other than GET is sent as POST.
            if (reqType == RequestType.GET) {
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
                // setDoOutput must come before getOutputStream, or HttpURLConnection refuses to
                // supply an output stream.
                conn.setDoOutput(true);
                // Map集合转为byte[]
                byte[] postData = encodeParams(params);
                // Content-Type为表单类型
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // 设置信息长度
                conn.setRequestProperty("Content-Length", Integer.toString(postData.length));
                // 拿到输出流
                OutputStream os = conn.getOutputStream();
                // 将数据写进输出流
                os.write(postData);
                os.flush();
                os.close();
            }
            // The handler catches its own IOExceptions while reading, so the catch below sees
            // failures from opening, configuring or writing.
            callBack.handleResponse(conn);

        } catch (IOException e) {
            // what 4 carries the error text, which ResponseMessageHandler turns into onFailure on
            // the main looper.
            Message msg = Message.obtain(callBack.handler, 4, e.toString());
            callBack.handler.sendMessage(msg);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 为请求添加头部信息
     */
    public final void addHeader(String headerName, String headerBody) {
        this.headers.put(headerName, headerBody);
    }

    /**
     * 发送POST请求
     */
    public void send(Map paramsMap, HttpResponseHandler callback) {
        // Runs on the calling thread; AsyncRequest overrides this to move the request onto a pool.
        doRequest(RequestType.POST, paramsMap, callback);
    }
}
