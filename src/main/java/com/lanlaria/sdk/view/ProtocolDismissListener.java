/*
 * Click listener that only dismisses the protocol dialog it was built with.
 */
package com.lanlaria.sdk.view;

import android.view.View;

final class ProtocolDismissListener implements View.OnClickListener {

    final AXEProtocolDialog dialog;

    ProtocolDismissListener(AXEProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
