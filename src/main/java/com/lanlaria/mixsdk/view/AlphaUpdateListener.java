package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

/**
 * Copies the animated int into this dot's alpha slot and redraws. The animator must yield Integer
 * values or the cast throws.
 */
final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable owner;
    final int index;

    AlphaUpdateListener(CircleLoadingDrawable paramCircleLoadingDrawable, int paramInt) {
        this.owner = paramCircleLoadingDrawable;
        this.index = paramInt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        this.owner.alphas[this.index] = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        this.owner.invalidateSelf();
    }
}
