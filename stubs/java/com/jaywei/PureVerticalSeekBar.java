// Stands in for PureVerticalSeekBar by jaywei (com.jaywei.PureVerticalSeekBar).
package com.jaywei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider from 0 at the bottom to 100 at the top.
 */
public class PureVerticalSeekBar extends View {

    public interface OnSlideChangeListener {
        default void OnSlideChangeListener(View view, float progress) {
        }

        default void onSlideStopTouch(View view, float progress) {
        }
    }

    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private OnSlideChangeListener onSlideChangeListener;

    public PureVerticalSeekBar(Context context) {
        this(context, null);
    }

    public PureVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(0xFFF90C4B);
        progressPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFFF90C4B);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        onSlideChangeListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0.0F, Math.min(100.0F, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (160 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 8 * density;
        float x = getWidth() / 2.0F;
        float top = r;
        float bottom = getHeight() - r;
        float y = bottom - (bottom - top) * progress / 100.0F;
        canvas.drawLine(x, top, x, bottom, trackPaint);
        canvas.drawLine(x, y, x, bottom, progressPaint);
        canvas.drawCircle(x, y, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = 8 * density;
        float span = Math.max(1.0F, getHeight() - 2 * r);
        setProgress((getHeight() - r - event.getY()) / span * 100.0F);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (onSlideChangeListener != null) {
                    onSlideChangeListener.OnSlideChangeListener(this, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSlideChangeListener != null) {
                    onSlideChangeListener.onSlideStopTouch(this, progress);
                }
                return true;
            default:
                return true;
        }
    }
}
