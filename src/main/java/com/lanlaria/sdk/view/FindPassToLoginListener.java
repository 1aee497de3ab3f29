package com.lanlaria.sdk.view;

import android.content.Intent;
import android.view.View;

final class FindPassToLoginListener implements View.OnClickListener {
	final AXEFindPassViewActivity activity;

	FindPassToLoginListener(AXEFindPassViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity.activity, AXELoginViewActivity.class));
		this.activity.finish();
		this.activity.overridePendingTransition(0, 0);
	}
}
