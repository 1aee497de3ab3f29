package com.lanlaria.mixsdk.view;

final class HideRunnable implements Runnable {
    final AEXLoadingIndicatorView view;

    HideRunnable(AEXLoadingIndicatorView paramAEXLoadingIndicatorView) {
        this.view = paramAEXLoadingIndicatorView;
    }

    @Override
    public final void run() {
        AEXLoadingIndicatorView.clearPostedHide(this.view);
        // -1 means no showing is in progress. Visibility 8 is View.GONE.
        this.view.startTime = -1L;
        this.view.setVisibility(8);
    }
}
