/*
 * Wraps one pay request so that ProxyPay's payPlugin receives these PayParams on whichever thread
 * runs the task.
 */
package com.lanlaria.mixsdk;

import com.lanlaria.mixsdk.bean.PayParams;

// 调用支付插件的任务
final class PayRunnable implements Runnable {
    final ProxyPay pay;
    final PayParams params;

    PayRunnable(ProxyPay pay, PayParams params) {
        this.pay = pay;
        this.params = params;
    }

    @Override
    public final void run() {
        pay.payPlugin.pay(params);
    }
}
