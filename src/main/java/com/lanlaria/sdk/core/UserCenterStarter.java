/*
 * Run on the UI thread by SdkManager.userCenter. It opens the user center when the user is logged
 * in and the login screen otherwise, with the transition animation suppressed.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.lanlaria.sdk.view.AXEUserCenterViewActivity;

final class UserCenterStarter implements Runnable {

    UserCenterStarter(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;


    @Override
    public final void run() {
        Intent intent = null;
        AXEGameSDK gameSdk = AXEGameSDK.getInstance();
        // Login is checked when this runs, not when it was posted, so a logout in between leads to
        // the login screen.
        boolean isLogged = gameSdk.isLogin();
        if (isLogged) {
            intent = new Intent(activity, AXEUserCenterViewActivity.class);
        } else {
            intent = new Intent(activity, AXELoginViewActivity.class);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
