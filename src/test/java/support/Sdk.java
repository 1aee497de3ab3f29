/*
 * Helpers for Robolectric tests of the SDK. reset clears each listed singleton's static instance
 * field, the login state and the messages in UnityPlayer.sent, which unityGot later checks. server
 * starts a StandInServer, and game builds a bare activity that has been through setup. waitFor and
 * idle run the tasks queued on the main looper, and the view helpers find views by resource name.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.lanlaria.mixsdk.constant.ResourceUtil;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: a fresh SDK per test, the stand-in server, the game's activity and looper waits. */
public final class Sdk {
    private Sdk() {
    }

    /** The SDK's singletons outlive a test in Robolectric's sandbox: drop them, as a new process would. */
    public static void reset() {
        for (String name : new String[]{"com.lanlaria.mixsdk.ProxySDK", "com.lanlaria.mixsdk.ProxyUser",
                "com.lanlaria.mixsdk.ProxyPay",
                "com.lanlaria.sdk.lanlaria.LanlariaSDK", "com.lanlaria.mixsdk.test.TestSDK",
                "com.lanlaria.sdk.core.AXEGameSDK", "com.lanlaria.sdk.core.SDKConfig"}) {
            // Each listed class must declare a static field named instance. A missing class or
            // field fails the test with an AssertionError through setStatic.
            setStatic(name, "instance", null);
        }
        com.lanlaria.sdk.core.SdkManager.clearLogin();
        UnityPlayer.sent.clear();
    }

    /**
     * Writes a static field by reflection, private fields included. Any lookup or access failure
     * becomes an AssertionError, so the test stops rather than running on old state.
     */
    public static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            // A null target is how Field.set addresses a static field.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A startup failure becomes an AssertionError, so callers need not handle checked exceptions.
     */
    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A plain activity standing for the game's. */
    public static Activity game() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until cond holds (network answers arrive from other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is 10_000 ms after the call. For example, a condition that becomes true on
        // the third pass returns after about 40 ms of sleeping.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check runs the tasks that other threads have posted, so cond can
            // become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                // The short pause lets background threads post their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws an AssertionError, which ends the test.
        fail("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static <T extends View> T view(Dialog dialog, String id) {
        // The id is resolved from its name through ResourceUtil against the dialog's own context.
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
    }

    public static <T extends View> T view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    public static boolean unityGot(String message) {
        // The match is exact, prefix included: unityGot("102|x") is true only if
        // "App.CallBack:102|x" was sent.
        return UnityPlayer.sent.contains("App.CallBack:" + message);
    }
}
