/*
 * Shows a dialog whose web view loads the service protocol page, passes the progress bar to the
 * page's web client, and gives the OK button a listener bound to this dialog.
 */
package com.lanlaria.sdk.view;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class AXEProtocolDialog extends BaseDialog {
	public AXEProtocolDialog(Activity activity) {
		super("axe_layout_dialog_protocol", activity);

		WebView webview = (WebView) findViewByName("webview");
		ProgressBar pbprogress = (ProgressBar) findViewByName("pbprogress");

		webview.loadUrl("https://" + "platform.example" + "/doc/protocol.html");
		findViewByName("btn_ok").setOnClickListener(new ProtocolDismissListener(this));
		webview.setWebViewClient(new ProtocolWebViewClient(this, pbprogress));
	}
}
