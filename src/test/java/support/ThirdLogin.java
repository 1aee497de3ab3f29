package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.listener.ICallBack;
import com.lanlaria.sdk.view.AXELoginViewActivity;

import org.robolectric.Robolectric;

/** Helpers for the QQ / WeChat login and exit tests: init with agreement, the login screen, a QQ login. */
public final class ThirdLogin {
    private ThirdLogin() {
    }

    /** ProxySDK.init with the caller's callback, consent agreed (→ 100). */
    public static Activity init(ICallBack callBack) {
        Activity game = Sdk.game();
        ProxySDK.getInstance().setCallBack(callBack);
        ProxySDK.getInstance().init(game);
        Sdk.view(Sdk.latestDialog(), "btnYes").performClick();
        Sdk.idle();
        return game;
    }

    /** Brings up the screen the game's activity started last. */
    public static AXELoginViewActivity loginScreen(Activity game) {
        Sdk.idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(AXELoginViewActivity.class, intent).setup().get();
    }

    /** Clicks the chooser's QQ button (the click throttle is let pass) and waits for the real-name form. */
    public static void clickQq(AXELoginViewActivity login) {
        Sdk.setStatic("com.lanlaria.sdk.constant.DeviceUtils", "lastClickTime", 0L);
        Sdk.view(login, "rl_login_third_qq").performClick();
        Sdk.waitFor(() -> Sdk.view(login, "et_idcard") != null);
    }

    /** Fills the real-name form with an id card of the given birth date (yyyyMMdd) and submits it. */
    public static void certify(AXELoginViewActivity login, String birth) {
        ((EditText) Sdk.view(login, "et_name")).setText("张三");
        ((EditText) Sdk.view(login, "et_idcard")).setText("110101" + birth + "0011");
        Sdk.view(login, "btnConfirm").performClick();
        Sdk.idle();
    }
}
