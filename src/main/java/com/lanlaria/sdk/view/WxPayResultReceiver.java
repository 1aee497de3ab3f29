/*
 * Receives the WeChat pay result broadcast and closes the pay activity with a matching result
 * code, passing along the order's extra parameter. The code extra maps 0 to success and -2 to
 * cancel. Every other value is a failure, including the -1 default used when the extra is missing.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.Logger;
import com.lanlaria.sdk.model.AXECode;

final class WxPayResultReceiver extends BroadcastReceiver {

    final AXEPayViewActivity activity;

    WxPayResultReceiver(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lanlaria.sdk.action.wxpay")) {
            int ret = intent.getIntExtra("code", -1);
            boolean paySucceeded;
            int resultCode;
            if (ret == 0) {
                paySucceeded = true;
                Logger.log("==支付成功===");
            } else if (ret == -2) {
                paySucceeded = false;
                resultCode = AXECode.CODE_PAY_CANCEL;
                Logger.log("==支付取消===");
                AXEPayViewActivity.finishWithResult(this.activity, resultCode, this.activity.payParams.getOther_param());
                return;
            } else if (ret != -1) {
                paySucceeded = false;
            } else {
                paySucceeded = false;
                Logger.log("==支付失败，确认后台配置签名正确==");
            }

            if (paySucceeded) {
                resultCode = AXECode.CODE_PAY_SUCCESS;
            } else {
                resultCode = AXECode.CODE_PAY_FAIL;
            }
            AXEPayViewActivity.finishWithResult(this.activity, resultCode, this.activity.payParams.getOther_param());
        }
    }

}
