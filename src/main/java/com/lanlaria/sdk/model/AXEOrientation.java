package com.lanlaria.sdk.model;

/**
 * Screen orientation for the SDK views.
 */
public enum AXEOrientation {
    LANDSCAPE, //横屏
    PORTRAIT//竖屏
}
