/*
 * Loading spinner view that draws a CircleLoadingDrawable and keeps it animating only while the
 * view is attached to a window. show() posts showTask after a 500 ms delay. hide() either hides
 * the view at once or posts hideTask, so that a shown spinner stays up at least 500 ms. The
 * postedShow and postedHide flags stop the same task from being posted twice, and each call
 * cancels the other's pending task.
 */
package com.lanlaria.mixsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示View，绘制CircleLoadingDrawable。
 * show()延迟显示、hide()保证最短显示时间，由ShowRunnable/HideRunnable完成。
 */
public final class AEXLoadingIndicatorView extends View {
    private static final long MIN_SHOW_TIME = 500L; // 最短显示时间(ms)
    private static final long MIN_DELAY = 500L;     // 显示前的延迟(ms)

    /**
     * 开始显示的时间，-1表示当前没有显示
     */
    long startTime = -1L;
    boolean dismissed = false;
    private boolean postedShow = false;
    private boolean postedHide = false;
    private final CircleLoadingDrawable drawable = new CircleLoadingDrawable();
    private final Runnable showTask = new ShowRunnable(this);
    private final Runnable hideTask = new HideRunnable(this);

    public AEXLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable.setCallback(this);
    }

    /**
     * Static helpers that reset the private posted flags from outside an instance.
     */
    static void clearPostedHide(AEXLoadingIndicatorView view) {
        view.postedHide = false;
    }

    static void clearPostedShow(AEXLoadingIndicatorView view) {
        view.postedShow = false;
    }

    public void show() {
        startTime = -1L;
        dismissed = false;
        removeCallbacks(hideTask);
        postedHide = false;
        if (!postedShow) {
            postDelayed(showTask, MIN_DELAY);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(showTask);
        postedShow = false;
        // Example: if startTime was 200 ms ago, shown is 200, so hideTask is posted for the
        // remaining 300 ms. With startTime -1 the view was never shown, so it goes GONE at once.
        long shown = System.currentTimeMillis() - startTime;
        if (startTime == -1L || shown >= MIN_SHOW_TIME) {
            setVisibility(View.GONE);
        } else if (!postedHide) {
            postDelayed(hideTask, MIN_SHOW_TIME - shown);
            postedHide = true;
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the drawable here lets its invalidate and scheduling callbacks reach this view.
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawable.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending tasks are removed on detach so that they do not run against a detached view.
        drawable.stop();
        removeCallbacks(showTask);
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
