package com.lanlaria.mixsdk.bean;

/**
 * Order matters if ordinal() is ever stored or compared.
 */
public enum ScreenOrientation {
    LANDSCAPE, // 横屏
    PORTRAIT;  // 竖屏
}
