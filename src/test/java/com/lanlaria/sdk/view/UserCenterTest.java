/*
 * Tests the user centre that AXEGameSDK.userCenter opens. It covers which rows show for phone and
 * account users, the modify-password, bind-phone and bind-account dialogs with their input checks,
 * and how a network failure or an expired token ends the screen. Each test logs in through the
 * Login helpers against a StandInServer. openCentre then calls userCenter, builds
 * AXEUserCenterViewActivity from the started intent, and waits for the screen to settle. The
 * dialog tests fill EditTexts, press the action buttons, and compare the latest toast with the
 * screen's named string resources, so the checks follow the resource texts rather than fixed
 * wording.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Login.text;
import static support.Login.toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.model.AXEAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;

import standin.StandInServer;
import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private StandInServer server;
    private Activity game;

    @Before
    public void setUp() {
        Sdk.reset();
        server = Sdk.server();
        game = Login.init();
    }

    @Test
    public void aPhoneAccountSeesOnlyBindAccountAndBackClosesTheCentre() {
        // not logged in: the user centre opens the login screen
        AXEGameSDK.getInstance().userCenter(game);
        Sdk.idle();
        // Before any login, userCenter starts the login screen instead of the centre.
        assertEquals(AXELoginViewActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // byPhone returns the new number, which the centre must then show as the username.
        String phone = Login.byPhone(Login.open(game), server);
        AXEUserCenterViewActivity centre = openCentre();

        assertEquals(phone, text(centre, "tv_username"));
        // A phone user is offered only account binding; password change and phone binding stay
        // hidden.
        assertEquals(View.VISIBLE, Sdk.view(centre, "ll_bind_account").getVisibility());
        assertEquals(View.GONE, Sdk.view(centre, "ll_modify_password").getVisibility());
        assertEquals(View.GONE, Sdk.view(centre, "ll_bind_phone").getVisibility());

        Sdk.view(centre, "ivBack").performClick();
        assertTrue(centre.isFinishing());
    }


    @Test
    public void modifyPasswordRefusesABadPasswordThenChangesItAndTheNewOneLogsIn() {
        // Login.name adds a nanoTime suffix, so registration does not collide with accounts from
        // other tests on the same server.
        String name = Login.name("u");
        Login.register(Login.open(game), name, "oldpass123");
        AXEUserCenterViewActivity centre = openCentre();
        // For an account user the rows flip: account binding hides, password change and phone
        // binding show, and the phone row reads the unbound text.
        assertEquals(View.GONE, Sdk.view(centre, "ll_bind_account").getVisibility());
        assertEquals(View.VISIBLE, Sdk.view(centre, "ll_modify_password").getVisibility());
        assertEquals(View.VISIBLE, Sdk.view(centre, "ll_bind_phone").getVisibility());
        assertEquals(centre.getStringByName("axe_usercenter_bind_phone"), text(centre, "tvBindPhone"));

        Sdk.view(centre, "ll_modify_password").performClick();
        Dialog dialog = Sdk.latestDialog();
        EditText password = Sdk.view(dialog, "et_new_password");
        EditText again = Sdk.view(dialog, "et_new_repassword");
        // Both fields hold the same five characters, which are too short and get the password
        // hint.
        password.setText("short");
        again.setText("short");
        Sdk.view(dialog, "btn_right_now").performClick();
        assertEquals(centre.getStringByName("axe_register_password_hint"), toast());
        // With a long enough password, a repeat differing in one character gets the no-match toast
        // instead.
        password.setText("newpass123");
        again.setText("newpass124");
        Sdk.view(dialog, "btn_right_now").performClick();
        assertEquals(centre.getStringByName("axe_register_password_no_match"), toast());
        again.setText("newpass123");
        Sdk.view(dialog, "btn_right_now").performClick();
        // Waits for the dialog to close after the accepted request; the success toast is checked
        // only after that.
        Sdk.waitFor(() -> !dialog.isShowing());
        assertEquals(centre.getStringByName("axe_usercenter_modify_password_success"), toast());

        // the new password logs in: switch account on the login screen, then account login
        AXEAccount before = SdkManager.getAccount();
        AXELoginViewActivity login = Login.open(game);
        // The login screen, reached while logged in, shows switch account, possibly after a delay,
        // so the test waits for the button before clicking.
        Sdk.waitFor(() -> Sdk.view(login, "btn_switch_account") != null);
        Sdk.view(login, "btn_switch_account").performClick();
        Sdk.view(login, "rl_login_account").performClick();
        ((EditText) Sdk.view(login, "et_login_input_account")).setText(name);
        ((EditText) Sdk.view(login, "et_login_password")).setText("newpass123");
        Sdk.view(login, "bt_login_right_now").performClick();
        Sdk.waitFor(() -> SdkManager.getAccount() != before);
        assertEquals(before.open_id, SdkManager.getAccount().open_id);
    }

    @Test
    public void bindPhoneChecksTheNumberSendsACodeAndBindsWithTheRightCode() {
        Login.register(Login.open(game), Login.name("u"), "pass12345");
        AXEUserCenterViewActivity centre = openCentre();
        Sdk.view(centre, "ll_bind_phone").performClick();
        Dialog dialog = Sdk.latestDialog();
        EditText phoneInput = Sdk.view(dialog, "et_input_phone");
        EditText codeInput = Sdk.view(dialog, "et_phone_code");
        Button codeButton = Sdk.view(dialog, "btnCode");

        // With an empty number, the code button only gives the input hint.
        codeButton.performClick();
        assertEquals(centre.getStringByName("axe_login_input_phone_hint"), toast());
        // A five-digit number fails the phone check and gets the verify toast.
        phoneInput.setText("12345");
        codeButton.performClick();
        assertEquals(centre.getStringByName("axe_login_input_phone_verify"), toast());
        String phone = Login.phone();
        phoneInput.setText(phone);
        // A valid number with no code makes binding stop at the code hint.
        Sdk.view(dialog, "btn_bind_now").performClick();
        assertEquals(centre.getStringByName("axe_login_input_code_hint"), toast());

        // Now a code is sent; the button disables and counts down from 60S.
        codeButton.performClick();
        Sdk.waitFor(() -> centre.getStringByName("axe_send_code_success").equals(toast()));
        assertFalse(codeButton.isEnabled());
        assertEquals("60S", codeButton.getText().toString());
        // Advancing the main looper by one second moves the label to 59S, so the countdown ticks
        // on the main looper once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", codeButton.getText().toString());

        String code = server.lastSmsCode(phone);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000, else
        // 000000.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        Sdk.view(dialog, "btn_bind_now").performClick();
        Sdk.waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
        codeInput.setText(code);
        Sdk.view(dialog, "btn_bind_now").performClick();
        Sdk.waitFor(() -> !dialog.isShowing());
        assertEquals(centre.getStringByName("axe_usercenter_bind_phone_success"), toast());

        // the centre refreshes: the phone shows as bound and is not bound again
        String bound = centre.getStringByName("axe_usercenter_phone_binded");
        Sdk.waitFor(() -> bound.equals(text(centre, "tvBindPhone")));
        Dialog latest = Sdk.latestDialog();
        Sdk.view(centre, "ll_bind_phone").performClick();
        assertEquals(bound, toast());
        assertSame(latest, Sdk.latestDialog());
    }

    @Test
    public void bindAccountChecksTheFieldsThenSavesTheNameAndRefreshes() {
        Login.byPhone(Login.open(game), server);
        AXEUserCenterViewActivity centre = openCentre();
        Sdk.view(centre, "ll_bind_account").performClick();
        Dialog dialog = Sdk.latestDialog();
        EditText account = Sdk.view(dialog, "et_account");
        EditText password = Sdk.view(dialog, "et_password");
        EditText again = Sdk.view(dialog, "et_confirm_password");

        // A five-character name gets the account hint before the password is looked at.
        account.setText("short");
        Sdk.view(dialog, "btn_bind").performClick();
        assertEquals(centre.getStringByName("axe_register_account_hint"), toast());
        String name = Login.name("b");
        account.setText(name);
        password.setText("short");
        Sdk.view(dialog, "btn_bind").performClick();
        assertEquals(centre.getStringByName("axe_register_password_hint"), toast());
        password.setText("pass12345");
        again.setText("pass12346");
        Sdk.view(dialog, "btn_bind").performClick();
        assertEquals(centre.getStringByName("axe_register_password_no_match"), toast());

        again.setText("pass12345");
        Sdk.view(dialog, "btn_bind").performClick();
        Sdk.waitFor(() -> !dialog.isShowing());
        assertEquals(centre.getStringByName("axe_usercenter_bind_account_success"), toast());
        // The new name replaces the username both in SdkManager and in the stored tag_last_account
        // object.
        assertEquals(name, SdkManager.getAccount().username);
        assertEquals(name, ((AXEAccount) DeviceUtils.getStoredObject(game, "tag_last_account")).username);
        // After the refresh the user counts as an account user: password change shows, account
        // binding hides, and the login phone shows as bound.
        Sdk.waitFor(() -> Sdk.view(centre, "ll_modify_password").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Sdk.view(centre, "ll_bind_account").getVisibility());
        assertEquals(centre.getStringByName("axe_usercenter_phone_binded"), text(centre, "tvBindPhone"));
    }

    @Test
    public void aNetworkErrorClosesTheCentreAndAnExpiredTokenLogsOutWith106() throws Exception {
        Login.byPhone(Login.open(game), server);
        // Saves the proxy port to restore it. The proxy is then pointed at a port freed by closing
        // a ServerSocket, where nothing listens, so the centre's requests fail to connect.
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        AXEUserCenterViewActivity centre;
        try {
            centre = openCentre();
        } finally {
            // Restored in finally, so a failing openCentre can't leave the expiry check below
            // without a working connection.
            System.setProperty("https.proxyPort", port);
        }
        // A network error closes the centre and toasts, but the player stays logged in.
        assertTrue(centre.isFinishing());
        assertEquals(centre.getStringByName("axe_network_error"), toast());
        assertTrue(AXEGameSDK.getInstance().isLogin());

        // Expiring the current access token makes the next centre load answer with the
        // token-outdated tip.
        server.expireToken(SdkManager.getAccessToken());
        AXEUserCenterViewActivity expired = openCentre();
        AlertDialog tip = (AlertDialog) Sdk.latestDialog();
        assertEquals(expired.getStringByName("axe_token_outdate"), shadowOf(tip).getMessage().toString());
        // Confirming the tip logs out: the centre finishes, isLogin turns false and Unity gets
        // 106.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        assertTrue(expired.isFinishing());
        assertFalse(AXEGameSDK.getInstance().isLogin());
        assertTrue(Sdk.unityGot("106"));
    }

    private AXEUserCenterViewActivity openCentre() {
        AXEGameSDK.getInstance().userCenter(game);
        Sdk.idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(AXEUserCenterViewActivity.class.getName(), next.getComponent().getClassName());
        AXEUserCenterViewActivity centre = Robolectric.buildActivity(AXEUserCenterViewActivity.class, next).setup().get();
        // Any of three outcomes ends the wait: the username view is shown, the screen is
        // finishing, or an AlertDialog is up. This lets one helper serve success, network failure
        // and expired token.
        Sdk.waitFor(() -> Sdk.view(centre, "tv_username") != null || centre.isFinishing() || Sdk.latestDialog() instanceof AlertDialog);
        return centre;
    }
}
