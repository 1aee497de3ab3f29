/*
 * Closes the user center screen on click, passing 0 for both animations so it disappears without a
 * transition.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class CloseActivityClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    CloseActivityClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
