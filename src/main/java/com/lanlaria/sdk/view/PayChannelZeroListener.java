package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Selects payment channel 0.
 */
final class PayChannelZeroListener implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayChannelZeroListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AXEPayViewActivity.createOrder(this.activity, 0);
    }

}
