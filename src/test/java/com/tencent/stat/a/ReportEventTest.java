/*
 * Builds an Event, a subclass of e whose type each test picks, parses the string its g() returns
 * as JSON, and checks the keys. Per-call values in StatSpecifyReportedInfo must replace
 * StatConfig's app key and version, while a blank channel falls back to the config's. A
 * SESSION_ENV event must leave out av and ch but keep et.
 */
package com.tencent.stat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatSpecifyReportedInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {

    /** A caller's event: e leaves the type to its subclass. */
    static final class Event extends e {
        private final f type;

        Event(Context context, f type, StatSpecifyReportedInfo info) {
            // The 3 passed here is what the first test reads back under si.
            super(context, 3, info);
            this.type = type;
        }

        @Override
        public f a() {
            return type;
        }

        @Override
        public boolean a(JSONObject object) {
            return true;
        }
    }

    @Test
    public void perCallValuesOverrideTheConfigOnlyWhenValid() throws Exception {
        StatConfig.setAppKey("config-key");
        StatConfig.setInstallChannel("config-channel");
        StatSpecifyReportedInfo info = new StatSpecifyReportedInfo();
        info.setAppKey("call-key");
        // A blank channel does not count, so ch stays config-channel while the call's key and
        // version win.
        info.setInstallChannel(" ");
        info.setVersion("2.0");

        JSONObject json = new JSONObject(new Event(RuntimeEnvironment.getApplication(), f.NETWORK_DETECTOR, info).g());

        assertEquals("call-key", json.getString("ky"));
        assertEquals("config-channel", json.getString("ch"));
        assertEquals("2.0", json.getString("av"));
        assertEquals(3, json.getInt("si"));
    }

    @Test
    public void sessionEnvEventsLeaveOutVersionAndChannel() throws Exception {
        StatConfig.setInstallChannel("config-channel");
        // Null info, so only StatConfig values could fill av and ch, yet both must be absent.
        JSONObject json = new JSONObject(new Event(RuntimeEnvironment.getApplication(), f.SESSION_ENV, null).g());

        assertFalse(json.has("av"));
        assertFalse(json.has("ch"));
        assertTrue(json.has("et"));
    }
}
