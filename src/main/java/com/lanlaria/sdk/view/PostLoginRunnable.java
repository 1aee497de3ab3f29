package com.lanlaria.sdk.view;

import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.model.AXEAccount;

final class PostLoginRunnable implements Runnable {
    PostLoginRunnable(AXELoginViewActivity activity, AXEAccount account) {
        this.activity = activity;
        this.account = account;
    }

    final AXELoginViewActivity activity;
    final AXEAccount account;

    @Override
    public final void run() {
        // Skips storing the token and account once the auto-login was cancelled (switch account),
        // so this posted result never overrides that flow.
        if (!this.activity.autoLoginCancelled) {
            // The account's open_id is stored as the access token before the account itself, and
            // both come before the real-name check.
            SdkManager.setAccessToken(this.account.open_id);
            SdkManager.setAccount(this.account);
            this.activity.checkRealName(this.account);
        }
    }
}
