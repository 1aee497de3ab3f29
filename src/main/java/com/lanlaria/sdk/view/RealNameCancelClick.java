/*
 * Cancel button on the real-name step: closes the login activity and reports a login cancel.
 */
package com.lanlaria.sdk.view;

import android.view.View;

import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.listener.CallbackListener;

final class RealNameCancelClick implements View.OnClickListener {

    final AXELoginViewActivity activity;

    RealNameCancelClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
        // The cancel is reported only when the SDK has a callback listener set; unlike the
        // chooser's cancel, no transition override is applied.
        if (listener != null) {
            listener.onLoginCancel();
        }
    }

}
