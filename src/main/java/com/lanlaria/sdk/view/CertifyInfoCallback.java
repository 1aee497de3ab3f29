/*
 * Applies a real-name certification reply to the current SDK account. On code zero with data, it
 * copies the certified, adult and age fields into the account from SdkManager, stores it back,
 * saves it under the last-account key, then asks the activity to re-check real-name status. Other
 * codes show the message.
 */
package com.lanlaria.sdk.view;

import com.lanlaria.sdk.http.JsonCallback;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.model.AXEAccount;

import org.json.JSONObject;

final class CertifyInfoCallback implements JsonCallback {

    final AXELoginViewActivity activity;

    CertifyInfoCallback(AXELoginViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) throws Exception {
        if (code == 0) {
            // A zero code with null data does nothing: no toast and no real-name check.
            if (data != null) {
                boolean isCertified = data.optBoolean("is_certified");
                boolean isAdult = data.optBoolean("is_adult");
                AXEAccount account = SdkManager.getAccount();
                account.is_certified = isCertified;
                account.is_adult = isAdult;
                account.age = data.optInt("age");
                SdkManager.setAccount(account);
                DeviceUtils.saveObject(this.activity.activity, "tag_last_account", account);
                this.activity.checkRealName(account);
            }
        } else {
            activity.showToast(msg);
        }
    }

}
