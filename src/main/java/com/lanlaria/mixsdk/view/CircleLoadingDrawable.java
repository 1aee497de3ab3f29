/*
 * Draws a ring of eight dots that pulse in size and opacity as a staggered wave. createAnimators
 * gives each dot a looping scale animator and a looping alpha animator, whose listeners write into
 * scales and alphas by index; drawCircles reads both arrays on each draw.
 */
package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class CircleLoadingDrawable extends LoadingDrawable {
    float[] scales = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    int[] alphas = {255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // Dot i waits delays[i] ms before starting, so the pulse travels round the ring; dot 7
        // starts at 780 ms.
        int[] delays = {0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; ; i++) {
            if (i >= 8) {
                return animators;
            }
            // Scale dips to 0.4 and back in each 1000 ms cycle.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.4F, 1.0F);
            scaleAnimator.setDuration(1000L);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setStartDelay(delays[i]);
            bindUpdateListener(scaleAnimator, new ScaleUpdateListener(this, i));
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 77, 255);
            alphaAnimator.setDuration(1000L);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setStartDelay(delays[i]);
            bindUpdateListener(alphaAnimator, new AlphaUpdateListener(this, i));
            animators.add(scaleAnimator);
            animators.add(alphaAnimator);
        }
    }

    @Override
    public final void drawCircles(Canvas canvas, Paint paint) {
        // Integer division happens before the float conversion, so a width of 105 gives a dot
        // radius of 10.
        float dotRadius = getWidth() / 10;
        for (int index = 0; ; index++) {
            if (index >= 8) {
                return;
            }
            // save and restore keep each dot's translate and scale from adding up across the loop.
            canvas.save();
            int width = getWidth();
            int height = getHeight();
            // Moving the ring in by one dot radius keeps the dots inside the bounds: width 100
            // gives radius 40, so dot 0 centers at x 90 and reaches x 100.
            float radius = getWidth() / 2 - dotRadius;
            // the eight circles sit 45 degrees apart around the center
            double angle = index * (Math.PI / 4);
            Point center = new Point((float) (width / 2 + Math.cos(angle) * radius), (float) (height / 2 + radius * Math.sin(angle)));
            canvas.translate(center.pointX, center.pointY);
            float scale = this.scales[index];
            // Scaling after the translate shrinks the dot about its own center, because the dot is
            // drawn at the origin.
            canvas.scale(scale, scale);
            paint.setAlpha(this.alphas[index]);
            canvas.drawCircle(0.0F, 0.0F, dotRadius, paint);
            canvas.restore();
        }
    }

    final class Point {
        public float pointX;
        public float pointY;

        public Point(float pointX, float pointY) {
            this.pointX = pointX;
            this.pointY = pointY;
        }
    }

}
