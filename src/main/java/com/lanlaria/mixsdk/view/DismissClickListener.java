/*
 * Closes the owning ProtocolWebDialog on click; that dialog ignores back presses and outside taps,
 * so its button relies on this listener.
 */
package com.lanlaria.mixsdk.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ProtocolWebDialog owner;

    DismissClickListener(ProtocolWebDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismiss();
    }
}
