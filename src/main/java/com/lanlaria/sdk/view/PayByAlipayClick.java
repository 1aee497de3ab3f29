/*
 * Click handler on the pay screen that creates an order through the activity's static createOrder.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Starts an Alipay order (pay type 1).
 */
final class PayByAlipayClick implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayByAlipayClick(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The 1 selects Alipay, while the WeChat handler passes 0.
        AXEPayViewActivity.createOrder(this.activity, 1);
    }

}
