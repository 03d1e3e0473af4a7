/*
 * Seek bar turned on its side by swapping width and height at each step of measuring, sizing and
 * drawing.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are measured swapped and the result is swapped back, so the base lays itself
        // out as horizontal while the view reports itself as tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class receives swapped sizes to match the swapped measure.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // A -90 degree rotation after shifting by the height maps the horizontal drawing onto the
        // tall view, with the track start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
