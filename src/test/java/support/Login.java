package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.listener.ICallBack;
import com.lanlaria.mixsdk.view.ProtocolDialog;
import com.lanlaria.sdk.constant.DeviceUtils;
import com.lanlaria.sdk.core.SdkManager;
import com.lanlaria.sdk.view.AXELoginViewActivity;
import com.zenbevio.customunityactivity.FWSDK;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Helpers of the login tests: init as the game does, open the login screen, fill and read its views. */
public final class Login {
    /**
     * Static helpers only.
     */
    private Login() {
    }

    /** FWSDK.Init on a new game activity, agreeing to the consent dialog when it shows. */
    public static Activity init() {
        Activity game = Sdk.game();
        new FWSDK().Init(game);
        // Clicks through the consent dialog only if it shows, so init works either way.
        agree();
        return game;
    }

    /** The same through ProxySDK with the test's own callback (111 through FWSDK would end the JVM). */
    public static Activity init(ICallBack callBack) {
        Activity game = Sdk.game();
        ProxySDK.getInstance().setCallBack(callBack);
        ProxySDK.getInstance().init(game);
        agree();
        return game;
    }

    private static void agree() {
        Dialog dialog = Sdk.latestDialog();
        // Only a showing ProtocolDialog is agreed to; any other latest dialog is left alone.
        if (dialog instanceof ProtocolDialog && dialog.isShowing()) {
            Sdk.view(dialog, "btnYes").performClick();
        }
        // Always idles, so queued init work has run before the game activity is returned.
        Sdk.idle();
    }

    /** ProxyUser.login (what FWSDK.onLogin calls) and the login screen it starts. */
    public static AXELoginViewActivity open(Activity game) {
        // Starts the login screen from the game activity passed to open.
        ProxyUser.getInstance().login();
        Sdk.idle();
        return started(game, AXELoginViewActivity.class);
    }

    /** Chooser → account → register: the real-name form of the new account user. */
    public static void register(AXELoginViewActivity screen, String name, String password) {
        click(screen, "rl_login_account");
        click(screen, "tv_rigester_fast");
        type(screen, "et_account", name);
        type(screen, "et_password", password);
        type(screen, "et_confirm_password", password);
        click(screen, "btn_register");
        // The real-name form appearing marks the registration as accepted.
        Sdk.waitFor(() -> shows(screen, "et_name"));
    }

    /** Chooser → phone login with a new number and the code the stand-in sent: the real-name form of the phone user. */
    public static String byPhone(AXELoginViewActivity screen, StandInServer server) {
        String phone = phone();
        click(screen, "rl_login_phone");
        type(screen, "et_input_phone", phone);
        click(screen, "btnCode");
        // The code reaches the server asynchronously, so the wait comes before reading it.
        Sdk.waitFor(() -> server.lastSmsCode(phone) != null);
        type(screen, "et_phone_code", server.lastSmsCode(phone));
        click(screen, "bt_login_now");
        Sdk.waitFor(() -> shows(screen, "et_name"));
        return phone;
    }

    /** The chooser's QQ button (the click throttle is let pass): the real-name form of the QQ user. */
    public static void qq(AXELoginViewActivity screen) {
        // A zero last click time lets the throttle pass this click.
        Sdk.setStatic("com.lanlaria.sdk.constant.DeviceUtils", "lastClickTime", 0L);
        Sdk.view(screen, "rl_login_third_qq").performClick();
        Sdk.waitFor(() -> shows(screen, "et_idcard"));
    }

    /** Fills the real-name form with an id card of the given birth date (yyyyMMdd) and submits it. */
    public static void certify(AXELoginViewActivity screen, String birth) {
        type(screen, "et_name", "张三");
        // An 18-digit id: "110101", the 8-digit birth date, then "0011"; birth "19900101" gives
        // "110101199001010011".
        type(screen, "et_idcard", "110101" + birth + "0011");
        click(screen, "btnConfirm");
    }

    /** A new start with nobody saved: the last login is forgotten and the SDK's login state dropped. */
    public static void forget(Activity game) {
        // Clears the saved last account first, then the in-memory login, then any dialogs
        // Robolectric still tracks.
        DeviceUtils.saveObject(game, "tag_last_account", null);
        SdkManager.clearLogin();
        ShadowDialog.reset();
    }

    public static String name(String prefix) {
        // The prefix plus the last 10 digits of nanoTime, zero-padded: "u" with nanoTime
        // 123456789012345 gives "u6789012345".
        return prefix + String.format("%010d", System.nanoTime() % 10_000_000_000L);
    }

    public static String phone() {
        // Always 11 digits: "13" plus 9 zero-padded digits; nanoTime ending 000000042 gives
        // "13000000042".
        return "13" + String.format("%09d", System.nanoTime() % 1_000_000_000L);
    }

    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the queued intent, so each call checks the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(Activity screen, String id) {
        Sdk.view(screen, id).performClick();
        // Idles after each click so its handlers run; type does not idle.
        Sdk.idle();
    }

    public static void type(Activity screen, String id, String text) {
        ((TextView) Sdk.view(screen, id)).setText(text);
    }

    public static String text(Activity screen, String id) {
        return ((TextView) Sdk.view(screen, id)).getText().toString();
    }

    public static boolean shows(Activity screen, String id) {
        return Sdk.view(screen, id) != null;
    }

    /** The text of the latest toast (the SDK's own toasts carry it in tv_message). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // Null when no toast has been shown yet.
            return null;
        }
        // SDK toasts use a custom view with tv_message; any other toast falls back to its plain
        // text.
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(com.lanlaria.sdk.constant.ResourceUtils.getId(toast.getView().getContext(), "tv_message"));
            if (tv != null) {
                return tv.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(Activity screen, String name) {
        return DeviceUtils.getStringByName(screen, name);
    }

    public static void later(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
