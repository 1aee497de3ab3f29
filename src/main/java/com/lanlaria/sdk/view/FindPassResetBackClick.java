/*
 * Back button on the reset-password step: opens the login activity and closes this one.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class FindPassResetBackClick
implements View.OnClickListener {
    final AXEFindPassViewActivity activity;

    FindPassResetBackClick(AXEFindPassViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The Intent is built with the outer activity's activity field as its context.
        this.activity.startActivity(new Intent(this.activity.activity, AXELoginViewActivity.class));
        this.activity.finish();
        // Passing 0 for both animations makes the switch happen without a transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
