import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanlaria.mixsdk.constant.ResourceUtil;
import com.zenbevio.customunityactivity.FWSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start example (not a test): Robolectric hosts the app from the manifest and a plain activity stands for
 * the game's; this does the Unity game script's part (create FWSDK, call Init) and prints what shows on screen.
 * The UnityPlayer stand-in prints each UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        FWSDK sdk = new FWSDK();
        sdk.Init(game);
        // Runs the tasks queued on the main looper, so anything Init posted has run before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the most recently shown dialog; the lookups below expect it to hold these three
        // views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("On screen: " + dialog.getClass().getSimpleName());
        for (String id : new String[]{"tvProtocol", "btnNo", "btnYes"}) {
            TextView view = dialog.findViewById(ResourceUtil.getId(game, id));
            System.out.println("  [" + id + "] " + view.getText());
        }

        System.out.println("The player taps btnYes.");
        dialog.findViewById(ResourceUtil.getId(game, "btnYes")).performClick();
        // Idles again so work posted by the click has run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Dialog showing: " + dialog.isShowing());
    }
}
