/*
 * Full-screen, non-cancelable dialog that shows a title and loads one URL in a WebView with
 * JavaScript enabled. A ProgressWebViewClient shows and hides the progress bar as pages start and
 * finish, and the btn_ok button closes the dialog through DismissClickListener.
 */
package com.lanlaria.mixsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;

public final class ProtocolWebDialog extends Dialog {
    public ProtocolWebDialog(Activity activity, String title, String url) {
        super(activity, ResourceUtil.getStyleId(activity, "CustomDialog"));
        setContentView(ResourceUtil.getLayoutId(activity, "sdk_layout_view_protocol"));
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored, so btn_ok is how the user leaves.
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A transparent background and no dimming leave the look to the layout.
        window.setDimAmount(0.0F);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        ((TextView) findViewById(ResourceUtil.getId(activity, "tvTitle"))).setText(title);
        WebView webView = (WebView) findViewById(ResourceUtil.getId(activity, "webview"));
        // Single-column layout together with overview mode fits the page to the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        ProgressBar progressBar = (ProgressBar) findViewById(ResourceUtil.getId(activity, "pbprogress"));
        webView.loadUrl(url);
        findViewById(ResourceUtil.getId(activity, "btn_ok")).setOnClickListener(new DismissClickListener(this));
        webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
    }
}
