/*
 * Checks login through the QQ and WeChat buttons of the login screen, which setUp opens on a
 * freshly initialised game. QQ login goes through Login.qq, and WeChat answers are delivered by
 * building WXCallbackActivity and calling onResp with a SendAuth.Resp. A successful login must set
 * the account type, finish the screen and leave a 102 callback as Unity's last message. Cancelled
 * or refused answers must leave nobody logged in and the real-name form unopened.
 */
package com.lanlaria.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.model.AXEAccountType;
import com.lanlaria.sdk.widget.LoadingDialog;
import com.lanlaria.sdk.wechat.WXCallbackActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.customunityactivity.FWSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Login;
import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private FWSDK fwsdk;
    private AXELoginViewActivity login;

    @Before
    public void setUp() {
        Sdk.reset();
        Sdk.server();
        fwsdk = new FWSDK();
        login = Login.open(Login.init());
    }

    @Test
    public void qqButtonLogsInAQqUserAndTellsUnity102() {
        Login.qq(login);
        Login.certify(login, "19900101");
        // Polls isLogin, because the real-name submission completes asynchronously.
        Sdk.waitFor(fwsdk::isLogin);

        assertEquals(AXEAccountType.TYPE_ACCOUNT_QQ, SdkManager.getAccount().accountType);
        assertTrue(SdkManager.getAccount().username.startsWith("QQ"));
        assertTrue(SdkManager.getTencent().isSessionValid());
        assertTrue(login.isFinishing());
        // Only the last message is checked, since earlier ones from init may precede it.
        assertTrue(UnityPlayer.sent.get(UnityPlayer.sent.size() - 1).startsWith("App.CallBack:102|"));
    }

    @Test
    public void wechatAuthResponseLogsInAWechatUser() {
        // Zeroing lastClickTime lets this click past the click throttle, as Login.qq does for the
        // QQ button.
        Sdk.setStatic("com.lanlaria.sdk.constant.DeviceUtils", "lastClickTime", 0L);
        Sdk.view(login, "rl_login_third_wechat").performClick();
        // Without the WeChat app the click only shows this toast, so login can go on only through
        // the answer delivered below.
        assertEquals("请安装微信客户端", Login.toast());

        // The nanoTime suffix makes the nickname unique, so the username assertion can only match
        // this login.
        String nickname = "wx" + System.nanoTime();
        wechatAnswers(0, Sdk.server().wxAuthCode(nickname));
        Sdk.waitFor(() -> Login.shows(login, "et_idcard"));
        Login.certify(login, "19900101");
        Sdk.waitFor(fwsdk::isLogin);

        assertEquals(AXEAccountType.TYPE_ACCOUNT_WEIXIN, SdkManager.getAccount().accountType);
        assertEquals(nickname, SdkManager.getAccount().username);
        assertTrue(UnityPlayer.sent.get(UnityPlayer.sent.size() - 1).startsWith("App.CallBack:102|"));
    }

    @Test
    public void aCancelledOrRefusedWechatAuthLogsInNoOne() {
        // Two answers with no code, errCode -2 and then -4, both of which must be dropped.
        wechatAnswers(-2, null);
        wechatAnswers(-4, null);
        Sdk.idle();

        assertFalse(fwsdk.isLogin());
        assertFalse(login.isFinishing());
        assertFalse(Sdk.latestDialog() instanceof LoadingDialog); // no request to WeChat's API
        // A null et_idcard shows the real-name form never opened.
        assertEquals(null, Sdk.view(login, "et_idcard"));
    }

    /** WeChat's app hands its auth answer to the callback activity. */
    private static void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Every answer carries this same state; only errCode and code differ between calls.
        resp.state = "axe_sdk_wx_info";
        WXCallbackActivity callback = Robolectric.buildActivity(WXCallbackActivity.class).setup().get();
        callback.onResp(resp);
        // The callback activity must finish after each answer, whatever errCode it carried.
        assertTrue(callback.isFinishing());
    }
}
