package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Forwards every click to the activity's showProtocolDialog, ignoring which view was clicked.
 */
final class ViewClickListener implements View.OnClickListener {

	ViewClickListener(AXELoginViewActivity activity) {
		this.activity = activity;
	}

	final AXELoginViewActivity activity;

	@Override
	public final void onClick(View view) {
		AXELoginViewActivity.showProtocolDialog(this.activity);
	}
}
