/*
 * Click handler on the pay screen that creates an order through the activity's static createOrder.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Starts a WeChat Pay order (pay type 0).
 */
final class PayByWechatClick implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayByWechatClick(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The 0 selects WeChat Pay, while the Alipay handler passes 1.
        AXEPayViewActivity.createOrder(this.activity, 0);
    }

}
