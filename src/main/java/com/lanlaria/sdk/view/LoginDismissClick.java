package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Delegates the tap to the activity's orientation handling.
 */
final class LoginDismissClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginDismissClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.applyOrientation();
    }
}
