/*
 * Run on the UI thread by SdkManager.login. It opens the login screen over the given activity, and
 * zero animation ids suppress the transition animation.
 */
package com.lanlaria.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanlaria.sdk.view.AXELoginViewActivity;

final class LoginStarter implements Runnable {

    LoginStarter(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public final void run() {
        Intent intent = new Intent(activity, AXELoginViewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
