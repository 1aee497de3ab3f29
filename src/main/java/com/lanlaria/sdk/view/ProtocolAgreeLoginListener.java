package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Protocol consent must be checked before this login action runs.
 */
final class ProtocolAgreeLoginListener implements View.OnClickListener {

    final AXELoginViewActivity activity;

    ProtocolAgreeLoginListener(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.protocolChecked) {
            activity.showToast("请阅读并同意服务协议");
        } else {
            AXELoginViewActivity.showAccountLogin(this.activity);
        }
    }

}
