/*
 * Runs the signed-in user's account center: loading profile info, changing the password, binding a
 * phone with an SMS code and binding a username and password. Each server request builds a TreeMap
 * of parameters in ParamComparator order and posts it as "str" with its signature and the app id.
 * A callback class then receives the result together with the activity. init only starts the
 * profile request, and showUserCenter builds the main view from an account, a display name and a
 * phone. The handler, countdown, countdownRunnable and sendCodeButton fields form shared state for
 * the SMS code button.
 */
package com.lanlaria.sdk.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ParamComparator;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEUserCenterViewActivity extends BaseViewActivity {

	/**
	 * Assigned each time the bind-phone dialog opens, so it always points at the button of the
	 * most recently shown dialog.
	 */
	Button sendCodeButton;
	/**
	 * An activity is constructed on the main thread, so runnables posted to this handler run
	 * there.
	 */
	Handler handler = new Handler();
	/**
	 * Starts at 60; resetCountdown puts it back to 60.
	 */
	int countdown = 60;
	/**
	 * Built with this activity, so it has access to countdown, handler and sendCodeButton.
	 */
	Runnable countdownRunnable = new UserCenterCountdownTask(this);

	protected final void init() {
		// Builds no view itself; the screen content depends on what UserInfoCallback does with the
		// Personal response.
		loadUserInfo();
	}

	final void loadUserInfo() {
		Map<String, String> params = new TreeMap<String, String>(new ParamComparator());
		// The access token is sent under the key "openid", as in the other account requests in
		// this class.
		params.put("openid", SdkManager.getAccessToken());

		String appid = SdkManager.getAppId();
		String encodedParams = encodeParams(params);
		// encodeParams and sign read the same sorted map, so "str" and "sign" describe the same
		// parameters.
		String sign = sign(params);

		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", appid);
		data.put("str", encodedParams);
		data.put("sign", sign);

		HttpHelper.post(this, "https://" + "platform.example" + "/v2/default/Personal", data, new UserInfoCallback(this));
	}

	/**
	 * Posts the new password with the access token; the dialog goes to ModifyPasswordCallback
	 * together with the activity.
	 */
	static void changePassword(AXEUserCenterViewActivity activity, String newPassword, BaseDialog dialog) {
		Map<String, String> params = new TreeMap<String, String>(new ParamComparator());
		params.put("openid", SdkManager.getAccessToken());
		params.put("newpwd", newPassword);

		String appid = SdkManager.getAppId();
		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", appid);
		data.put("str", encodeParams(params));
		data.put("sign", sign(params));

		HttpHelper.post(activity, "https://" + "platform.example" + "/v2/default/ChangePwd", data, new ModifyPasswordCallback(activity, dialog));
	}

	static void bindPhone(AXEUserCenterViewActivity activity, String phone, String code, BaseDialog dialog) {
		Map<String, String> params = new TreeMap<String, String>(new ParamComparator());
		// The TreeMap's comparator, not insertion order, fixes the sequence of parameters, so
		// putting phone first here does not change the encoded string.
		params.put("phone", phone);
		params.put("openid", SdkManager.getAccessToken());
		params.put("code", code);

		String appid = SdkManager.getAppId();
		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", appid);
		data.put("str", encodeParams(params));
		data.put("sign", sign(params));

		HttpHelper.post(activity, "https://" + "platform.example" + "/v2/default/BindPhone", data, new BindPhoneCallback(activity, dialog));
	}

	// an empty account shows only the bind-account entry
	static void showUserCenter(AXEUserCenterViewActivity activity, String account, String displayName, String phone) {
		activity.mainLayout.removeAllViews();
		View view = activity.inflateLayout("axe_layout_dialog_user_center");
		activity.findViewInLayout(view, "ivBack").setOnClickListener(new CloseActivityClick(activity));
		((TextView) activity.findViewInLayout(view, "tv_username")).setText(displayName);

		LinearLayout bindAccountItem = (LinearLayout) activity.findViewInLayout(view, "ll_bind_account");
		LinearLayout bindPhoneItem = (LinearLayout) activity.findViewInLayout(view, "ll_bind_phone");
		LinearLayout modifyPasswordItem = (LinearLayout) activity.findViewInLayout(view, "ll_modify_password");
		TextView bindPhoneText = (TextView) activity.findViewInLayout(view, "tvBindPhone");

		if (isNullOrEmpty(account)) {
			bindAccountItem.setVisibility(View.VISIBLE);
			bindPhoneItem.setVisibility(View.GONE);
			modifyPasswordItem.setVisibility(View.GONE);
		} else {
			bindAccountItem.setVisibility(View.GONE);
			modifyPasswordItem.setVisibility(View.VISIBLE);
			bindPhoneItem.setVisibility(View.VISIBLE);
			// The label depends only on whether phone is empty; the bind-phone item stays visible
			// in both cases.
			bindPhoneText.setText(activity.getStringByName(isNullOrEmpty(phone) ? "axe_usercenter_bind_phone" : "axe_usercenter_phone_binded"));
		}

		// Listeners are set on all three items even when some are hidden; a GONE view takes no
		// clicks, so only the visible entries respond.
		modifyPasswordItem.setOnClickListener(new OpenModifyPasswordClick(activity));
		bindPhoneItem.setOnClickListener(new BindPhoneClick(activity, phone));
		bindAccountItem.setOnClickListener(new OpenBindAccountClick(activity));
		activity.addCenteredView(view);
	}

	static void bindAccount(AXEUserCenterViewActivity activity, String username, String password, BaseDialog dialog) {
		Map<String, String> params = new TreeMap<String, String>(new ParamComparator());
		params.put("openid", SdkManager.getAccessToken());
		params.put("username", username);
		params.put("userpwd", password);

		String appid = SdkManager.getAppId();
		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", appid);
		data.put("str", encodeParams(params));
		data.put("sign", sign(params));

		// The username is both sent and handed to BindAccountCallback.
		HttpHelper.post(activity, "https://" + "platform.example" + "/v2/default/BindAccount", data, new BindAccountCallback(activity, dialog, username));
	}

	static void showModifyPasswordDialog(AXEUserCenterViewActivity activity) {
		// Each call builds a new dialog, so its fields start empty every time it opens.
		BaseDialog dialog = new BaseDialog("axe_layout_dialog_modify_pass", activity);
		activity.findDialogView(dialog, "rl_back").setOnClickListener(new ModifyPasswordDialogBackClick(activity, dialog));
		((TextView) activity.findDialogView(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_modify_password"));

		EditText passwordInput = (EditText) activity.findDialogView(dialog, "et_new_password");
		((CheckBox) activity.findDialogView(dialog, "cbPassView")).setOnCheckedChangeListener(new ModifyPasswordToggle(activity, passwordInput));
		EditText confirmInput = (EditText) activity.findDialogView(dialog, "et_new_repassword");
		((CheckBox) activity.findDialogView(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new ModifyPasswordConfirmToggle(activity, confirmInput));

		activity.findDialogView(dialog, "btn_right_now").setOnClickListener(new ModifyPasswordSubmitClick(activity, passwordInput, confirmInput, dialog));
		dialog.show();
	}

	static void showBindPhoneDialog(AXEUserCenterViewActivity activity) {
		BaseDialog dialog = new BaseDialog("axe_layout_dialog_bind_phone", activity);
		activity.findDialogView(dialog, "rl_back").setOnClickListener(new BindPhoneDialogBackClick(activity, dialog));
		((TextView) activity.findDialogView(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_phone"));

		EditText phoneInput = (EditText) activity.findDialogView(dialog, "et_input_phone");
		activity.findDialogView(dialog, "ll_phone_delete").setOnClickListener(new BindPhoneClearPhoneClick(activity, phoneInput));
		EditText codeInput = (EditText) activity.findDialogView(dialog, "et_phone_code");
		(activity.sendCodeButton = (Button) activity.findDialogView(dialog, "btnCode")).setOnClickListener(new BindPhoneSendCodeClick(activity, phoneInput));

		activity.findDialogView(dialog, "btn_bind_now").setOnClickListener(new BindPhoneSubmitClick(activity, phoneInput, codeInput, dialog));
		dialog.show();
	}

	static void showBindAccountDialog(AXEUserCenterViewActivity activity) {
		BaseDialog dialog = new BaseDialog("axe_layout_dialog_bind_account", activity);
		activity.findDialogView(dialog, "rl_back").setOnClickListener(new BindAccountDialogBackClick(activity, dialog));
		((TextView) activity.findDialogView(dialog, "tvTitle")).setText(activity.getStringByName("axe_usercenter_bind_account"));

		EditText accountInput = (EditText) activity.findDialogView(dialog, "et_account");
		activity.findDialogView(dialog, "ll_account_delete").setOnClickListener(new BindAccountClearAccountClick(activity, accountInput));
		EditText passwordInput = (EditText) activity.findDialogView(dialog, "et_password");
		((CheckBox) activity.findDialogView(dialog, "cbPassView")).setOnCheckedChangeListener(new BindAccountPasswordToggle(activity, passwordInput));
		EditText confirmInput = (EditText) activity.findDialogView(dialog, "et_confirm_password");
		((CheckBox) activity.findDialogView(dialog, "cbPassAgainView")).setOnCheckedChangeListener(new BindAccountConfirmToggle(activity, confirmInput));

		activity.findDialogView(dialog, "btn_bind").setOnClickListener(new BindAccountSubmitClick(activity, accountInput, passwordInput, confirmInput, dialog));
		dialog.show();
	}

	static void sendCode(AXEUserCenterViewActivity activity, String phone) {
		Map<String, String> params = new TreeMap<String, String>(new ParamComparator());
		params.put("phone", phone);
		// The type value is fixed at "3" for this request.
		params.put("type", "3");

		String appid = SdkManager.getAppId();
		Map<String, String> data = new HashMap<String, String>();
		data.put("appid", appid);
		data.put("str", encodeParams(params));
		data.put("sign", sign(params));

		HttpHelper.post(activity, "https://" + "platform.example" + "/v2/default/SendCode", data, new BindPhoneSendCodeCallback(activity));
	}

	/**
	 * Returns the new value so a caller can reset and read it in one expression.
	 */
	static int resetCountdown(AXEUserCenterViewActivity activity) {
		activity.countdown = 60;
		return 60;
	}
}
