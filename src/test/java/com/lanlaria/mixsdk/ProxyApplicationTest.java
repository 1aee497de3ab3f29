/*
 * Checks that ProxyApplication loads the listener class named under the meta-data key
 * AXE_APPLICATION_PROXY_NAME and forwards attach, create and configuration change to it in that
 * order. It also checks that the application registers itself as the shared instance and reads the
 * SDK config, whose axe_appid is 10001.
 */
package com.lanlaria.mixsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanlaria.mixsdk.listener.IApplicationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyApplicationTest {

    /** The game's listener, named in the manifest's meta-data. */
    public static final class GameListener implements IApplicationListener {
        /**
         * Static because ProxyApplication creates the listener from its class name, so the test
         * never holds the instance. Calls are kept in order, and onProxyCreate stores the
         * application itself so identity can be compared.
         */
        static final List<Object> calls = new ArrayList<>();

        @Override
        public void onProxyAttachBaseContext(Context context) {
            calls.add("attach");
        }

        @Override
        public void onProxyCreate(ProxyApplication app) {
            calls.add(app);
        }

        @Override
        public void onProxyConfigurationChanged(Configuration newConfig) {
            calls.add("configuration");
        }

        /**
         * Not recorded; the test never ends the application.
         */
        @Override
        public void onProxyTerminate() {
        }
    }

    @Test
    public void aListenerNamedInMetaDataGetsTheApplicationsCalls() {
        Application host = RuntimeEnvironment.getApplication();
        // The meta-data is edited through Robolectric's package manager shadow before
        // ProxyApplication is created, so its lookup sees the listener's name.
        Bundle metaData = shadowOf(host.getPackageManager())
                .getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData;
        metaData.putString("AXE_APPLICATION_PROXY_NAME", GameListener.class.getName());

        ProxyApplication app = new ProxyApplication();
        // Called in Android's order, attach before create, since the listener is expected to
        // receive "attach" first.
        app.attachBaseContext(host.getBaseContext());
        app.onCreate();
        app.onConfigurationChanged(new Configuration());

        assertEquals(List.of("attach", app, "configuration"), GameListener.calls);
        assertSame(app, ProxyApplication.getInstance());
        assertEquals("10001", app.getSDKConfigData().getString("axe_appid"));
    }
}
