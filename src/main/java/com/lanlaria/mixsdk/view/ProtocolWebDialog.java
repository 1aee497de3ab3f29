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

/**
 * Full-screen, non-cancelable dialog showing a title and a web page. Only btn_ok closes it.
 */
public final class ProtocolWebDialog extends Dialog {
    public ProtocolWebDialog(Activity paramActivity, String paramString1, String paramString2) {
        super(paramActivity, ResourceUtil.getStyleId(paramActivity, "CustomDialog"));
        setContentView(ResourceUtil.getLayoutId(paramActivity, "sdk_layout_view_protocol"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window localWindow = getWindow();
        localWindow.setBackgroundDrawableResource(17170445);
        localWindow.setDimAmount(0.0F);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Width and height -1 are MATCH_PARENT, so the dialog fills the window.
        localLayoutParams.width = -1;
        localLayoutParams.height = -1;
        ((TextView) findViewById(ResourceUtil.getId(paramActivity, "tvTitle"))).setText(paramString1);
        WebView localWebView = (WebView) findViewById(ResourceUtil.getId(paramActivity, "webview"));
        localWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebView.getSettings().setJavaScriptEnabled(true);
        localWebView.getSettings().setLoadWithOverviewMode(true);
        ProgressBar localProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(paramActivity, "pbprogress"));
        // The progress bar is hidden only by the client set below, when a page finishes loading.
        localWebView.loadUrl(paramString2);
        findViewById(ResourceUtil.getId(paramActivity, "btn_ok")).setOnClickListener(new DismissClickListener(this));
        localWebView.setWebViewClient(new ProgressWebViewClient(this, localProgressBar));
    }
}
