/*
 * Handles the decline button of a ProtocolDialog: it closes the dialog, then reports the refusal
 * to the dialog's listener when one has been set.
 */
package com.lanlaria.mixsdk.view;

import android.view.View;

final class DisagreeClickListener implements View.OnClickListener {
    final ProtocolDialog owner;

    DisagreeClickListener(ProtocolDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.dismiss();
        if (this.owner.listener != null) {
            this.owner.listener.onProtocolDonotAgree();
        }
    }
}
