/*
 * Runs password recovery in two screens drawn into the shared mainLayout: a phone-and-code screen
 * built by init, then a new-password screen built by showResetPasswordView. Each static request
 * helper orders its fields in a TreeMap using ParamComparator. It then wraps them as appid, an
 * encoded str and a sign, and posts them with a callback object that holds this activity. Sending
 * a code uses type "2", verifying posts phone and code, and the reset form's submit listener is
 * given the openId passed to showResetPasswordView. countdownSeconds, handler and countdownTask
 * belong to the resend timer.
 */
package com.lanlaria.sdk.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlaria.sdk.constant.ParamComparator;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AXEFindPassViewActivity extends BaseViewActivity {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler();
    /**
     * Seconds left on the resend timer; it starts at 60, the same value onCountdownFinished
     * restores.
     */
    int countdownSeconds = 60;
    Runnable countdownTask = new FindPassCountdownTask(this);
    /**
     * Set in init to the send-code button; it is null until init has run.
     */
    Button codeButton;

    // 校验手机号和验证码
    static void requestForgetPassword(AXEFindPassViewActivity activity, String phone, String code) {
        // The TreeMap with ParamComparator fixes the field order whatever the put order, so str
        // and sign are always computed over the same ordering.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("phone", phone);
        params.put("code", code);
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        // str and sign both come from the same ordered params. The outer map is a plain HashMap
        // because only its keys matter, not their order.
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/ForgetPwd", map, new FindPassVerifyCallback(activity));
    }

    // 提交新密码
    static void requestChangePassword(AXEFindPassViewActivity activity, String openId, String newPassword) {
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("openid", openId);
        params.put("newpwd", newPassword);
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/ChangePwd", map, new FindPassResetCallback(activity));
    }

    // 发送找回密码验证码
    static void requestSendCode(AXEFindPassViewActivity activity, String phone) {
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("phone", phone);
        // type "2" marks a recovery code; the login screen posts "1" to the same endpoint.
        params.put("type", "2");
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/SendCode", map, new FindPassSendCodeCallback(activity));
    }

    // 倒计时结束，重置为 60 秒
    static void onCountdownFinished(AXEFindPassViewActivity activity) {
        activity.countdownSeconds = 60;
    }

    // 显示重置密码界面
    static void showResetPasswordView(AXEFindPassViewActivity activity, String openId) {
        // Clears the phone screen first so that only the reset form remains in mainLayout.
        activity.mainLayout.removeAllViews();
        View layout = activity.inflateLayout("axe_layout_dialog_findpass_reset");
        activity.findViewInLayout(layout, "rl_back").setOnClickListener(new FindPassResetBackClick(activity));
        ((TextView) activity.findViewInLayout(layout, "tvTitle")).setText(activity.getStringByName("axe_modify_reset"));
        EditText newPasswordEditText = (EditText) activity.findViewInLayout(layout, "et_new_password");
        ((CheckBox) activity.findViewInLayout(layout, "cbPassView")).setOnCheckedChangeListener(new FindPassNewPasswordToggle(activity, newPasswordEditText));
        EditText repeatPasswordEditText = (EditText) activity.findViewInLayout(layout, "et_new_repassword");
        ((CheckBox) activity.findViewInLayout(layout, "cbPassAgainView")).setOnCheckedChangeListener(new FindPassRepeatPasswordToggle(activity, repeatPasswordEditText));
        // The submit listener receives both password fields and the openId; that openId is what
        // carries the verified account from the first screen into this one.
        activity.findViewInLayout(layout, "btn_right_now").setOnClickListener(new FindPassResetSubmitClick(activity, newPasswordEditText, repeatPasswordEditText, openId));
        activity.addCenteredView(layout);
    }

    /**
     * Clearing mainLayout before inflating means only the phone screen is shown, whatever had been
     * added before.
     */
    @Override
    protected final void init() {
        mainLayout.removeAllViews();
        View layout = inflateLayout("axe_layout_dialog_findpass_phone");
        findViewInLayout(layout, "rl_back").setOnClickListener(new FindPassPhoneBackClick(this));
        TextView titleTextView = (TextView) findViewInLayout(layout, "tvTitle");
        titleTextView.setText(getStringByName("axe_find_pass_verify_phone"));
        final EditText phoneEditText = (EditText) findViewInLayout(layout, "et_input_phone");
        findViewInLayout(layout, "ll_phone_delete").setOnClickListener(new FindPassClearPhoneClick(this, phoneEditText));
        final EditText codeEditText = (EditText) findViewInLayout(layout, "et_phone_code");
        codeButton = (Button) findViewInLayout(layout, "btnCode");
        codeButton.setOnClickListener(new FindPassSendCodeClick(this, phoneEditText));
        findViewInLayout(layout, "bt_verify_now").setOnClickListener(new FindPassVerifyClick(this, phoneEditText, codeEditText));
        addCenteredView(layout);
    }
}
