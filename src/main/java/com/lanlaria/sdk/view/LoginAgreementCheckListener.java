/*
 * Flips the login screen's agreement flag on each click and sets the check icon to match the new
 * value.
 */
package com.lanlaria.sdk.view;

import android.view.View;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.ResourceUtils;

final class LoginAgreementCheckListener implements View.OnClickListener {
	final AXELoginViewActivity loginActivity;
	final ImageView checkIcon;

	LoginAgreementCheckListener(AXELoginViewActivity loginActivity, ImageView checkIcon) {
		this.loginActivity = loginActivity;
		this.checkIcon = checkIcon;
	}

	@Override
	public final void onClick(View v) {
		// The flag lives on the activity, so every listener that reads protocolChecked sees the
		// change at once.
		this.loginActivity.protocolChecked = !this.loginActivity.protocolChecked;
		int onResId = ResourceUtils.getDrawableResource(this.loginActivity.activity, "axe_icon_check_on");
		int offResId = ResourceUtils.getDrawableResource(this.loginActivity.activity, "axe_icon_check_off");
		this.checkIcon.setImageResource(this.loginActivity.protocolChecked ? onResId : offResId);
	}
}
