/*
 * Tests logout and exit through FWSDK on top of the AXE login screens. Logout after a QQ login
 * ends the FWSDK, AXEGameSDK and Tencent sessions and reports 106. Logout with nobody logged in
 * still reports 106. The exit dialog answers 111 on confirm and 112 on cancel. A certified minor
 * gets the exit dialog instead of a login, and once the game activity is destroyed the exit
 * broadcast shows no dialog. Codes recorded through Login.init start with init's 100.
 */
package com.lanlaria.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.zenbevio.customunityactivity.FWSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        Sdk.reset();
        Sdk.server();
    }

    @Test
    public void logoutOfAQqAccountTellsUnity106AndEndsBothSessions() {
        FWSDK fwsdk = new FWSDK();
        AXELoginViewActivity login = Login.open(Login.init());
        Login.qq(login);
        // A 1990 birth date certifies an adult, so the login completes.
        Login.certify(login, "19900101");
        Sdk.waitFor(fwsdk::isLogin);

        fwsdk.onLogout();
        Sdk.idle();

        assertTrue(Sdk.unityGot("106"));
        assertFalse(fwsdk.isLogin());
        assertFalse(AXEGameSDK.getInstance().isLogin());
        // The Tencent session held by SdkManager is ended as well, not just the SDK logins.
        assertFalse(SdkManager.getTencent().isSessionValid());
    }

    @Test
    public void logoutWithNoOneLoggedInStillAnswers106() {
        Login.init();
        new FWSDK().onLogout();
        Sdk.idle();

        assertTrue(Sdk.unityGot("106"));
    }

    @Test
    public void confirmingTheExitDialogAnswers111() {
        Login.init((code, msg) -> codes.add(code));
        new FWSDK().onExit();
        Sdk.idle();

        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();

        // 100 comes from init, before the exit dialog's answer.
        assertEquals(List.of(100, 111), codes);
    }

    @Test
    public void cancellingTheExitDialogAnswers112() {
        Login.init((code, msg) -> codes.add(code));
        new FWSDK().onExit();
        Sdk.idle();

        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Sdk.idle();

        assertEquals(List.of(100, 112), codes);
        assertFalse(exitDialog().isShowing());
    }

    @Test
    public void aCertifiedMinorGetsTheExitDialogInsteadOfALogin() {
        Activity game = Login.init((code, msg) -> codes.add(code));
        AXELoginViewActivity login = Login.open(game);
        Login.qq(login);
        // A 2015 birth date makes a minor, so an exit dialog appears instead of the login
        // finishing.
        Login.certify(login, "20150101");
        Sdk.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getStringByName("axe_real_name_adult_18_exit"), shadowOf(dialog).getMessage().toString());
        assertEquals(login.getStringByName("axe_confirm"), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        assertEquals(List.of(100, 111), codes);

        // the game activity goes: its receiver goes with it
        ProxySDK.getInstance().onDestroy(game);
        // Cleared so a null result can only mean the broadcast raised no new dialog.
        ShadowAlertDialog.reset();
        game.sendBroadcast(new Intent("INTENT_ACTION_EXIT_GAME").putExtra("msg", "axe_real_name_adult_18_exit"));
        Sdk.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static AlertDialog exitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Also checks the message, so the buttons clicked belong to the exit prompt and not some
        // other alert.
        assertEquals("确定退出游戏吗?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
