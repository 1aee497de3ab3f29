/*
 * Tests the forgot-password screen. A registered phone gets an SMS code, and the code button
 * counts down from "60S" while disabled. A verified code reveals the new-password fields, and the
 * reset-success dialog closes the screen and opens login, where the new password works. The second
 * test walks the screen's refusals for phones, codes and passwords. Each test first makes a phone
 * user and then clears the saved account, so the login screen opens at the chooser.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Login.click;
import static support.Login.shows;
import static support.Login.string;
import static support.Login.text;
import static support.Login.toast;
import static support.Login.type;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanlaria.sdk.core.AXEGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;
import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class FindPassTest {
    private StandInServer server;
    private Activity game;

    @Before
    public void setUp() {
        Sdk.reset();
        server = Sdk.server();
        game = Login.init();
    }

    @Test
    public void aVerifiedPhoneSetsANewPasswordThatLogsIn() {
        String phone = phoneUser();
        AXEFindPassViewActivity find = openFindPass();

        type(find, "et_input_phone", phone);
        click(find, "btnCode");
        Sdk.waitFor(() -> "60S".equals(text(find, "btnCode")));
        assertFalse(Sdk.view(find, "btnCode").isEnabled());
        // The server records the code it sent, so the test types the real one.
        type(find, "et_phone_code", server.lastSmsCode(phone));
        click(find, "bt_verify_now");
        Sdk.waitFor(() -> shows(find, "et_new_password"));
        type(find, "et_new_password", "newpass123");
        type(find, "et_new_repassword", "newpass123");
        click(find, "btn_right_now");
        Sdk.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(find, "axe_modify_password_reset_success"), shadowOf(tip).getMessage().toString());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        assertTrue(find.isFinishing());
        // The login screen is the activity the finished find screen started; logging in with the
        // new password reaches the real-name form.
        AXELoginViewActivity login = Login.started(find, AXELoginViewActivity.class);
        click(login, "rl_login_account");
        type(login, "et_login_input_account", phone);
        type(login, "et_login_password", "newpass123");
        click(login, "bt_login_right_now");
        Sdk.waitFor(() -> shows(login, "et_name"));
        assertTrue(AXEGameSDK.getInstance().isLogin());
    }

    @Test
    public void theFindPassFormsRefuseBadPhonesAndCodesAndBadNewPasswords() {
        String phone = phoneUser();
        AXEFindPassViewActivity find = openFindPass();

        // The empty phone is refused right away; no wait is needed because the check happens
        // before any request.
        click(find, "bt_verify_now");
        assertEquals(string(find, "axe_login_input_phone_hint"), toast());
        // This number fails the local format check, since the toast is read without waiting.
        type(find, "et_input_phone", "2345678901");
        click(find, "btnCode");
        assertEquals(string(find, "axe_login_input_phone_verify"), toast());
        // A new number that was never registered, so the server answers "该手机号未注册" asynchronously.
        type(find, "et_input_phone", Login.phone());
        click(find, "bt_verify_now");
        assertEquals(string(find, "axe_login_input_code_hint"), toast());
        click(find, "btnCode");
        Sdk.waitFor(() -> "该手机号未注册".equals(toast()));
        type(find, "et_input_phone", phone);
        click(find, "btnCode");
        // Waits both for the server to have recorded a code and for the countdown to start, so the
        // next steps use a code that exists.
        Sdk.waitFor(() -> server.lastSmsCode(phone) != null && "60S".equals(text(find, "btnCode")));
        // Not a code the server sent, so verification is refused.
        type(find, "et_phone_code", "999999x");
        click(find, "bt_verify_now");
        Sdk.waitFor(() -> "验证码错误".equals(toast()));

        type(find, "et_phone_code", server.lastSmsCode(phone));
        click(find, "bt_verify_now");
        Sdk.waitFor(() -> shows(find, "et_new_password"));
        // Five characters fail the length check, which runs before any request.
        type(find, "et_new_password", "short");
        click(find, "btn_right_now");
        assertEquals(string(find, "axe_register_password_hint"), toast());
        type(find, "et_new_password", "newpass123");
        type(find, "et_new_repassword", "newpass124");
        click(find, "btn_right_now");
        assertEquals(string(find, "axe_register_password_no_match"), toast());
        // After the mismatch the form is still shown, so no reset was sent.
        assertTrue(shows(find, "btn_right_now"));
    }

    /** A phone user made through phone login, then a new start with nobody saved. */
    private String phoneUser() {
        // Phone login creates the account; forget then drops the saved login, so the next open
        // shows the chooser.
        String phone = Login.byPhone(Login.open(game), server);
        Login.forget(game);
        return phone;
    }

    /** Chooser → account login → forgot password. */
    private AXEFindPassViewActivity openFindPass() {
        AXELoginViewActivity screen = Login.open(game);
        click(screen, "rl_login_account");
        click(screen, "tv_forget_pass");
        // Opening the find screen finishes the login screen, so success later starts a new login
        // screen.
        assertTrue(screen.isFinishing());
        return Login.started(screen, AXEFindPassViewActivity.class);
    }
}
