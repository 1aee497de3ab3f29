/*
 * Base for the SDK's dialogs: inflates a layout looked up by name, applies the named SDK style and
 * makes the window full width and as tall as its content. Back presses and touches outside are
 * ignored, so only the dialog's own views can close it.
 */
package com.lanlaria.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlaria.sdk.constant.ResourceUtils;

public class BaseDialog extends Dialog {
	protected Activity activity;

	public BaseDialog(String resName, Activity activity) {
		super(activity, ResourceUtils.getStyleId(activity, "axe_dialog_style"));
		this.activity = activity;
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		int resId = ResourceUtils.getLayoutId(this.activity, resName);
		this.setContentView(this.getLayoutInflater().inflate(resId, null));

		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}

	/**
	 * Looks the id up by name through ResourceUtils for this dialog's context, then searches the
	 * dialog's content for it.
	 */
	protected final View findViewByName(String name) {
		return this.findViewById(ResourceUtils.getId(this.getContext(), name));
	}
}
