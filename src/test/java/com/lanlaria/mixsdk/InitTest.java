/*
 * Tests initialisation through the consent dialog. Agreeing initialises the Lanlaria channel, sets
 * AXEGameSDK's callback listener and sends 100 to Unity. Disagreeing reports 111 and initialises
 * nothing. A consent already given skips the dialog on the next init.
 */
package com.lanlaria.mixsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanlaria.mixsdk.view.ProtocolDialog;
import com.lanlaria.sdk.core.AXEGameSDK;
import com.lanlaria.sdk.lanlaria.LanlariaSDK;
import com.zenbevio.customunityactivity.FWSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Before
    public void setUp() {
        Sdk.reset();
    }

    @Test
    public void agreeingToTheConsentDialogInitialisesTheChannelAndTellsUnity100() {
        Activity game = Sdk.game();
        new FWSDK().Init(game);

        Dialog dialog = Sdk.latestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());
        // The click only posts work, so the looper is idled before the effects are checked.
        Sdk.view(dialog, "btnYes").performClick();
        Sdk.idle();

        assertTrue(Sdk.unityGot("100"));
        assertTrue(LanlariaSDK.getInstance().isInited());
        assertNotNull(AXEGameSDK.getInstance().getCallbackListener());
    }

    @Test
    public void disagreeingAnswers111AndInitialisesNothing() {
        List<Integer> codes = new ArrayList<>();
        // Registered before init so the 111 answer from the dialog is caught.
        ProxySDK.getInstance().setCallBack((code, msg) -> codes.add(code));
        ProxySDK.getInstance().init(Sdk.game());

        Sdk.view(Sdk.latestDialog(), "btnNo").performClick();
        Sdk.idle();

        assertEquals(List.of(111), codes);
        assertFalse(LanlariaSDK.getInstance().isInited());
    }

    @Test
    public void aRememberedConsentShowsNoDialogOnTheNextInit() {
        Activity game = Sdk.game();
        new FWSDK().Init(game);
        Sdk.view(Sdk.latestDialog(), "btnYes").performClick();
        Sdk.idle();

        // Sdk.reset clears SDK state but not the stored consent. ShadowDialog.reset clears the
        // dialog record, so a null latest dialog proves the second init showed none.
        Sdk.reset();
        ShadowDialog.reset();
        new FWSDK().Init(game);
        Sdk.idle();

        assertEquals(null, Sdk.latestDialog());
        assertTrue(Sdk.unityGot("100"));
    }
}
