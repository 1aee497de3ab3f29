package com.lanlaria.mixsdk.view;

import android.view.View;

final class ShowRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    ShowRunnable(AEXLoadingIndicatorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AEXLoadingIndicatorView.clearPostedShow(this.view);
        // Becomes visible only if not dismissed meanwhile, and records the show time.
        if (!this.view.dismissed) {
            this.view.startTime = System.currentTimeMillis();
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
