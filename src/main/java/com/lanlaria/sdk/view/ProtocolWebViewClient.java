/*
 * Ties a progress bar to page loading in the protocol dialog's web view. The bar is shown each
 * time a page starts loading and hidden when that page finishes.
 */
package com.lanlaria.sdk.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

final class ProtocolWebViewClient extends WebViewClient {

    final AXEProtocolDialog dialog;
    final ProgressBar progressBar;

    ProtocolWebViewClient(AXEProtocolDialog dialog, ProgressBar progressBar) {
        this.dialog = dialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // GONE rather than INVISIBLE, so the bar stops taking layout space once loading ends.
        progressBar.setVisibility(View.GONE);
    }

}
