/*
 * Used as the register view's back action; delegates to the static showAccountLogin and ignores
 * which view was clicked.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Back from register to the account login view.
 */
final class RegisterBackClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    RegisterBackClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXELoginViewActivity.showAccountLogin(this.activity);
    }
}
