package com.lanlaria.sdk.view;

import android.view.View;

/**
 * Forwards every click to the activity's showProtocolDialog, ignoring which view was clicked.
 */
final class RegisterProtocolClick implements View.OnClickListener {

	RegisterProtocolClick(AXELoginViewActivity activity) {
		this.activity = activity;
	}

	final AXELoginViewActivity activity;

	@Override
	public final void onClick(View view) {
		// Opens the same agreement dialog as the login chooser's protocol link, with no
		// precondition.
		AXELoginViewActivity.showProtocolDialog(this.activity);
	}
}
