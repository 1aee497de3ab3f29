/*
 * Drives the built-in test channel, TestSDK, through FWSDK the way Unity would. It covers consent
 * and init (100), the login dialog (102 with the user, 104 on cancel, 105 for a blank name or a
 * refused sign), pay with its order dialog and simulated delivery (120 or 121), logout (106) and
 * the exit dialog (111 or 112). Results are read from ProxySDK callback codes, messages sent to
 * UnityPlayer and order states on the server.
 */
package com.lanlaria.mixsdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.SDKConfigData;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.view.ProtocolDialog;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.customunityactivity.FWSDK;
import com.zenbevio.customunityactivity.PayUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import support.Sdk;
import support.TestChannel;

@RunWith(RobolectricTestRunner.class)
public class TestChannelTest {
    private final StandInServer server = Sdk.server();

    @Before
    public void setUp() {
        Sdk.reset();
    }

    @Test
    public void initShowsTheConsentDialogAndAgreeingAnswers100() {
        // Only selects the test channel and does not initialise it, so Init still shows the
        // consent dialog; the other tests start from TestChannel.init.
        TestChannel.use();
        new FWSDK().Init(Sdk.game());

        assertTrue(Sdk.latestDialog() instanceof ProtocolDialog);
        Sdk.view(Sdk.latestDialog(), "btnYes").performClick();
        Sdk.idle();

        assertTrue(Sdk.unityGot("100"));
        assertTrue(TestSDK.getSharedInstance().isInited());
    }

    @Test
    public void loginWithThePrefilledNameAnswers102WithTheUser() {
        FWSDK fw = TestChannel.init(Sdk.game());
        AlertDialog dialog = TestChannel.openLogin(fw);
        assertEquals("test0001", TestChannel.nameInput(dialog).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the login state, then idles so the Unity message posted after login has been
        // sent.
        Sdk.waitFor(() -> ProxyUser.getInstance().isLogined());
        Sdk.idle();

        User user = ProxyUser.getInstance().getUser();
        assertTrue(user.getOpen_id().startsWith("t"));
        assertEquals("20001", user.getChannelId());
        // Fields are joined by "-": open_id, open_id, token, open_id, channel. For example,
        // open_id t7 and token k9 give "App.CallBack:102|t7-t7-k9-t7-20001".
        assertTrue(UnityPlayer.sent.contains("App.CallBack:102|" + user.getOpen_id() + "-" + user.getOpen_id() + "-"
                + user.getToken() + "-" + user.getOpen_id() + "-20001"));
    }

    @Test
    public void blankNameAnswers105CancelAnswers104RefusedLoginAnswers105() {
        FWSDK fw = TestChannel.init(Sdk.game());
        List<Integer> codes = record();

        AlertDialog dialog = TestChannel.openLogin(fw);
        // A blank name is refused with 105 without waiting on the server.
        TestChannel.nameInput(dialog).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sdk.idle();
        assertEquals(List.of(105), codes);

        TestChannel.openLogin(fw).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Sdk.idle();
        assertEquals(List.of(105, 104), codes);

        // a config whose app key the server doesn't know: the server refuses the sign
        Map<String, String> config = new HashMap<>();
        config.put("axe_appid", "10001");
        config.put("axe_appkey", "0000");
        config.put("channelid", "20001");
        // Replaces the config on the shared TestSDK instance, so the next login signs with the
        // unknown key; the refusal is async, hence the wait for a third code.
        TestSDK.getSharedInstance().configData = new SDKConfigData(config);
        dialog = TestChannel.openLogin(fw);
        TestChannel.nameInput(dialog).setText("u" + System.nanoTime());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sdk.waitFor(() -> codes.size() == 3);
        assertEquals(List.of(105, 104, 105), codes);
        assertFalse(ProxyUser.getInstance().isLogined());
    }

    @Test
    public void payShowsTheOrderAndSimulatedDeliveryOfAPaidOrderAnswers120() {
        FWSDK fw = TestChannel.init(Sdk.game());
        User user = TestChannel.login(fw, "u" + System.nanoTime());

        fw.onPay(payData(600));
        // The order dialog's message carries the order number created for this pay.
        String sn = awaitOrderDialog();
        Map<String, String> order = server.order(sn);
        assertEquals(user.getUserId(), order.get("third_uid"));
        assertEquals("600", order.get("money"));
        assertEquals("unpaid", order.get("status"));

        // Marked paid before the dialog is confirmed. Confirming simulates delivery, which the
        // server accepts for a paid order, so the status moves to delivered and 120 and a toast
        // follow.
        server.setOrderPaid(sn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.waitFor(() -> Sdk.unityGot("120"));
        assertEquals("delivered", server.order(sn).get("status"));
        assertEquals("回调成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveryOfAnUnpaidOrderAndARefusedOrderAnswer121() {
        FWSDK fw = TestChannel.init(Sdk.game());
        TestChannel.login(fw, "u" + System.nanoTime());

        fw.onPay(payData(600));
        String sn = awaitOrderDialog();
        // Without setOrderPaid, delivery is refused: 121 is sent and the order stays unpaid.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.waitFor(() -> Sdk.unityGot("121"));
        assertEquals("unpaid", server.order(sn).get("status"));

        // Cleared so the next wait for 121 can't be met by the earlier message.
        UnityPlayer.sent.clear();
        fw.onPay(payData(0)); // the server refuses the amount
        Sdk.waitFor(() -> Sdk.unityGot("121"));
        // The last order number is unchanged, so no order was created for price 0.
        assertEquals(sn, server.lastOrderSn());
    }

    @Test
    public void logoutAnswers106() {
        FWSDK fw = TestChannel.init(Sdk.game());
        TestChannel.login(fw, "u" + System.nanoTime());

        fw.onLogout();
        Sdk.idle();

        assertTrue(Sdk.unityGot("106"));
        assertFalse(ProxyUser.getInstance().isLogined());
    }

    @Test
    public void exitDialogConfirmAnswers111AndCancel112() {
        FWSDK fw = TestChannel.init(Sdk.game());
        List<Integer> codes = record(); // not FWSDK's: it ends the process on 111

        fw.onExit();
        Sdk.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Sdk.idle();
        fw.onExit();
        Sdk.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.idle();

        // Cancel comes first and confirm second, giving 112 then 111.
        assertEquals(List.of(112, 111), codes);
    }

    private static List<Integer> record() {
        List<Integer> codes = new ArrayList<>();
        // Replaces any callback already set and keeps only the codes.
        ProxySDK.getInstance().setCallBack((code, msg) -> codes.add(code));
        return codes;
    }

    private static PayUserData payData(int price) {
        PayUserData u = new PayUserData();
        u.price = price;
        u.productId = "p1";
        u.productName = "60 gems";
        u.productDesc = "gems";
        u.roleId = "r1";
        u.roleName = "hero";
        u.roleLevel = 3;
        u.serverId = "s1";
        u.serverName = "one";
        u.uid = "g1";
        u.extension = "ext1";
        return u;
    }

    /** The order dialog's number, once it shows. */
    private static String awaitOrderDialog() {
        Sdk.waitFor(() -> message().startsWith("单号:"));
        // The prefix "单号:" is three characters, so substring(3) keeps the number; for example
        // "单号:A1" gives "A1".
        return message().substring(3);
    }

    private static String message() {
        // String.valueOf turns a null message into "null", so startsWith returns false and the
        // wait keeps polling.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
