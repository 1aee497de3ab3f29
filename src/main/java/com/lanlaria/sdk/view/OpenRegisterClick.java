/*
 * Switches the login activity to its register view through the static showRegister, regardless of
 * which view was clicked.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class OpenRegisterClick implements View.OnClickListener {
    final AXELoginViewActivity loginActivity;

    OpenRegisterClick(AXELoginViewActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        AXELoginViewActivity.showRegister(this.loginActivity);
    }
}
