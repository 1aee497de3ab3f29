/*
 * Reads typed values from a raw config map by turning each entry into text with String.valueOf.
 */
package com.lanlaria.mixsdk.bean;

import java.util.Map;

/**
 * @ClassName: SDKConfigData
 **/
public class SDKConfigData {
    private Map config;

    public SDKConfigData(Map config) {
        this.config = config;
    }

    public boolean getBoolean(String key) {
        return Boolean.valueOf(String.valueOf(config.get(key)));
    }

    public int getInt(String key) {
        // A missing key yields the text null, so getInt throws NumberFormatException and getString
        // returns "null".
        String value = String.valueOf(config.get(key));
        return Integer.parseInt(value);
    }

    public String getString(String key) {
        return String.valueOf(config.get(key));
    }

    @Override
    public String toString() {
        return config.toString();
    }
}
