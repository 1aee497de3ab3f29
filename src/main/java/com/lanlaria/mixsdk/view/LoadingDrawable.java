package com.lanlaria.mixsdk.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Base for animated indicators. Subclasses build their animators once and draw with one shared
 * paint, and start and stop drive those animators.
 */
public abstract class LoadingDrawable extends Drawable implements Animatable {
    private static final Rect EMPTY_RECT = new Rect();
    /**
     * Maps each animator to its update listener. Listeners are attached only in start, so an
     * animator with no entry never updates the drawable.
     */
    private HashMap listeners = new HashMap();
    private int alpha = 255;
    /**
     * Empty until the first bounds change, so width and height read 0 before then.
     */
    protected Rect bounds = EMPTY_RECT;
    private Paint paint;
    private ArrayList animators;
    private boolean started;

    public LoadingDrawable() {
        Paint localPaint = this.paint = new Paint();
        localPaint.setColor(Color.WHITE);
        localPaint.setStyle(Paint.Style.FILL);
        localPaint.setAntiAlias(true);
    }

    public abstract ArrayList createAnimators();

    public final void setColor(int paramInt) {
        this.paint.setColor(paramInt);
    }

    public final void bindUpdateListener(ValueAnimator paramValueAnimator, ValueAnimator.AnimatorUpdateListener paramAnimatorUpdateListener) {
        this.listeners.put(paramValueAnimator, paramAnimatorUpdateListener);
    }

    public abstract void drawCircles(Canvas paramCanvas, Paint paramPaint);

    public final int getWidth() {
        return this.bounds.width();
    }

    public final int getHeight() {
        return this.bounds.height();
    }

    @Override
    public void draw(Canvas paramCanvas) {
        drawCircles(paramCanvas, this.paint);
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        // Null until the first start.
        if (this.animators == null) {
            return false;
        }
        // only the first animator is checked
        Iterator localIterator = this.animators.iterator();
        if (localIterator.hasNext()) {
            return ((ValueAnimator) localIterator.next()).isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect paramRect) {
        super.onBoundsChange(paramRect);
        int i = paramRect.left;
        int j = paramRect.top;
        int k = paramRect.right;
        int m = paramRect.bottom;
        // Keeps a copy, so later changes to the caller's rect do not move the drawing.
        this.bounds = new Rect(i, j, k, m);
    }

    @Override
    public void setAlpha(int paramInt) {
        this.alpha = paramInt;
    }

    @Override
    public void setColorFilter(ColorFilter paramColorFilter) {
    }

    @Override
    public void start() {
        // Animators are created once per drawable, and later starts reuse them.
        if (this.started != true) {
            this.animators = createAnimators();
            this.started = true;
        }
        if (this.animators == null) {
            return;
        }
        // already running if the first animator has been started
        Iterator localIterator = this.animators.iterator();
        // Only the first animator is checked. If it has started, the others are taken as started
        // and no listeners are added again.
        if (localIterator.hasNext() && ((ValueAnimator) localIterator.next()).isStarted()) {
            return;
        }
        for (int i = 0; i < this.animators.size(); i = 1 + i) {
            ValueAnimator localValueAnimator = (ValueAnimator) this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener localAnimatorUpdateListener = (ValueAnimator.AnimatorUpdateListener) this.listeners.get(localValueAnimator);
            if (localAnimatorUpdateListener != null) {
                // The listener is added before start, so the first frame already updates state.
                localValueAnimator.addUpdateListener(localAnimatorUpdateListener);
            }
            localValueAnimator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (this.animators != null) {
            Iterator localIterator = this.animators.iterator();
            while (localIterator.hasNext()) {
                ValueAnimator localValueAnimator = (ValueAnimator) localIterator.next();
                if (localValueAnimator != null) {
                    if (localValueAnimator.isStarted()) {
                        // Removing listeners before end() keeps the final value out of the
                        // drawable's state. It also lets the next start add them back without
                        // duplicates.
                        localValueAnimator.removeAllUpdateListeners();
                        localValueAnimator.end();
                    }
                }
            }
        }
    }
}
