package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Delegates close to the activity's orientation handling.
 */
final class LoginCloseClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    LoginCloseClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.applyOrientation();
    }
}
