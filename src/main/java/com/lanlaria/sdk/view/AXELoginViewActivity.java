/*
 * Runs the SDK login screens inside one activity by swapping layouts in mainLayout: a method
 * chooser, the account, phone and register forms, a real-name form and a delayed auto-login view.
 * At start, init registers a receiver for the WeChat auth broadcast. If an account was stored
 * earlier, init posts its openid and token to CheckToken; otherwise it shows the chooser. Every
 * server request signs fields ordered by ParamComparator. handleLoginSuccess turns a reply into a
 * stored AXEAccount, and checkRealName then picks between the real-name form, the exit broadcast
 * and the game's onLoginResult.
 */
package com.lanlaria.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.constant.ParamComparator;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.BaseViewActivity;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.http.HttpHelper;
import com.lanlaria.sdk.listener.CallbackListener;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

// 登录界面
public class AXELoginViewActivity extends BaseViewActivity {

    /**
     * Set by cancelAutoLogin (switch account) so the pending PostLoginRunnable skips the login;
     * showAutoLogin resets it to false before the view appears.
     */
    boolean autoLoginCancelled = false;
    /**
     * Posts the delayed PostLoginRunnable from showAutoLogin. Both handlers use the no-argument
     * constructor, so they bind to the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler();
    Handler countdownHandler = new Handler();

    /**
     * Seconds left before another login code can be requested; resetCountdown puts it back to 60.
     */
    int countdownSeconds = 60;
    /**
     * 阅读条款是否被勾选
     */
    boolean protocolChecked = true;
    /**
     * Registered in init for the WeChat auth action and unregistered in onDestroy. The pairing
     * matters because unregisterReceiver throws IllegalArgumentException for a receiver that was
     * never registered.
     */
    private BroadcastReceiver wxAuthReceiver = new WxAuthReceiver(this);

    /**
     * Of the two Tencent listeners, qqAuthListener is the one that onActivityResult hands to the
     * Tencent SDK.
     */
    IUiListener qqUserInfoListener = new QqUserInfoListener(this);
    IUiListener qqAuthListener = new QqLoginResultListener(this);

    /**
     * showPhoneLogin sets this to the send-code button of the phone screen it builds. It is null
     * until that screen exists, and it is replaced each time the screen is rebuilt.
     */
    Button codeButton;
    Runnable countdownRunnable = new LoginCountdownTask(this);

    /**
     * 登录验证后显示实名
     *
     * @param account 账号
     */
    void checkRealName(AXEAccount account) {
        // Certification is decided only by is_certified, and is_adult is never read here. An
        // uncertified account gets the real-name form whatever its age.
        if (!account.is_certified) {
            // 未实名
            mainLayout.removeAllViews();
            View layout = inflateLayout("axe_layout_add_realname");
            findViewInLayout(layout, "btnCancel").setOnClickListener(new RealNameCancelClick(this));
            TextView title = (TextView) findViewInLayout(layout, "tvTitle");
            title.setText(getStringByName("axe_realname"));
            final EditText nameEditText = (EditText) findViewInLayout(layout, "et_name");
            findViewInLayout(layout, "ll_name_delete").setOnClickListener(new RealNameClearNameClick(this, nameEditText));
            final EditText idEditText = (EditText) findViewInLayout(layout, "et_idcard");
            findViewInLayout(layout, "ll_id_delete").setOnClickListener(new RealNameClearIdCardClick(this, idEditText));
            findViewInLayout(layout, "btnConfirm").setOnClickListener(new RealNameSubmitListener(this, nameEditText, idEditText));
            addCenteredView(layout);
        } else {
            // 已实名
            int age = account.getAge();
            // The activity is finished before either outcome, so the exit broadcast or
            // onLoginResult happens while the login UI is already closing.
            finish();
            // The age gate uses the age field: exactly 18 passes. handleLoginSuccess reads age
            // with optInt, so a reply without an age gives 0, and a certified account then takes
            // the exit path.
            if (age < 18) {
                // The broadcast goes out through the base class's activity field, and msg carries
                // a name of the same form that getStringByName takes, not display text.
                Intent intent = new Intent("INTENT_ACTION_EXIT_GAME");
                intent.putExtra("msg", "axe_real_name_adult_18_exit");
                activity.sendBroadcast(intent);
            } else {
                final CallbackListener listener = AXEGameSDK.getInstance().getCallbackListener();
                // With no listener registered, a successful login ends at finish() and the game is
                // not told.
                if (listener != null) {
                    // 回调登录成功
                    listener.onLoginResult(account);
                }
            }
        }
    }

    // 手机号验证码登录
    static void requestPhoneLogin(AXELoginViewActivity activity, String phone, String code) {
        // Phone login adds device info and the channel id to the signed fields; PhoneLoginCallback
        // receives the reply.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("phone", phone);
        params.put("code", code);
        params.put("info", DeviceUtils.getDeviceInfo(activity));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/LoginPhone", map, new PhoneLoginCallback(activity));
    }

    // 账号密码登录
    static void requestAccountLogin(AXELoginViewActivity activity, String username, String password, AXEAccountType type) {
        // Unlike phone, register and third-party login, this request carries no channelid. The
        // account type never goes to the server; it is handed to AccountLoginCallback.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("username", username);
        params.put("userpwd", password);
        params.put("info", DeviceUtils.getDeviceInfo(activity));
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/LoginUserName", map, new AccountLoginCallback(activity, type));
    }

    // 解析登录结果并保存账号
    static void handleLoginSuccess(AXELoginViewActivity activity, JSONObject object, AXEAccountType accountType) {
        // optString gives an empty string for a missing key, so a reply without openid or token
        // still builds an account instead of throwing.
        String openId = object.optString("openid");
        String token = object.optString("token");
        // It is the openid, not the token, that goes into SdkManager.setAccessToken;
        // requestCertification reads it back through getAccessToken as its openid field.
        SdkManager.setAccessToken(openId);
        AXEAccount account = new AXEAccount(openId, token);
        account.accountType = accountType;
        // The server's nickname becomes username, which showAutoLogin displays on the next start.
        account.username = object.optString("nickname");
        // optBoolean and optInt default to false and 0 for missing keys; checkRealName reads those
        // as uncertified and under 18.
        account.is_certified = object.optBoolean("is_certified");
        account.is_adult = object.optBoolean("is_adult");
        account.age = object.optInt("age");
        // The account is kept both in SdkManager and on the device under tag_last_account. init
        // reads that key on the next start and checks its token before offering auto-login.
        SdkManager.setAccount(account);
        DeviceUtils.saveObject(activity.activity, "tag_last_account", account);
        Log.e("tag", "====a===" + account.open_id);
        // Called only after saving, so the account is already stored if checkRealName shows the
        // real-name form or finishes the activity.
        activity.checkRealName(account);
    }

    // 保存QQ授权信息
    static void saveQqToken(JSONObject object) {
        // getString throws when a key is missing, and the catch returns quietly, so a reply
        // lacking any of the three fields leaves the Tencent session unchanged. Values that are
        // present but empty are skipped by the isEmpty checks, so the token and openid are only
        // ever set together.
        try {
            String accessToken = object.getString("access_token");
            String expiresIn = object.getString("expires_in");
            String openId = object.getString("openid");
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                SdkManager.getTencent().setAccessToken(accessToken, expiresIn);
                SdkManager.getTencent().setOpenId(openId);
            }
        } catch (Exception e) {
            return;
        }
    }

    // 显示自动登录界面，延迟后继续登录
    static void showAutoLogin(AXELoginViewActivity activity, AXEAccount account) {
        // Reset before the new task is posted, so a cancel from an earlier auto-login view does
        // not skip this one.
        activity.autoLoginCancelled = false;
        View layout = activity.inflateLayout("axe_layout_auto_login");
        TextView usernameTextView = (TextView) activity.findViewInLayout(layout, "tv_username");
        String name;
        // The QQ type gets the prefix "QQ ", and TYPE_ACCOUNT_WEIXIN, TYPE_ACCOUNT_PHONE and
        // TYPE_ACCOUNT_AXEUSER each get their own fixed prefix followed by a space. Any other
        // type, null included, shows the bare username.
        if (account.accountType == AXEAccountType.TYPE_ACCOUNT_QQ) {
            name = "QQ " + account.username;
        } else if (account.accountType == AXEAccountType.TYPE_ACCOUNT_WEIXIN) {
            name = "\u5fae\u4fe1 " + account.username;
        } else if (account.accountType == AXEAccountType.TYPE_ACCOUNT_PHONE) {
            name = "\u624b\u673a " + account.username;
        } else if (account.accountType != AXEAccountType.TYPE_ACCOUNT_AXEUSER) {
            name = account.username;
        } else {
            name = "\u8d26\u53f7 " + account.username;
        }
        usernameTextView.setText(name);
        activity.findViewInLayout(layout, "btn_switch_account").setOnClickListener(new LogoutClick(activity));
        // This view is added on top of whatever mainLayout holds, since nothing is removed first,
        // and it gets its own centred layout params instead of going through addCenteredView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        activity.mainLayout.addView(layout, layoutParams);
        // After 3000 ms PostLoginRunnable runs with this account. A switch-account tap in the
        // meantime does not remove the posted task; the task is only skipped through the flag.
        activity.handler.postDelayed(new PostLoginRunnable(activity, account), 3000L);
    }

    // 切换账号：PostLoginRunnable 只在 autoLoginCancelled 为 false 时继续，置 true 即取消待执行的自动登录
    static void cancelAutoLogin(AXELoginViewActivity activity) {
        activity.autoLoginCancelled = true;
    }

    // 倒计时结束，重置为 60 秒
    static void resetCountdown(AXELoginViewActivity activity) {
        activity.countdownSeconds = 60;
    }

    // 注册账号
    static void requestRegister(AXELoginViewActivity activity, String username, String password) {
        // Registration sends the same device and channel fields as phone login. The confirm field
        // that RegisterSubmitListener receives never reaches this request.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("username", username);
        params.put("userpwd", password);
        params.put("info", DeviceUtils.getDeviceInfo(activity));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/register", map, new RegisterCallback(activity));
    }

    // 第三方账号登录，QQ 为 2，其他为 1
    static void requestThirdLogin(AXELoginViewActivity activity, String thirdOpenId, String nickname, AXEAccountType type) {
        // The third-party id is sent as openid_third, separate from the openid that
        // handleLoginSuccess later reads from a login reply.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("openid_third", thirdOpenId);
        params.put("nickname", nickname);
        params.put("type", type == AXEAccountType.TYPE_ACCOUNT_QQ ? "2" : "1");
        params.put("info", DeviceUtils.getDeviceInfo(activity));
        params.put("channelid", AXEGameSDK.getInstance().getChannelId());
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/LoginThird", map, new ThirdLoginCallback(activity, type));
    }

    // 获取微信用户信息
    static void requestWxUserInfo(AXELoginViewActivity activity, String accessToken, String openId) {
        // A plain GET to the WeChat user info API, with the token and openid appended as query
        // parameters. Unlike the SDK's own requests it is not signed and carries no appid.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        HttpHelper.get(activity.activity, url, new WxUserInfoCallback(activity));
    }

    /**
     * Builds the login method chooser; the protocol box starts checked every time.
     */
    final void showLoginChooser() {
        // Rebuilds the chooser from nothing on every call, discarding whatever screen was showing.
        mainLayout.removeAllViews();
        View layout = inflateLayout("axe_layout_choose_login_style");

        final ImageView checkImageView = (ImageView) findViewInLayout(layout, "ivCheck");

        // 默认勾选
        protocolChecked = true;
        // protocolChecked is shared with the register screen, and showRegister sets it back to
        // true, so a box unticked here does not carry over.
        findViewInLayout(layout, "llProtocol").setOnClickListener(new LoginAgreementCheckListener(this, checkImageView));
        // 已经阅读并同意《服务协议和隐私政策协议》
        findViewInLayout(layout, "tvProtocol").setOnClickListener(new LoginChooserProtocolClick(this));
        findViewInLayout(layout, "ivBack").setOnClickListener(new LoginChooserCancelClick(this));
        findViewInLayout(layout, "rl_login_account").setOnClickListener(new OpenAccountLoginClick(this));
        findViewInLayout(layout, "rl_login_phone").setOnClickListener(new OpenPhoneLoginClick(this));
        findViewInLayout(layout, "rl_login_third_qq").setOnClickListener(new QqLoginClickListener(this));
        findViewInLayout(layout, "rl_login_third_wechat").setOnClickListener(new WechatLoginClickListener(this));
        addCenteredView(layout);
    }

    // 提交实名认证
    static void requestCertification(AXELoginViewActivity activity, String name, String idCard) {
        // The name and id number are signed like any other field. openid comes from
        // SdkManager.getAccessToken, which handleLoginSuccess fills with the login's openid, so
        // this request follows a successful login.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("name", name);
        params.put("idcard", idCard);
        params.put("openid", SdkManager.getAccessToken());
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        // Encoded and signed like the other requests; the signing order
        // still comes from the TreeMap.
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity.activity, "https://sdk.gamehub.example/v2/default/Certification", map, new CertifyInfoCallback(activity));
    }

    static void showProtocolDialog(AXELoginViewActivity activity) {
        // Opens the terms dialog over the current screen without replacing the layout.
        new AXEProtocolDialog(activity.activity).show();
    }

    // 显示账号密码登录界面
    static void showAccountLogin(AXELoginViewActivity activity) {
        activity.mainLayout.removeAllViews();
        View layout = activity.inflateLayout("axe_layout_dialog_account_login");
        activity.findViewInLayout(layout, "rl_back").setOnClickListener(new AccountLoginBackClick(activity));
        ((TextView) activity.findViewInLayout(layout, "tvTitle")).setText(activity.getStringByName("axe_login_account"));
        EditText accountEditText = (EditText) activity.findViewInLayout(layout, "et_login_input_account");
        activity.findViewInLayout(layout, "ll_login_account_delete").setOnClickListener(new AccountLoginClearAccountClick(activity, accountEditText));
        EditText passwordEditText = (EditText) activity.findViewInLayout(layout, "et_login_password");
        // Emptied on every display, so coming back to this screen never shows an earlier password.
        passwordEditText.setText("");
        passwordEditText.setTypeface(Typeface.SANS_SERIF);
        activity.findViewInLayout(layout, "tv_forget_pass").setOnClickListener(new OpenFindPassClick(activity));
        ((CheckBox) activity.findViewInLayout(layout, "cbPassView")).setOnCheckedChangeListener(new PasswordVisibleListener(activity, passwordEditText));
        activity.findViewInLayout(layout, "bt_login_right_now").setOnClickListener(new AccountLoginSubmitClick(activity, accountEditText, passwordEditText));
        activity.findViewInLayout(layout, "tv_rigester_fast").setOnClickListener(new OpenRegisterClick(activity));
        activity.addCenteredView(layout);
    }

    // 发送登录验证码
    static void requestSendCode(AXELoginViewActivity activity, String phone) {
        // type "1" marks a login code; the recovery screen posts "2" to the same endpoint. This
        // request sends no device info.
        Map<String, String> params = new TreeMap<>(new ParamComparator());
        params.put("phone", phone);
        params.put("type", "1");
        String appid = SdkManager.getAppId();
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("str", encodeParams(params));
        map.put("sign", sign(params));
        HttpHelper.post(activity, "https://sdk.gamehub.example/v2/default/SendCode", map, new LoginSendCodeCallback(activity));
    }

    // 显示手机号登录界面
    static void showPhoneLogin(AXELoginViewActivity activity) {
        activity.mainLayout.removeAllViews();
        View layout = activity.inflateLayout("axe_layout_dialog_phone_login");
        activity.findViewInLayout(layout, "rl_back").setOnClickListener(new PhoneLoginBackClick(activity));
        ((TextView) activity.findViewInLayout(layout, "tvTitle")).setText(activity.getStringByName("axe_login_phone_title"));
        EditText phoneEditText = (EditText) activity.findViewInLayout(layout, "et_input_phone");
        activity.findViewInLayout(layout, "ll_phone_delete").setOnClickListener(new PhoneLoginClearPhoneClick(activity, phoneEditText));
        EditText codeEditText = (EditText) activity.findViewInLayout(layout, "et_phone_code");
        // Overwritten on every build, so the field always points at the button of the most
        // recently built phone screen.
        activity.codeButton = (Button) activity.findViewInLayout(layout, "btnCode");
        activity.codeButton.setOnClickListener(new PhoneLoginSendCodeClick(activity, phoneEditText));
        activity.findViewInLayout(layout, "bt_login_now").setOnClickListener(new PhoneLoginSubmitClick(activity, phoneEditText, codeEditText));
        activity.addCenteredView(layout);
    }

    // 显示注册界面
    static void showRegister(AXELoginViewActivity activity) {
        activity.mainLayout.removeAllViews();
        View layout = activity.inflateLayout("axe_layout_dialog_register");
        activity.findViewInLayout(layout, "rl_back").setOnClickListener(new RegisterBackClick(activity));
        ((TextView) activity.findViewInLayout(layout, "tvTitle")).setText(activity.getStringByName("axe_login_register_tip"));
        EditText accountEditText = (EditText) activity.findViewInLayout(layout, "et_account");
        activity.findViewInLayout(layout, "ll_account_delete").setOnClickListener(new RegisterClearAccountClick(activity, accountEditText));
        EditText passwordEditText = (EditText) activity.findViewInLayout(layout, "et_password");
        ((CheckBox) activity.findViewInLayout(layout, "cbPassView")).setOnCheckedChangeListener(new RegisterPasswordToggle(activity, passwordEditText));
        EditText confirmEditText = (EditText) activity.findViewInLayout(layout, "et_confirm_password");
        ((CheckBox) activity.findViewInLayout(layout, "cbPassAgainView")).setOnCheckedChangeListener(new RePasswordVisibleListener(activity, confirmEditText));
        activity.findViewInLayout(layout, "btn_register").setOnClickListener(new RegisterSubmitListener(activity, accountEditText, passwordEditText, confirmEditText));
        ImageView checkImageView = (ImageView) activity.findViewInLayout(layout, "ivCheck");
        // 默认勾选
        activity.protocolChecked = true;
        activity.findViewInLayout(layout, "llProtocol").setOnClickListener(new RegisterAgreementCheckListener(activity, checkImageView));
        TextView protocolTextView = (TextView) activity.findViewInLayout(layout, "tvProtocol");
        // setFlags replaces every paint flag with underline alone; it does not add underline to
        // the existing flags.
        protocolTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTextView.setOnClickListener(new RegisterProtocolClick(activity));
        activity.addCenteredView(layout);
    }

    // 获取QQ UnionId
    static void requestQqUnionId(AXELoginViewActivity activity, String nickname) {
        // Shows the loading state before the asynchronous UnionInfo call. QqUnionIdListener
        // receives the nickname together with the result.
        activity.showLoading();
        new UnionInfo(activity, SdkManager.getTencent().getQQToken()).getUnionId(new QqUnionIdListener(activity, nickname));
    }

    @Override
    protected final void init() {
        // 微信登录广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanlaria.sdk.action.wxauth");
        registerReceiver(wxAuthReceiver, intentFilter);
        // A stored account is not logged in directly. Its openid and token are first checked
        // through CheckToken, and LastAccountCheckCallback is given the stored account to act on
        // the answer.
        AXEAccount account = (AXEAccount) DeviceUtils.getStoredObject(this, "tag_last_account");
        if (account != null) {
            // 有已登录用户
            Map<String, String> params = new TreeMap<>(new ParamComparator());
            params.put("openid", account.open_id);
            params.put("token", account.token);
            params.put("info", DeviceUtils.getDeviceInfo(this));
            String appid = SdkManager.getAppId();
            Map<String, String> map = new HashMap<>();
            map.put("appid", appid);
            map.put("str", encodeParams(params));
            map.put("sign", sign(params));
            HttpHelper.post(this, "https://sdk.gamehub.example/v2/default/CheckToken", map, new LastAccountCheckCallback(this, account));
        } else {
            // 未登录
            showLoginChooser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped while the activity is finishing, so a QQ result that arrives as the screen
        // closes never reaches qqAuthListener.
        if (!isFinishing()) {
            SdkManager.getTencent().onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, so this only succeeds if init has run on this
        // instance.
        unregisterReceiver(wxAuthReceiver);
    }
}
