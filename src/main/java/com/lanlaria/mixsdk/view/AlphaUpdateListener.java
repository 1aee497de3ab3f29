/*
 * Copies each frame's integer value into one slot of a CircleLoadingDrawable's alphas array, then
 * asks the drawable to redraw; index, from 0 to 7, picks the dot.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable owner;
    final int index;

    AlphaUpdateListener(CircleLoadingDrawable drawable, int index) {
        this.owner = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.owner.alphas[this.index] = ((Integer) animation.getAnimatedValue()).intValue();
        this.owner.invalidateSelf();
    }
}
