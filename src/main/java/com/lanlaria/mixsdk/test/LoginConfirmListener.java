/*
 * Handles the login button of the test login dialog by reading the name typed into the EditText.
 * When the name is non-empty, it posts a UsernameLoginTask to the activity's UI thread to send the
 * login request; otherwise it reports failure at once.
 */
package com.lanlaria.mixsdk.test;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.code.ProxyCode;

final class LoginConfirmListener implements DialogInterface.OnClickListener {
    final TestSDK sdk;
    final EditText input;
    final Activity activity;
    LoginConfirmListener(TestSDK sdk, EditText input, Activity activity) {
        this.sdk = sdk;
        this.input = input;
        this.activity = activity;
    }
    public final void onClick(DialogInterface dialog, int which) {
        final String userName = input.getText().toString();
        // A blank name fails the login (105), so the caller isn't left waiting.
        if (!TextUtils.isEmpty(userName)) {
            activity.runOnUiThread(new UsernameLoginTask(sdk, userName, activity));
        } else {
            ProxySDK.getInstance().onCallBack(ProxyCode.CODE_LOGIN_FAIL, "");
        }
    }
}
