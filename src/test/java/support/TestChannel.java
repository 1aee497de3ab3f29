package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.constant.PluginManager;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.customunityactivity.FWSDK;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The test channel plug-in (com.lanlaria.mixsdk.test), chosen as a game's config.properties would name it. */
public final class TestChannel {
    private TestChannel() {
    }

    /** iuser/ipay → TestUser/TestPay in PluginManager's map (ProxyApplication loads config.properties there once). */
    @SuppressWarnings("unchecked")
    public static void use() {
        // Reflects into the private plugins map and overwrites with put, so calling use() twice is
        // harmless.
        try {
            Field f = PluginManager.class.getDeclaredField("plugins");
            f.setAccessible(true);
            Map<Object, Object> plugins = (Map<Object, Object>) f.get(PluginManager.getInstance());
            plugins.put("iuser", "com.lanlaria.mixsdk.test.TestUser");
            plugins.put("ipay", "com.lanlaria.mixsdk.test.TestPay");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The game's FWSDK.Init with the test channel, consent agreed. */
    public static FWSDK init(Activity game) {
        // use() runs before Init so the map already names the test classes when Init reads it.
        use();
        FWSDK fw = new FWSDK();
        fw.Init(game);
        // Takes the latest dialog to be the consent dialog; if none was shown, this throws
        // NullPointerException.
        Sdk.view(Sdk.latestDialog(), "btnYes").performClick();
        Sdk.idle();
        return fw;
    }

    /** FWSDK.onLogin: the test channel's login dialog. */
    public static AlertDialog openLogin(FWSDK fw) {
        fw.onLogin();
        Sdk.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static EditText nameInput(AlertDialog dialog) {
        // Assumes the dialog's custom view is the EditText itself; any other view fails the cast.
        return (EditText) shadowOf(dialog).getView();
    }

    /** Logs in under this name through the login dialog, until 102 reaches Unity. */
    public static User login(FWSDK fw, String name) {
        AlertDialog dialog = openLogin(fw);
        nameInput(dialog).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // UnityPlayer.sent is not cleared here, so a 102 left from an earlier login in the same
        // test satisfies this at once.
        Sdk.waitFor(() -> UnityPlayer.sent.stream().anyMatch(m -> m.startsWith("App.CallBack:102|")));
        return ProxyUser.getInstance().getUser();
    }
}
