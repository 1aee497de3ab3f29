/*
 * Click handler for the bind-phone entry in the user center: a non-empty phone, captured when the
 * handler is built, means a phone is already bound, so it only shows a toast; otherwise it opens
 * the bind-phone dialog.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class BindPhoneClick
implements View.OnClickListener {
    final String phone;
    final AXEUserCenterViewActivity activity;

    BindPhoneClick(AXEUserCenterViewActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onClick(View v) {
        if (!AXEUserCenterViewActivity.isNullOrEmpty(this.phone)) {
            this.activity.showToastByName("axe_usercenter_phone_binded");
            return;
        }
        AXEUserCenterViewActivity.showBindPhoneDialog(this.activity);
    }
}
