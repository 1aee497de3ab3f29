package com.lanlaria.mixsdk.view;

final class ShowRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    ShowRunnable(AEXLoadingIndicatorView paramAEXLoadingIndicatorView) {
        this.view = paramAEXLoadingIndicatorView;
    }

    @Override
    public final void run() {
        AEXLoadingIndicatorView.clearPostedShow(this.view);
        // Becomes visible only if not dismissed meanwhile, and records the show time. Visibility 0
        // is View.VISIBLE.
        if (!this.view.dismissed) {
            this.view.startTime = System.currentTimeMillis();
            this.view.setVisibility(0);
        }
    }
}
