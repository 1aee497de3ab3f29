/*
 * Robolectric tests for the base helpers a channel plug-in builds on. They cover turning a channel
 * login token into an aggregator user, asking the server for an order id, refusing orders with
 * callback 121, and the loading dialog's timeout. Data runs from the test channel's login token
 * through getGameUser into the aggregator user, then through getOrderId into an order that the
 * tests read back from the server. Each test starts from Sdk.reset() and a fresh game activity.
 * The nested channel stores each async answer in a field that the tests poll.
 */
package com.lanlaria.mixsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.view.LoadingDialog;
import com.zenbevio.customunityactivity.FWSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import support.Sdk;
import support.TestChannel;

@RunWith(RobolectricTestRunner.class)
public class BaseProxySDKTest {
    /**
     * Read after each call to compare the order number handed out with the order fields stored.
     */
    private final StandInServer server = Sdk.server();

    /** A channel plug-in as its author would write one: the channel's login token goes to the aggregator, pay asks it for an order. */
    static final class AggregatorChannel extends BaseProxySDK {
        /**
         * A boxed Boolean that stays null until the account callback answers, then holds true or
         * false; the tests poll for non-null, so a primitive would not work.
         */
        Boolean loggedIn;
        /**
         * Null until the order callback hands over an id; the refusal test relies on it staying
         * null.
         */
        String orderId;

        AggregatorChannel(Activity activity) {
            // Binds the base SDK to the game activity at construction, so login and pay can be
            // called right away.
            initBaseSDK(activity);
        }

        void login(String channelToken) {
            getGameUser(channelToken, new OnAccountCallBack() {
                @Override
                public void onSuccess() {
                    loggedIn = true;
                }

                @Override
                public void onFailure() {
                    loggedIn = false;
                }
            });
        }

        void pay(Activity activity, PayParams params) {
            // Only the id is kept. In the refusal cases below this lambda leaves orderId null, and
            // the refusal reaches the ProxySDK callback as 121.
            getOrderId(activity, params, (id, msg) -> orderId = id);
        }

        /**
         * Left empty: these tests drive login and pay directly and never go through consent.
         */
        @Override
        protected void onProtocolAgree(Activity activity) {
        }
    }

    private Activity game;
    /**
     * Each ProxySDK callback is stored as "code msg", so the code and its message are checked
     * together.
     */
    private final List<String> callbacks = new ArrayList<>();

    @Before
    public void setUp() {
        Sdk.reset();
        game = Sdk.game();
    }

    @Test
    public void channelTokenBecomesTheAggregatorUserWhoseOrderGetsAnId() {
        User channelUser = channelLogin();
        AggregatorChannel channel = new AggregatorChannel(game);

        channel.login(channelUser.getToken());
        // The loading dialog must be up while the token exchange runs and must be gone once
        // loggedIn is set.
        assertLoadingWhile(() -> channel.loggedIn != null);
        assertTrue(channel.loggedIn);
        User user = channel.getUser();
        assertEquals(channelUser.getOpen_id(), user.getOpen_id());
        // The aggregator's user id is all digits, while open_id is carried over from the channel
        // user.
        assertTrue(user.getUserId().matches("\\d+"));
        assertEquals("20001", user.getChannelId());

        channel.pay(game, params());
        assertLoadingWhile(() -> channel.orderId != null);
        // The id passed to the callback is the last order number the server issued. The stored
        // order ties it to the aggregator user id, the price 600 and channel 20001.
        assertEquals(server.lastOrderSn(), channel.orderId);
        Map<String, String> order = server.order(channel.orderId);
        assertEquals(user.getUserId(), order.get("third_uid"));
        assertEquals("600", order.get("money"));
        assertEquals("20001", order.get("channel"));
    }

    @Test
    public void unknownTokenFailsAndOrdersAreRefused121BeforeLoginOrWithoutNetwork() {
        User channelUser = channelLogin();
        ProxySDK.getInstance().setCallBack((code, msg) -> callbacks.add(code + " " + msg));
        AggregatorChannel channel = new AggregatorChannel(game);

        channel.login("nosuchtoken");
        // Only the outcome matters here, so this waits without checking the loading dialog.
        Sdk.waitFor(() -> channel.loggedIn != null);
        assertFalse(channel.loggedIn);
        channel.pay(game, params());
        Sdk.idle();
        // A pay before any successful login is refused at once with 121 and the not-logged-in
        // message; no order is requested.
        assertEquals(List.of("121 ====未登录账号===!"), callbacks);

        channel.login(channelUser.getToken());
        Sdk.waitFor(() -> channel.loggedIn);
        // With no active network info the connectivity check sees no network, so even a logged-in
        // pay is refused with 121.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        channel.pay(game, params());
        Sdk.idle();
        assertEquals(List.of("121 ====未登录账号===!", "121 ====网络异常===!"), callbacks);
        assertEquals(null, channel.orderId);
    }

    @Test
    public void aLoadingShownAgainKeepsItsOwnFifteenSecondTimeout() {
        AggregatorChannel channel = new AggregatorChannel(game);
        // Timeline: first show at 0 s, hidden, shown again at 10 s. The first show's 15 s timer
        // would fire at 15 s, only 5 s into the second show. The check at 16 s proves that timer
        // did not close it, and the check at 26 s (16 s after the second show) proves the second
        // show's own 15 s timeout did.
        channel.showLoading("同步中...");
        Dialog loading = Sdk.latestDialog();
        channel.hideLoading();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));

        channel.showLoading("获取订单中...");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The same dialog object is reused by the second show, so the reference from the first
        // show still tracks it.
        assertTrue(loading.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(loading.isShowing());
    }

    /** A channel login token: the test channel's login. */
    private User channelLogin() {
        // The nanoTime suffix gives each test a new user name, so accounts on the shared server
        // never collide.
        FWSDK fw = TestChannel.init(game);
        return TestChannel.login(fw, "u" + System.nanoTime());
    }

    /** The loading dialog shows from the request until its answer. */
    private static void assertLoadingWhile(java.util.function.BooleanSupplier answered) {
        // The latest dialog must be the LoadingDialog opened by the request just made, so call
        // this right after login or pay.
        Dialog loading = Sdk.latestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        Sdk.waitFor(answered);
        assertFalse(loading.isShowing());
    }

    private static PayParams params() {
        PayParams p = new PayParams();
        p.setServerId("s1");
        p.setUid("g1");
        p.setProductId("p1");
        p.setProductName("60 gems");
        p.setProductDesc("gems");
        p.setRoleId("r1");
        p.setRoleName("hero");
        p.setRoleLevel(3);
        // Sent as 600, this comes back as the order's "money" field "600".
        p.setPrice(600);
        p.setExtension("ext1");
        return p;
    }
}
