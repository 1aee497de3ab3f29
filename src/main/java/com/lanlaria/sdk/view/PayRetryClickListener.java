package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Retry path reports result code 1001, the same code used for a WeChat pay cancel.
 */
final class PayRetryClickListener implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayRetryClickListener(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AXEPayViewActivity.finishWithResult(this.activity, 1001, this.activity.payParams.getOther_param());
    }

}
