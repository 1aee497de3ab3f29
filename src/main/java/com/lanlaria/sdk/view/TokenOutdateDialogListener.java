/*
 * On confirming the expired-token tip, closes the user center activity with no transition
 * animation, then logs the SDK out, reaching the activity through its parent callback.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.constant.DialogHelper;
import com.lanlaria.sdk.core.SdkManager;

final class TokenOutdateDialogListener extends DialogHelper.OnDialogListener {

    final UserInfoCallback parent;

    TokenOutdateDialogListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        this.parent.activity.finish();
        this.parent.activity.overridePendingTransition(0, 0);
        SdkManager.loginout(this.parent.activity.activity);
    }

}
