/*
 * Declares the Activity callbacks that an SDK layer implements: the lifecycle steps, new intents,
 * activity results, back presses and permission results. Each callback is passed the Activity it
 * concerns, except onNewIntent, which gets only the Intent.
 */
package com.lanlaria.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

public interface IActivityListener {

    public void onActivityResult(Activity act, int requestCode, int resultCode,
                                 Intent data);

    public void onNewIntent(Intent intent);

    public void onCreate(Activity act);

    public void onRestart(Activity act);

    public void onStart(Activity act);

    public void onResume(Activity act);

    public void onPause(Activity act);

    public void onStop(Activity act);

    public void onDestroy(Activity act);

    void onBackPressed(Activity act);

    void onRequestPermissionsResult(Activity act, int requestCode,
                                    String permissions[], int[] grantResults);
}
