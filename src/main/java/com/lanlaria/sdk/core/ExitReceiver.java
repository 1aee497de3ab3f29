/*
 * Receives the exit-game broadcast that AXEGameSDK.init registers. It reads a message resource
 * name from the "msg" extra and the "axe_confirm" label, then hands both to an ExitDialogRunnable
 * run on the saved activity's UI thread.
 */
package com.lanlaria.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlaria.sdk.constant.DeviceUtils;

final class ExitReceiver extends BroadcastReceiver {

    final AXEGameSDK gameSdk;

    ExitReceiver(AXEGameSDK sdk) {
        this.gameSdk = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("INTENT_ACTION_EXIT_GAME")) {
            String messageName = intent.getStringExtra("msg");
            String confirm = DeviceUtils.getStringByName(gameSdk.activity, "axe_confirm");
            gameSdk.activity.runOnUiThread(new ExitDialogRunnable(this, messageName, confirm));
        }
    }
}
