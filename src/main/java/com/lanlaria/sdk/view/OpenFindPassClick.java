/*
 * Opens the find-password screen from the login screen and finishes the login activity, so it is
 * not left on the back stack; passing 0 for both animations removes the switch animation.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class OpenFindPassClick
implements View.OnClickListener {
    final AXELoginViewActivity activity;

    OpenFindPassClick(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.activity, AXEFindPassViewActivity.class));
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
