/*
 * Hides an AEXLoadingIndicatorView: after calling its clearPostedHide helper, it resets the start
 * time and sets the view to GONE, which also frees its layout space.
 */
package com.lanlaria.mixsdk.view;

import android.view.View;

final class HideRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    HideRunnable(AEXLoadingIndicatorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AEXLoadingIndicatorView.clearPostedHide(this.view);
        // -1 means no showing is in progress.
        this.view.startTime = -1L;
        this.view.setVisibility(View.GONE);
    }
}
