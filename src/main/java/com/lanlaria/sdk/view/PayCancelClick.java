package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.model.AXECode;

/**
 * Back button: closes the pay screen and reports a user cancel.
 */
final class PayCancelClick implements View.OnClickListener {

    final AXEPayViewActivity activity;

    PayCancelClick(AXEPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns the pay params' other_param unchanged, together with the cancel code.
        AXEPayViewActivity.finishWithResult(this.activity, AXECode.CODE_PAY_CANCEL, this.activity.payParams.getOther_param());
    }

}
