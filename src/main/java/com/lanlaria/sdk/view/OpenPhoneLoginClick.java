/*
 * Login chooser button guarded by the protocolChecked flag on the activity.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Opens phone-code login once the protocol box is checked.
 */
final class OpenPhoneLoginClick implements View.OnClickListener {

    final AXELoginViewActivity activity;

    OpenPhoneLoginClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.protocolChecked) {
            // While the box is unchecked, the user only gets a toast asking them to read and
            // accept the service agreement.
            activity.showToast("请阅读并同意服务协议");
        } else {
            AXELoginViewActivity.showPhoneLogin(activity);
        }
    }

}
