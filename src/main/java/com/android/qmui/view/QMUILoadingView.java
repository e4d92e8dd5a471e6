/*
 * Sizes itself to 32dp unless the parent's measure spec forces another size, and draws every spoke
 * on each frame with its alpha set by its index, so only the rotation changes between frames.
 */
package com.android.qmui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A spinner of LINE_COUNT spokes that fade towards the tail. It turns one spoke every FRAME_DELAY
 * ms while it is attached to a window, and stops when it is detached.
 */
public class QMUILoadingView extends View {
    private static final int LINE_COUNT = 12;
    private static final int FRAME_DELAY = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    /**
     * Rotation offset, always within 0 to LINE_COUNT - 1.
     */
    private int step;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the offset, e.g. 11 becomes 0, so the rotation angle never grows
            // without bound.
            step = (step + 1) % LINE_COUNT;
            invalidate();
            // The runnable reposts itself, so the loop runs until removeCallbacks in
            // onDetachedFromWindow takes it off the queue.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public QMUILoadingView(Context context) {
        super(context);
        // Converts 32dp to pixels, e.g. density 2.0 gives 64 px.
        size = (int) (32 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turn, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Integer math gives spoke 0 an alpha of 255 * 1 / 12 = 21 and spoke 11 an alpha of
            // 255.
            paint.setAlpha(255 * (i + 1) / LINE_COUNT);
            canvas.save();
            // Each step adds 360 / 12 = 30 degrees to the whole pattern, which is what makes it
            // look like it is turning.
            canvas.rotate(360f * (step + i) / LINE_COUNT, cx, cy);
            // The spoke runs from radius/2 to 5/6 of the radius. A round cap of width radius/6
            // adds radius/12, so it ends at 11/12 of the radius and stays inside the view.
            canvas.drawLine(cx, cy - radius / 2, cx, cy - radius + radius / 6, paint);
            canvas.restore();
        }
    }
}
