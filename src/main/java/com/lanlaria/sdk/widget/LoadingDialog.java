/*
 * Builds a dialog whose style and loading layout are looked up by resource name at runtime.
 */
package com.lanlaria.sdk.widget;

import android.app.Dialog;
import android.content.Context;

import com.lanlaria.sdk.constant.ResourceUtils;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, ResourceUtils.getStyleId(context, "axe_dialog_style"));
		setContentView(ResourceUtils.getLayoutId(context, "axe_layout_dialog_loading"));
	}
}
