/*
 * AsyncRequest's pool runs this task, which performs the blocking request as a POST on the pool
 * thread and gives the connection to the handler.
 */
package com.lanlaria.mixsdk.http;

import java.util.Map;

final class RequestTask implements Runnable {
    final AsyncRequest outer;
    final Map params;
    final HttpResponseHandler callback;

    RequestTask(AsyncRequest async, Map paramsMap, HttpResponseHandler handle) {
        this.outer = async;
        this.params = paramsMap;
        this.callback = handle;
    }

    @Override
    public final void run() {
        this.outer.doRequest(RequestType.POST, this.params, this.callback);
    }
}
