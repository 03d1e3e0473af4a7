package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recorder's level view: one bar per byte of the last wave data, centred on the middle line.
 */
public class AudioView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveData = new byte[0];

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2f);
    }

    public void setWaveData(byte[] data) {
        waveData = data == null ? new byte[0] : data.clone();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        if (waveData.length == 0) {
            return;
        }
        float step = (float) getWidth() / waveData.length;
        for (int i = 0; i < waveData.length; i++) {
            float half = Math.abs(waveData[i]) / 128f * centerY;
            float x = i * step;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
