/*
 * Click handler in the user center that delegates to the activity's static showBindAccountDialog,
 * ignoring which view was clicked.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Opens the bind-account dialog.
 */
final class OpenBindAccountClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    OpenBindAccountClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXEUserCenterViewActivity.showBindAccountDialog(this.activity);
    }
}
