/*
 * Tests the login activity's screens. These are the chooser and its protocol checkbox, account
 * login, registration, real-name checks, auto login of a saved account, switching account, and
 * phone login with its SMS countdown. Each test resets the SDK and uses unique names from
 * Login.name. Results are read from toasts, view visibility, AXEGameSDK's login state and the
 * account stored under "tag_last_account". Refusals checked without waiting come from local
 * checks; those behind Sdk.waitFor come back from the server.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Login.click;
import static support.Login.forget;
import static support.Login.name;
import static support.Login.phone;
import static support.Login.register;
import static support.Login.shows;
import static support.Login.string;
import static support.Login.text;
import static support.Login.toast;
import static support.Login.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.model.AXEAccount;
import com.lanlaria.sdk.model.AXEAccountType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Built like the minor id further down, "110101" then an eight-digit birth date then "1234",
     * so this holder was born on 19900101 and is an adult.
     */
    private static final String ADULT_ID = "110101199001011234";
    private StandInServer server;

    @Before
    public void setUp() {
        Sdk.reset();
        server = Sdk.server();
    }

    @Test
    public void theChooserGuardsEveryLoginWithTheProtocolBoxAndBackCancelsWith104() {
        AXELoginViewActivity screen = Login.open(Login.init());

        // The protocol text opens the agreement dialog, and btn_ok closes it.
        click(screen, "tvProtocol");
        assertTrue(Sdk.latestDialog() instanceof AXEProtocolDialog);
        assertTrue(Sdk.latestDialog().isShowing());
        Sdk.view(Sdk.latestDialog(), "btn_ok").performClick();
        assertFalse(Sdk.latestDialog().isShowing());

        // Unticks the box. Each of the four login ways is then refused with the same toast, and
        // the chooser stays up, which is shown by ivBack still being visible.
        click(screen, "llProtocol");
        for (String way : new String[]{"rl_login_account", "rl_login_phone", "rl_login_third_qq", "rl_login_third_wechat"}) {
            // Reset so each check reads the toast raised by this click.
            ShadowToast.reset();
            click(screen, way);
            assertEquals("请阅读并同意服务协议", toast());
            assertTrue(shows(screen, "ivBack"));
        }
        // Ticked again, the account way opens its form.
        click(screen, "llProtocol");
        click(screen, "rl_login_account");
        assertTrue(shows(screen, "et_login_input_account"));

        // rl_back returns from the account form to the chooser; ivBack there closes the screen
        // with 104.
        click(screen, "rl_back");
        click(screen, "ivBack");
        assertTrue(screen.isFinishing());
        assertTrue(Sdk.unityGot("104"));
    }

    @Test
    public void accountLoginSavesTheAccountAndAsksForRealName() {
        String name = name("u");
        Activity game = Login.init();
        register(Login.open(game), name, "secret123");
        // Clears the saved account, so the next open shows the chooser rather than auto login.
        forget(game);

        AXELoginViewActivity screen = Login.open(game);
        click(screen, "rl_login_account");
        type(screen, "et_login_input_account", name);
        type(screen, "et_login_password", "secret123");
        click(screen, "bt_login_right_now");
        Sdk.waitFor(() -> shows(screen, "et_name"));

        AXEAccount saved = (AXEAccount) DeviceUtils.getStoredObject(screen, "tag_last_account");
        assertEquals(name, saved.username);
        assertEquals(AXEAccountType.TYPE_ACCOUNT_AXEUSER, saved.accountType);
        assertTrue(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void theAccountFormRefusesEmptyFieldsAndAWrongPassword() {
        AXELoginViewActivity screen = Login.open(Login.init());
        click(screen, "rl_login_account");

        click(screen, "bt_login_right_now");
        assertEquals(string(screen, "axe_login_account_input_username_hint"), toast());
        // A nanoTime name that no account has, so the wrong password is refused by the server as a
        // bad account or password.
        type(screen, "et_login_input_account", "nobody" + System.nanoTime());
        click(screen, "bt_login_right_now");
        assertEquals(string(screen, "axe_login_account_input_pass_hint"), toast());
        type(screen, "et_login_password", "wrongpass1");
        click(screen, "bt_login_right_now");
        Sdk.waitFor(() -> "账号或密码错误".equals(toast()));

        assertTrue(shows(screen, "bt_login_right_now"));
        assertFalse(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void registeringLogsInAsAnAccountUser() {
        String name = name("r");
        AXELoginViewActivity screen = Login.open(Login.init());

        register(screen, name, "secret123");

        AXEAccount account = AXEGameSDK.getInstance().getAccount();
        assertEquals(name, account.username);
        assertEquals(AXEAccountType.TYPE_ACCOUNT_AXEUSER, account.accountType);
        assertTrue(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void theRegisterFormRefusesBadLengthsMismatchesAnUncheckedProtocolAndATakenName() {
        String name = name("t");
        Activity game = Login.init();
        register(Login.open(game), name, "secret123");
        forget(game);
        AXELoginViewActivity screen = Login.open(game);
        click(screen, "rl_login_account");
        click(screen, "tv_rigester_fast");

        // "short" has five characters and fails the account length check; the password below has
        // 17 characters and fails the password check.
        type(screen, "et_account", "short");
        click(screen, "btn_register");
        assertEquals(string(screen, "axe_register_account_hint"), toast());
        type(screen, "et_account", name);
        type(screen, "et_password", "12345678901234567");
        click(screen, "btn_register");
        assertEquals(string(screen, "axe_register_password_hint"), toast());
        type(screen, "et_password", "secret123");
        type(screen, "et_confirm_password", "secret124");
        click(screen, "btn_register");
        assertEquals(string(screen, "axe_register_password_no_match"), toast());
        type(screen, "et_confirm_password", "secret123");
        // Unticks the protocol box, so registration is refused locally before the name is sent.
        click(screen, "llProtocol");
        click(screen, "btn_register");
        assertEquals("请阅读并同意服务协议", toast());
        click(screen, "llProtocol");
        click(screen, "btn_register");
        // The name was registered at the start of the test, so the server refuses it as taken.
        Sdk.waitFor(() -> "账号已存在".equals(toast()));
        assertTrue(shows(screen, "btn_register"));
    }

    @Test
    public void anAdultsRealNameReaches102AndUnity() {
        String name = name("a");
        AXELoginViewActivity screen = Login.open(Login.init());
        register(screen, name, "secret123");

        type(screen, "et_name", "张三");
        type(screen, "et_idcard", ADULT_ID);
        click(screen, "btnConfirm");
        Sdk.waitFor(screen::isFinishing);

        AXEAccount account = AXEGameSDK.getInstance().getAccount();
        assertTrue(account.is_certified);
        String openid = account.open_id;
        // Fields are joined by "-": open_id, open_id, token, user name, channel. Here the fourth
        // field is the account name, not the open_id.
        assertTrue(Sdk.unityGot("102|" + openid + "-" + openid + "-" + account.token + "-" + name + "-20001"));
        assertTrue(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void theRealNameFormRefusesEmptyFieldsAndABadIdAndAMinorGetsTheExitBroadcast() {
        List<Integer> codes = new ArrayList<>();
        AXELoginViewActivity screen = Login.open(Login.init((code, msg) -> codes.add(code)));
        register(screen, name("m"), "secret123");

        click(screen, "btnConfirm");
        assertEquals(string(screen, "axe_realname_name_hint"), toast());
        type(screen, "et_name", "李四");
        click(screen, "btnConfirm");
        assertEquals(string(screen, "axe_realname_card_hint"), toast());
        // Month 13 is not a valid date; the refusal arrives asynchronously and the real-name form
        // stays.
        type(screen, "et_idcard", "110101199013011234");
        click(screen, "btnConfirm");
        Sdk.waitFor(() -> "身份证号码无效".equals(toast()));
        assertTrue(shows(screen, "et_name"));

        // Today's date minus ten years, with the dashes removed, gives an eight-digit yyyyMMdd in
        // the birth-date place, so the holder is always ten years old.
        String minor = "110101" + LocalDate.now().minusYears(10).toString().replace("-", "") + "1234";
        type(screen, "et_idcard", minor);
        click(screen, "btnConfirm");
        Sdk.waitFor(screen::isFinishing);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the exit notice sent for the minor.
        Intent exit = sent.get(sent.size() - 1);
        assertEquals("INTENT_ACTION_EXIT_GAME", exit.getAction());
        assertEquals("axe_real_name_adult_18_exit", exit.getStringExtra("msg"));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(screen, "axe_real_name_adult_18_exit"), shadowOf(tip).getMessage().toString());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        // 100 from init, then 111 once the tip is confirmed.
        assertEquals(List.of(100, 111), codes);
    }

    @Test
    public void autoLoginShowsTheSavedAccountAndLogsInAfterThreeSeconds() {
        String name = name("s");
        register(Login.open(Login.init()), name, "secret123");

        // The saved account outlives Sdk.reset, so the next open shows it and starts auto login.
        Sdk.reset();
        AXELoginViewActivity screen = Login.open(Login.init());
        Sdk.waitFor(() -> shows(screen, "tv_username"));
        assertEquals("账号 " + name, text(screen, "tv_username"));
        // 2900 ms is short of the three-second delay, so there is no login yet; 200 ms more makes
        // 3100 ms, past it.
        Login.later(Duration.ofMillis(2900));
        assertFalse(AXEGameSDK.getInstance().isLogin());
        Login.later(Duration.ofMillis(200));

        assertTrue(AXEGameSDK.getInstance().isLogin());
        assertEquals(name, AXEGameSDK.getInstance().getAccount().username);
        assertTrue(shows(screen, "et_name"));
    }

    @Test
    public void switchingAccountOrARefusedTokenForgetsTheSavedAccount() {
        register(Login.open(Login.init()), name("w"), "secret123");

        Sdk.reset();
        Activity game = Login.init();
        AXELoginViewActivity screen = Login.open(game);
        Sdk.waitFor(() -> shows(screen, "btn_switch_account"));
        click(screen, "btn_switch_account");
        // Four seconds is past the three-second auto login, so no login proves that the switch
        // cancelled it and deleted the saved account.
        Login.later(Duration.ofSeconds(4));
        assertTrue(shows(screen, "rl_login_account"));
        assertFalse(AXEGameSDK.getInstance().isLogin());
        assertNull(DeviceUtils.getStoredObject(screen, "tag_last_account"));

        register(screen, name("x"), "secret123");
        // The saved token is refused on the next auto login, which goes back to the chooser and
        // deletes the stored account.
        server.expireToken(AXEGameSDK.getInstance().getAccount().open_id);
        Sdk.reset();
        AXELoginViewActivity next = Login.open(Login.init());
        Sdk.waitFor(() -> shows(next, "rl_login_account"));
        assertNull(DeviceUtils.getStoredObject(next, "tag_last_account"));
    }

    @Test
    public void phoneLoginSendsACodeCountsDownAndLogsInAsAPhoneUser() {
        String phone = phone();
        AXELoginViewActivity screen = Login.open(Login.init());
        click(screen, "rl_login_phone");

        type(screen, "et_input_phone", phone);
        click(screen, "btnCode");
        Sdk.waitFor(() -> "60S".equals(text(screen, "btnCode")));
        assertEquals(string(screen, "axe_send_code_success"), toast());
        assertFalse(Sdk.view(screen, "btnCode").isEnabled());
        // 61 s covers the 60 s countdown, after which the button is enabled again and reads
        // "重新获取".
        Login.later(Duration.ofSeconds(61));
        assertTrue(Sdk.view(screen, "btnCode").isEnabled());
        assertEquals("重新获取", text(screen, "btnCode"));

        type(screen, "et_phone_code", server.lastSmsCode(phone));
        click(screen, "bt_login_now");
        Sdk.waitFor(() -> shows(screen, "et_name"));
        assertEquals(AXEAccountType.TYPE_ACCOUNT_PHONE, AXEGameSDK.getInstance().getAccount().accountType);
        assertTrue(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void thePhoneFormRefusesEmptyAndBadNumbersAnEmptyCodeAndAWrongCode() {
        AXELoginViewActivity screen = Login.open(Login.init());
        click(screen, "rl_login_phone");

        click(screen, "bt_login_now");
        assertEquals(string(screen, "axe_login_input_phone_hint"), toast());
        // Five digits fail the local format check, which runs before any request.
        type(screen, "et_input_phone", "12345");
        click(screen, "btnCode");
        assertEquals(string(screen, "axe_login_input_phone_verify"), toast());
        type(screen, "et_input_phone", phone());
        click(screen, "bt_login_now");
        assertEquals(string(screen, "axe_login_input_code_hint"), toast());
        // Not a code the server sent, so the server refuses the login.
        type(screen, "et_phone_code", "000000x");
        click(screen, "bt_login_now");
        Sdk.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(AXEGameSDK.getInstance().isLogin());
    }
}
