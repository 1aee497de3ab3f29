/*
 * Moves a POST off the caller's thread: send wraps the request in a RequestTask and hands it to
 * this object's own cached thread pool.
 */
package com.lanlaria.mixsdk.http;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRequest extends HttpRequest {

    ExecutorService executor = Executors.newCachedThreadPool();

    public AsyncRequest(String url) {
        super(url);
    }

    @Override
    public final void send(Map paramsMap, HttpResponseHandler callback) {
        executor.execute(new RequestTask(this, paramsMap, callback));
    }

}
