/*
 * Cancel button on the login chooser: closes the login activity without animation and tells the
 * game the login was cancelled.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.listener.CallbackListener;

final class LoginChooserCancelClick implements View.OnClickListener {

    final AXELoginViewActivity activity;

    LoginChooserCancelClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
        // The SDK may have no callback registered, so the cancel is reported only when one exists.
        if (listener != null) {
            listener.onLoginCancel();
        }
    }

}
