/*
 * Process-wide singleton holding the orientation for the SDK's screens. It defaults to LANDSCAPE
 * until setOrientation is called, and BaseViewActivity reads it on create and on each
 * configuration change.
 */
package com.lanlaria.sdk.core;

import com.lanlaria.sdk.model.AXEOrientation;

/**
 * SDK基本配置管理
 */
public class SDKConfig {
    private static SDKConfig instance = null;
    private static Object LOCK = new Object();

    public static SDKConfig getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SDKConfig();
                }
            }
        }
        return instance;
    }

    private SDKConfig() {

    }

    private AXEOrientation orientation = AXEOrientation.LANDSCAPE;

    public final AXEOrientation getOrientation() {
        return this.orientation;
    }

    /**
     * Screens already open pick up the new value only at their next configuration change.
     */
    public void setOrientation(AXEOrientation orientation) {
        this.orientation = orientation;
    }
}
