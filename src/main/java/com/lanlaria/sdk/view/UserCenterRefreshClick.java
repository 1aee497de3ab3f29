package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Delegates the tap to the activity's refresh.
 */
final class UserCenterRefreshClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    UserCenterRefreshClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXEUserCenterViewActivity.refresh(this.activity);
    }
}
