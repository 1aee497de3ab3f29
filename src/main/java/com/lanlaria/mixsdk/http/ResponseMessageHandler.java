/*
 * Runs on the Looper it was built with and routes messages to its HttpResponseHandler: what 3 with
 * a byte[] goes to onSuccess and what 4 with a String goes to onFailure. what 0, what 2 and any
 * other code are dropped.
 */
package com.lanlaria.mixsdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResponseMessageHandler extends Handler {
    HttpResponseHandler owner;

    public ResponseMessageHandler(Looper looper, HttpResponseHandler handler) {
        super(looper);
        this.owner = handler;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                return;
            case 3:
                this.owner.onSuccess((byte[])message.obj);
                return;
            case 4:
                break;
        }

        this.owner.onFailure((String)message.obj);
    }
}
