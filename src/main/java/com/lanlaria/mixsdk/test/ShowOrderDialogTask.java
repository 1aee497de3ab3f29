/*
 * Shows the order-created dialog with the order number once an order is placed. Its fields are
 * read by the button listeners, and SimulateDeliveryListener takes sdk, activity and orderNo from
 * here.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

final class ShowOrderDialogTask implements Runnable {
    final TestSDK sdk;
    final boolean isMainThread;
    final Activity activity;
    final String orderNo;
    ShowOrderDialogTask(TestSDK sdk, boolean isMainThread,
                        Activity activity, String orderNo) {
        this.sdk = sdk;
        this.isMainThread = isMainThread;
        this.activity = activity;
        this.orderNo = orderNo;
    }
    public final void run() {

        // isMainThread only feeds this log line.
        Log.e("tag", "=====1==" + isMainThread);


        new AlertDialog.Builder(activity)
                .setTitle("下单成功")
                .setMessage("单号:" + orderNo)
                .setPositiveButton("模拟发货",
                        new SimulateDeliveryListener(ShowOrderDialogTask.this))
                .setNegativeButton("取消", new CancelOrderListener(ShowOrderDialogTask.this)).show();
    }
}
