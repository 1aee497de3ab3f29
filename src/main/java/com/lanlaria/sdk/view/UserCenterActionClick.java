package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Delegates the tap to the activity's action.
 */
final class UserCenterActionClick
implements View.OnClickListener {
    final AXEUserCenterViewActivity activity;

    UserCenterActionClick(AXEUserCenterViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AXEUserCenterViewActivity.performAction(this.activity);
    }
}
