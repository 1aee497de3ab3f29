package com.lanlaria.mixsdk.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it when loading finishes. Every new page or
 * redirect shows it again.
 */
final class ProgressWebViewClient extends WebViewClient {
    final ProtocolWebDialog owner;
    final ProgressBar progressBar;

    ProgressWebViewClient(ProtocolWebDialog dialog, ProgressBar progressBar) {
        this.owner = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
