/*
 * Base class for animated loading drawables: subclasses supply a list of ValueAnimators and draw
 * from state that those animators update. Inside createAnimators, subclasses register each
 * animator's update listener through bindUpdateListener. start builds the animators once, attaches
 * the stored listeners and starts the animators; stop detaches the listeners and ends the
 * animators. Keeping the listeners in a map lets a later start reattach them after stop has
 * removed them. Width and height are 0 until the drawable receives bounds.
 */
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

public abstract class LoadingDrawable extends Drawable implements Animatable {
    private static final Rect EMPTY_RECT = new Rect();
    /**
     * Maps each animator to its update listener; only bindUpdateListener fills it.
     */
    private HashMap listeners = new HashMap();
    private int alpha = 255;
    /**
     * Starts as a shared empty Rect and is replaced by a fresh copy in onBoundsChange.
     */
    protected Rect bounds = EMPTY_RECT;
    private Paint paint;
    /**
     * Null until the first start; because started is never reset, createAnimators runs at most
     * once per drawable.
     */
    private ArrayList animators;
    private boolean started;

    public LoadingDrawable() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public abstract ArrayList createAnimators();

    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    public final void bindUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        this.listeners.put(animator, listener);
    }

    public abstract void drawCircles(Canvas canvas, Paint paint);

    public final int getWidth() {
        return this.bounds.width();
    }

    public final int getHeight() {
        return this.bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        drawCircles(canvas, this.paint);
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
        if (this.animators == null) {
            return false;
        }
        // only the first animator is checked
        Iterator iterator = this.animators.iterator();
        if (iterator.hasNext()) {
            return ((ValueAnimator) iterator.next()).isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // A new Rect is stored, so later changes to the caller's rect do not move the drawing.
        this.bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void start() {
        if (!this.started) {
            this.animators = createAnimators();
            this.started = true;
        }
        if (this.animators == null) {
            return;
        }
        // already running if the first animator has been started
        Iterator iterator = this.animators.iterator();
        if (iterator.hasNext() && ((ValueAnimator) iterator.next()).isStarted()) {
            return;
        }
        // Listeners are added again on every start because stop removes them all; an animator with
        // no bound listener still starts but updates nothing.
        for (int i = 0; i < this.animators.size(); i++) {
            ValueAnimator animator = (ValueAnimator) this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = (ValueAnimator.AnimatorUpdateListener) this.listeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (this.animators != null) {
            Iterator iterator = this.animators.iterator();
            while (iterator.hasNext()) {
                ValueAnimator animator = (ValueAnimator) iterator.next();
                if (animator != null) {
                    // Only started animators are ended, so calling stop before start, or calling
                    // it twice, does nothing more.
                    if (animator.isStarted()) {
                        animator.removeAllUpdateListeners();
                        animator.end();
                    }
                }
            }
        }
    }
}
