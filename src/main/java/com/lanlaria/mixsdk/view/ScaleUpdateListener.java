package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated float into this dot's scale slot and redraws. The animator must yield Float
 * values or the cast throws.
 */
final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable owner;
    final int index;

    ScaleUpdateListener(CircleLoadingDrawable paramCircleLoadingDrawable, int paramInt) {
        this.owner = paramCircleLoadingDrawable;
        this.index = paramInt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        this.owner.scales[this.index] = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
        this.owner.invalidateSelf();
    }
}
