package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Selects payment channel 1.
 */
final class PayChannelOneListener implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayChannelOneListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AXEPayViewActivity.createOrder(this.activity, 1);
    }

}
