package com.lanlaria.mixsdk.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it when loading finishes. 0 is View.VISIBLE
 * and 8 is View.GONE. Every new page or redirect shows it again.
 */
final class ProgressWebViewClient extends WebViewClient {
    final ProtocolWebDialog owner;
    final ProgressBar progressBar;

    ProgressWebViewClient(ProtocolWebDialog paramProtocolWebDialog, ProgressBar paramProgressBar) {
        this.owner = paramProtocolWebDialog;
        this.progressBar = paramProgressBar;
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        this.progressBar.setVisibility(8);
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        this.progressBar.setVisibility(0);
    }
}
