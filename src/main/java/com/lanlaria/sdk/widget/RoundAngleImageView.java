/*
 * Image view that clips its drawing to a shape with rounded top corners and square bottom corners.
 * The corner radius comes from the device at construction, and the size is cached on each layout.
 * onDraw uses both to build the clip path before the image itself is drawn.
 */
package com.lanlaria.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lanlaria.sdk.constant.DeviceUtils;

public class RoundAngleImageView extends ImageView {

    private int cornerX = 10;
    private int cornerY = 10;
    float viewWidth;
    float viewHeight;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so drawing is
        // switched to software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        cornerX = DeviceUtils.getCornerRadius(context);
        cornerY = cornerX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        int top = 0;
        int bottom = 0;
        // With top and bottom fixed at 0, the check below needs the height to exceed the larger
        // radius. For example, a radius of 10 on a 100x50 view clips. Before the first layout both
        // sizes are 0, so a positive radius leaves the image unclipped.
        int topSum = top + Math.max(cornerX, cornerY);
        Path path;
        // clip only when the view is large enough for the corners
        if (viewWidth >= Math.max(cornerX, 0) + Math.max(cornerY, 0) && viewHeight > topSum + bottom) {
            path = new Path();
            //右上角
            path.moveTo(cornerX, top);
            path.lineTo(viewWidth - cornerY, top);
            path.quadTo(viewWidth, top, viewWidth, cornerY);
            // 右下角
            path.lineTo(viewWidth, viewHeight);
            // The control point equals the end point, so this curve collapses to a point and the
            // bottom-right corner stays square; the same holds for the bottom-left corner.
            path.quadTo(viewWidth, viewHeight, viewWidth, viewHeight);
            // 左下角
            path.lineTo(left, viewHeight);
            path.quadTo(left, viewHeight, left, viewHeight);
            // 左上角
            path.lineTo(left, cornerX + top);
            path.quadTo(left, top, cornerX, top);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes are cached here for onDraw, so the clip follows the latest layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
