/*
 * Drives the pay flow end to end under Robolectric. setUp builds a fresh game activity against a
 * StandInServer, and each test logs in by phone, calls FWSDK.onPay, then builds the
 * AXEPayViewActivity from the intent that call started. The tests click the pay views and check
 * three things: the App.CallBack codes that reach UnityPlayer.sent, whether the screen finishes,
 * and the order the server recorded. WeChat answers are delivered by building WXCallbackActivity
 * and calling onResp directly. The last test checks that paying before login starts no activity
 * and only logs an error.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.wechat.WXCallbackActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.customunityactivity.FWSDK;
import com.zenbevio.customunityactivity.PayUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * setUp rebuilds all three before every test, and the helpers login, openPay and payScreen
     * read game and fwsdk, so those helpers only work after setUp has run.
     */
    private StandInServer server;
    private Activity game;
    private FWSDK fwsdk;

    @Before
    public void setUp() {
        Sdk.reset();
        server = Sdk.server();
        game = Login.init();
        fwsdk = new FWSDK();
    }

    @Test
    public void alipayOpensTheOrderScreenAndTellsUnityPaidOrUnpaid() {
        login();
        // A price of 600 shows as 6.00元 and reaches the server's order as 600, so the price is
        // counted in hundredths of the yuan amount shown.
        AXEPayViewActivity pay = openPay(600);
        assertEquals("钻石", Login.text(pay, "tvProductName"));
        assertEquals("6.00元", Login.text(pay, "tvMoney"));

        // Fixes what PayTask returns for the next payment; with 9000 the click must end in
        // App.CallBack:120 and a finishing screen.
        PayTask.setNextResultStatus("9000");
        Sdk.view(pay, "ll_pay_by_alipay").performClick();
        Sdk.waitFor(() -> Sdk.unityGot("120"));
        assertTrue(pay.isFinishing());
        // lastOrderSn is the order this click created, so money is the amount exactly as the
        // server received it.
        Map<String, String> order = server.order(server.lastOrderSn());
        assertEquals("600", order.get("money"));

        // the stand-in's own answer: unpaid
        pay = openPay(600);
        // No status is set this round, so PayTask gives its own result. Unity must get 121, and
        // the 122 check keeps this outcome apart from the one that back produces.
        Sdk.view(pay, "ll_pay_by_alipay").performClick();
        Sdk.waitFor(() -> Sdk.unityGot("121"));
        assertFalse(Sdk.unityGot("122"));
    }

    @Test
    public void wechatPayRelaysWhatWeChatAnswersAsUnityCodes() {
        login();
        // Each pair is a WeChat errCode and the Unity code it must turn into: 0 gives 120, -2
        // gives 122 and -1 gives 121.
        int[][] cases = {{0, 120}, {-2, 122}, {-1, 121}};
        for (int[] c : cases) {
            // Cleared each round, because the equality check below expects exactly one message in
            // the list.
            UnityPlayer.sent.clear();
            ActivityController<AXEPayViewActivity> screen = payScreen(100);
            AXEPayViewActivity pay = screen.get();
            Sdk.view(pay, "ll_pay_by_wechat").performClick();
            // Without the WeChat app, the click only shows this toast; waiting for it means the
            // screen has handled the click before the answer arrives.
            Sdk.waitFor(() -> "请先安装微信客户端".equals(Login.toast()));

            // A fresh WXCallbackActivity each round carries the answer, as the WeChat app would
            // start it.
            WXCallbackActivity wx = Robolectric.buildActivity(WXCallbackActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = c[0];
            wx.onResp(resp);
            // Drains the main looper so the answer reaches the pay screen before the checks run.
            Sdk.idle();

            assertTrue(pay.isFinishing());
            assertEquals(List.of("App.CallBack:" + c[1]), UnityPlayer.sent);
            screen.pause().stop().destroy(); // as the finished screen goes away, its receiver with it
        }
    }

    @Test
    public void backOnThePayScreenCancelsWith122() {
        login();
        AXEPayViewActivity pay = openPay(100);
        // Clicking back must both finish the screen and send 122, with no payment attempted.
        Sdk.view(pay, "rl_back").performClick();
        Sdk.idle();
        assertTrue(pay.isFinishing());
        assertTrue(Sdk.unityGot("122"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndKeepsTheScreen() {
        login();
        // Expiring the logged-in account's token makes the server refuse the order request that
        // the click sends.
        server.expireToken(SdkManager.getAccount().open_id);
        AXEPayViewActivity pay = openPay(100);
        Sdk.view(pay, "ll_pay_by_alipay").performClick();
        Sdk.waitFor(() -> "登录已过期，请重新登录".equals(Login.toast()));
        // Drains anything the refusal queued, so the checks see the screen's final state rather
        // than a pending finish.
        Sdk.idle();
        assertFalse(pay.isFinishing());
        // The pattern matches any code from 120 to 129, so no pay result of any kind may reach
        // Unity.
        assertFalse(UnityPlayer.sent.stream().anyMatch(m -> m.matches("App.CallBack:12\\d")));
    }

    @Test
    public void payingWithoutLoginStartsNothingAndLogsIt() {
        // setUp ran Login.init but not login, so onPay runs with no account.
        fwsdk.onPay(product(100));
        Sdk.idle();
        // A null intent means the game started no activity at all.
        assertNull(shadowOf(game).getNextStartedActivity());
        // The only trace of the refusal is this error log under the tag AXESDK.
        assertTrue(ShadowLog.getLogsForTag("AXESDK").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals("请先登录!")));
    }

    /**
     * The extension gets a nanoTime suffix, so each order built in one test carries a different
     * value.
     */
    private static PayUserData product(int price) {
        PayUserData u = new PayUserData();
        u.productId = "p1";
        u.productName = "钻石";
        u.productDesc = "60钻石";
        u.price = price;
        u.roleId = "r1";
        u.roleName = "hero";
        u.roleLevel = 3;
        u.serverId = "s1";
        u.serverName = "一区";
        u.extension = "ext-" + System.nanoTime();
        return u;
    }

    private AXEPayViewActivity openPay(int price) {
        // For tests that don't need the controller; the WeChat test keeps the controller from
        // payScreen to destroy each screen.
        return payScreen(price).get();
    }

    /** FWSDK.onPay as the game calls it, then the pay screen it starts. */
    private ActivityController<AXEPayViewActivity> payScreen(int price) {
        // setup() on the built controller runs the screen through create, start and resume, so its
        // views exist when this returns.
        fwsdk.onPay(product(price));
        Sdk.idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AXEPayViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AXEPayViewActivity.class, intent).setup();
    }

    /** Phone login through the login screen as the player does it, with the real-name form of a new account. */
    private void login() {
        AXELoginViewActivity login = Login.open(game);
        Login.byPhone(login, server);
        Login.certify(login, "19900101");
        // The 102 callback marks the end of login, and onPay needs a logged-in account.
        Sdk.waitFor(() -> UnityPlayer.sent.stream().anyMatch(m -> m.startsWith("App.CallBack:102")));
    }
}
