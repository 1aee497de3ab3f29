/*
 * Payment adapter for the proxy layer that forwards each pay request, with the Activity captured
 * at construction, to the LanlariaSDK singleton.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.listener.IPay;

public class LanlariaPay implements IPay {

    private Activity context;

    public LanlariaPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        LanlariaSDK.getInstance().pay(context,params);
    }
}
