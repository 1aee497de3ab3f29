package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;

/**
 * Cancels the pending auto-login, signs out of the Tencent session and forgets the last account.
 */
final class LogoutClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LogoutClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXELoginViewActivity.cancelAutoLogin(this.activity);
        SdkManager.getTencent().logout(this.activity.activity);
        // Stores null so no account is offered on the next start.
        DeviceUtils.saveObject(this.activity.activity, "tag_last_account", null);
        this.activity.showLoginChooser();
    }
}
