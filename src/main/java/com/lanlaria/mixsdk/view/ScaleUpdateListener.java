/*
 * Writes each frame's float value into one slot of a CircleLoadingDrawable's scales array and
 * requests a redraw; the index, from 0 to 7, selects the dot.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable owner;
    final int index;

    ScaleUpdateListener(CircleLoadingDrawable drawable, int index) {
        this.owner = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.owner.scales[this.index] = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.invalidateSelf();
    }
}
