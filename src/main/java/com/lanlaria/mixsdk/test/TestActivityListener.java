/*
 * Bridges the host Activity's callbacks into TestSDK. Only onCreate does anything, asking TestSDK
 * to show its protocol dialog for the created activity; every other callback is empty.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.mixsdk.listener.IActivityListener;

final class TestActivityListener implements IActivityListener {
    final TestSDK sdk;
    TestActivityListener(TestSDK sdk) {
        this.sdk = sdk;
    }
    public final void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {}
    public final void onNewIntent(Intent intent) {}
    /**
     * ProxySDK receives this listener in TestSDK.initSDK through setActivityCallback.
     */
    public final void onCreate(Activity ctx) {
        sdk.showProtocolDialog(ctx);
    }
    public final void onDestroy(Activity ctx) {}
    public final void onPause(Activity ctx) {}
    public final void onRestart(Activity ctx) {}
    public final void onResume(Activity ctx) {}
    public final void onStart(Activity ctx) {}
    public final void onStop(Activity ctx) {}
    public final void onBackPressed(Activity ctx) {}
    @Override
    public final void onRequestPermissionsResult(
            Activity activity, int requestCode, String[] permissions, int[] grantResults) {}
}
