package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Eight dots on a ring. Each dot index has a scale and an alpha slot, written by its own animators
 * and read in drawCircles.
 */
public final class CircleLoadingDrawable extends LoadingDrawable {
    float[] scales = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    int[] alphas = {255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public final ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        // Start delay in ms for each dot, so the pulse travels around the ring. Only the first
        // eight entries are used, because the loop stops at 8; dot 7 starts 780 ms after dot 0.
        int[] arrayOfInt = {0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; ; i++) {
            if (i >= 8) {
                return arrayList;
            }
            // Scale dips to 0.4 and back in each 1000 ms cycle. A repeat count of -1 repeats
            // forever.
            ValueAnimator localValueAnimator1 = ValueAnimator.ofFloat(new float[]{1.0F, 0.4F, 1.0F});
            localValueAnimator1.setDuration(1000L);
            localValueAnimator1.setRepeatCount(-1);
            localValueAnimator1.setStartDelay(arrayOfInt[i]);
            bindUpdateListener(localValueAnimator1, new ScaleUpdateListener(this, i));
            // Alpha follows the same cycle, from 255 down to 77 and back.
            ValueAnimator localValueAnimator2 = ValueAnimator.ofInt(new int[]{255, 77, 255});
            localValueAnimator2.setDuration(1000L);
            localValueAnimator2.setRepeatCount(-1);
            localValueAnimator2.setStartDelay(arrayOfInt[i]);
            bindUpdateListener(localValueAnimator2, new AlphaUpdateListener(this, i));
            arrayList.add(localValueAnimator1);
            arrayList.add(localValueAnimator2);
        }
    }

    @Override
    public final void drawCircles(Canvas paramCanvas, Paint paramPaint) {
        // Dot radius is a tenth of the width, truncated by integer division: a width of 105 gives
        // 10.
        float f = getWidth() / 10;
        for (int paramPoint = 0; ; paramPoint++) {
            if (paramPoint >= 8) {
                return;
            }
            paramCanvas.save();
            int width = getWidth();
            int height = getHeight();
            // Ring radius keeps a whole dot inside the half-width: a width of 100 gives 50 - 10 =
            // 40.
            float radius = getWidth() / 2 - f;
            // the eight circles sit 45 degrees (PI / 4) apart around the center
            double angle = paramPoint * 0.7853981633974483;
            Point paramPoint1 = new Point((float) (width / 2 + Math.cos(angle) * radius), (float) (height / 2 + radius * Math.sin(angle)));
            paramCanvas.translate(paramPoint1.pointX, paramPoint1.pointY);
            float scale = this.scales[paramPoint];
            // Scaling after translate shrinks each dot about its own center.
            paramCanvas.scale(scale, scale);
            paramPaint.setAlpha(this.alphas[paramPoint]);
            paramCanvas.drawCircle(0.0F, 0.0F, f, paramPaint);
            paramCanvas.restore();
        }
    }

    final class Point {
        public float pointX;
        public float pointY;

        public Point(float paramInt3, float paramInt4) {
            this.pointX = paramInt3;
            this.pointY = paramInt4;
        }
    }

}
