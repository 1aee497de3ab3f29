/*
 * Handles the create-order response by payment type. With code 0, type 1 starts Alipay with the
 * data's alipay string, and any other type starts WeChat Pay with the whole data object. A
 * non-zero code shows msg as a toast.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;

import org.json.JSONObject;

final class CreateOrderCallback implements JsonCallback {

    final AXEPayViewActivity activity;
    final int payType;

    CreateOrderCallback(AXEPayViewActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            if (this.payType == 1) {
                // optString yields "" when the alipay field is missing.
                String tradeCode = data.optString("alipay");
                AXEPayViewActivity.startAliPay(this.activity, this.activity.activity, tradeCode);
            } else {
                AXEPayViewActivity.startWxPay(this.activity, data);
            }
        } else {
            this.activity.showToast(msg);
        }
    }

}
