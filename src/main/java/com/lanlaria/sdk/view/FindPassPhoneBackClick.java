/*
 * Back button on the find-password phone step: replaces this screen with the login activity.
 */
package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class FindPassPhoneBackClick implements View.OnClickListener {
	final AXEFindPassViewActivity activity;

	FindPassPhoneBackClick(AXEFindPassViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The outer activity's activity field serves as the Intent's context.
		this.activity.startActivity(new Intent(this.activity.activity, AXELoginViewActivity.class));
		this.activity.finish();
		// Zero for both resources turns off the enter and exit animations.
		this.activity.overridePendingTransition(0, 0);
	}
}
