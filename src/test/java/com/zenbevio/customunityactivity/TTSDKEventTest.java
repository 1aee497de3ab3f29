/*
 * Checks the lines that TTSDKEvent and TTSDK print to System.out, captured through printed, for
 * endPlay's result mapping, purchase reporting and manifest meta-data. Each test compares exact
 * text, so argument order, separators and the map format all matter.
 */
package com.zenbevio.customunityactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import support.Sdk;

@RunWith(RobolectricTestRunner.class)
public class TTSDKEventTest {

    @Test
    public void endPlayMapsResult1To2ToSuccessFailAndOthersToUncompleted() {
        TTSDKEvent event = new TTSDKEvent();
        String out = printed(() -> {
            // Result 1 prints SUCCESS, 2 prints FAIL and 0 prints UNCOMPLETED; the last argument 5
            // appears as the map entry 表ID=5.
            event.endPlay("r1", 1, 30, 5);
            event.endPlay("r2", 2, 31, 5);
            event.endPlay("r3", 0, 32, 5);
        });
        assertEquals("WhalerGameHelper.endPlay r1 SUCCESS 30 {表ID=5}\n"
                + "WhalerGameHelper.endPlay r2 FAIL 31 {表ID=5}\n"
                + "WhalerGameHelper.endPlay r3 UNCOMPLETED 32 {表ID=5}\n", out);
    }

    @Test
    public void purchaseAppendsTheBuyCodeAndReportsTheManifestChannel() {
        Activity game = Sdk.game();
        // The last argument, 7, is appended to the order id as _buyCode7; the 6, true and 1 keep
        // their places around the fixed values.
        String out = printed(() -> new TTSDKEvent().onEventPurchase(game, "g1", "Gems", "20260101", 6, true, 1, 7));
        assertEquals("GameReportHelper.onEventPurchase g1 Gems 20260101_buyCode7 6 20001 ¥ true 1\n", out);
    }

    @Test
    public void metaDataIsReadFromTheManifestAndAMissingKeyGivesEmpty() {
        Activity game = Sdk.game();
        // A key absent from the manifest gives an empty string, not null.
        assertEquals("", TTSDKEvent.GetMetaData(game, "NO_SUCH_KEY"));
        String out = printed(() -> new TTSDK().InitTTSDK(game));
        // Only a contains check, so other lines printed by InitTTSDK don't break the test.
        assertTrue(out, out.contains("AppLog.init aid=100001 channel=lanlaria\n"));
    }

    /** What the ByteDance stand-in printed while r ran. */
    private static String printed(Runnable r) {
        // System.out is restored in finally even if r throws, and the result turns \r\n into \n so
        // the comparisons hold on any platform.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString(StandardCharsets.UTF_8).replace("\r\n", "\n");
    }
}
