package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Back button: closes the pay screen and reports a user cancel, code 1001.
 */
final class PayCancelClick implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayCancelClick(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AXEPayViewActivity.finishWithResult(this.activity, 1001, this.activity.payParams.getOther_param());
    }

}
