package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Opens the bind-account dialog.
 */
final class UserCenterRefreshClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    UserCenterRefreshClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXEUserCenterViewActivity.showBindAccountDialog(this.activity);
    }
}
