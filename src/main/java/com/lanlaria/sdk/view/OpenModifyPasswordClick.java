/*
 * Click handler in the user center that delegates to the activity's static
 * showModifyPasswordDialog, ignoring which view was clicked.
 */
package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Opens the modify-password dialog.
 */
final class OpenModifyPasswordClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    OpenModifyPasswordClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXEUserCenterViewActivity.showModifyPasswordDialog(this.activity);
    }
}
