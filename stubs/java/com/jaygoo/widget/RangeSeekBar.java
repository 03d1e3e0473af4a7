// Stands in for RangeSeekBar by Jay-Goo (com.jaygoo.widget.RangeSeekBar), single-thumb mode.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with one thumb over the range minProgress..maxProgress; dragging moves the value and
 * letting go tells the listener.
 */
public class RangeSeekBar extends View {
    protected boolean vertical;
    private float minProgress = 0.0F;
    private float maxProgress = 100.0F;
    private float minInterval = 0.0F;
    private float progress = 0.0F;
    private RangeChangeListener listener;
    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4BD962);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x40000000);
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("max " + max + " must be greater than min " + min);
        }
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = Math.max(0.0F, minInterval);
        setProgress(progress);
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setProgress(float value) {
        progress = Math.max(minProgress, Math.min(maxProgress, value));
        invalidate();
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The left thumb's state first, then the right one's; in single-thumb mode the right thumb
     * rests at the maximum.
     */
    public RangeSeekBarState[] getRangeSeekBarState() {
        RangeSeekBarState left = new RangeSeekBarState();
        left.value = progress;
        RangeSeekBarState right = new RangeSeekBarState();
        right.value = maxProgress;
        return new RangeSeekBarState[]{left, right};
    }

    private float thumbRadius() {
        return 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) (200 * density);
        int thickness = (int) (2 * thumbRadius() + 4 * density);
        int width = vertical ? thickness : length;
        int height = vertical ? length : thickness;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float fraction() {
        return (progress - minProgress) / (maxProgress - minProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        if (vertical) {
            float x = getWidth() / 2.0F;
            float top = getPaddingTop() + r;
            float bottom = getHeight() - getPaddingBottom() - r;
            float y = bottom - (bottom - top) * fraction();
            canvas.drawLine(x, top, x, bottom, trackPaint);
            canvas.drawLine(x, y, x, bottom, progressPaint);
            canvas.drawCircle(x, y, r, thumbPaint);
        } else {
            float y = getHeight() / 2.0F;
            float left = getPaddingLeft() + r;
            float right = getWidth() - getPaddingRight() - r;
            float x = left + (right - left) * fraction();
            canvas.drawLine(left, y, right, y, trackPaint);
            canvas.drawLine(left, y, x, y, progressPaint);
            canvas.drawCircle(x, y, r, thumbPaint);
        }
    }

    private float valueAt(MotionEvent event) {
        float r = thumbRadius();
        float f;
        if (vertical) {
            float top = getPaddingTop() + r;
            float bottom = getHeight() - getPaddingBottom() - r;
            f = (bottom - event.getY()) / Math.max(1.0F, bottom - top);
        } else {
            float left = getPaddingLeft() + r;
            float right = getWidth() - getPaddingRight() - r;
            f = (event.getX() - left) / Math.max(1.0F, right - left);
        }
        float value = minProgress + Math.max(0.0F, Math.min(1.0F, f)) * (maxProgress - minProgress);
        if (minInterval > 0) {
            value = minProgress + Math.round((value - minProgress) / minInterval) * minInterval;
        }
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setProgress(valueAt(event));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(valueAt(event));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(valueAt(event));
                if (listener != null) {
                    listener.onRangeChanged(this);
                }
                return true;
            default:
                return true;
        }
    }
}
