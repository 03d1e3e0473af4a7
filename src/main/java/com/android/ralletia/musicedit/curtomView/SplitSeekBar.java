/*
 * Draws an audio clip's waveform as evenly spaced vertical bars on top of the ScaleWaveformView
 * base, with a playback indicator line and two handle bitmaps placed on either side of it.
 * setAudioClipInfo supplies the clip and its duration. Once a clip is set, drawContent asks
 * WaveformLoader for amplitude bytes and shows a placeholder image until they arrive. Bar geometry
 * is cached in flat coordinate lists and rebuilt only when the handle positions change, and
 * setTrimMode and setZoomScale clear the cached positions to force that rebuild.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.loader.WaveformLoader;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.DensityUtils;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

import androidx.core.content.ContextCompat;

public class SplitSeekBar extends ScaleWaveformView {

    public final Paint wavePaint3;
    /**
     * Amplitude bytes from WaveformLoader, read as unsigned values centred on 128; while this is
     * null or empty, drawContent requests them instead of drawing bars.
     */
    public byte[] waveformData;
    public int strokeWidth3;
    /**
     * Fraction of the view height that a full-scale sample may fill; the next draw replaces any
     * value of 0 or below with 0.8.
     */
    public float waveScale;

    /**
     * Bar segments stored as groups of four floats (x, top, x, bottom) in unscrolled coordinates,
     * with scrollOffset subtracted only when drawing; trim mode and position relative to the
     * selection decide which list a bar joins.
     */
    public final ArrayList<Float> leftLines = new ArrayList<>();
    public final ArrayList<Float> rightLines = new ArrayList<>();

    public int selectColor;
    public final Paint indicatorPaint;
    /**
     * Horizontal step in pixels between bars (2dp); the bar count is getDrawWaveWidth() divided by
     * this.
     */
    public int lineSpacing;

    /**
     * Handle positions plus scrollOffset at the last rebuild of the bar lists; any difference from
     * the current values triggers a rebuild.
     */
    public int lastLeftPos;
    public int lastRightPos;
    public AudioItem audioClip;
    /**
     * Stretched over the whole view while waveform data is missing, and set to null once data
     * arrives.
     */
    public Bitmap placeholderBitmap;

    public SplitSeekBar(Context context) {
        this(context, null);
    }

    public SplitSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SplitSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Attribute index 1 gives the color shared by both paints, and index 2 gives the bar
        // stroke width, which defaults to 1dp.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                com.android.ralletia.musicedit.R.styleable.AudioCutSeekBar, i, 0);
        obtainStyledAttributes.getColor(0, ContextCompat.getColor(context, R.color.color_8D8D8D));
        this.selectColor = obtainStyledAttributes.getColor(1, ContextCompat.getColor(context, R.color.color_F90C4B));
        strokeWidth3 = obtainStyledAttributes.getDimensionPixelSize(2
                , DensityUtils.dp2px(context, 1));
        obtainStyledAttributes.recycle();
        this.lineSpacing = DensityUtils.dp2px(context, 2);
        this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.img_mix_red);

        this.wavePaint3 = new Paint();
        this.wavePaint3.setColor(this.selectColor);
        this.wavePaint3.setStrokeWidth(strokeWidth3);
        this.wavePaint3.setStyle(Paint.Style.STROKE);

        this.indicatorPaint = new Paint();
        this.indicatorPaint.setColor(this.selectColor);
        this.indicatorPaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        this.indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Playback indicator x in view coordinates: the progress fraction of the wave width, truncated
     * to int, shifted right by handleWidth and left by scrollOffset. Example: width 1000, progress
     * 0.25, handleWidth 20 and scrollOffset 50 give 220.
     */
    private float getIndicatorPos() {
        return ((int) (getDrawWaveWidth() * indicatorProgress)) + handleWidth - scrollOffset;
    }

    /**
     * The left handle ends at the indicator and the right handle starts there, so the two meet on
     * the line; all three rects are bottom-aligned and as tall as the right handle bitmap.
     */
    @Override
    public RectF getLeftHandleRect() {
        return new RectF(getIndicatorPos() - getLeftBitmap().getWidth(),
                getMeasuredHeight() - getRightBitmap().getHeight(),
                getIndicatorPos(),
                getHeight());
    }

    @Override
    public RectF getMiddleHandleRect() {
        return new RectF(getIndicatorPos() - getLeftBitmap().getWidth(),
                getMeasuredHeight() - getRightBitmap().getHeight(),
                getIndicatorPos() + getRightBitmap().getWidth(),
                getHeight());
    }

    @Override
    public RectF getRightHandleRect() {
        return new RectF(getIndicatorPos(),
                getMeasuredHeight() - getRightBitmap().getHeight(),
                getIndicatorPos() + getRightBitmap().getWidth(),
                getHeight());
    }

    @Override
    public final void drawHandles(Canvas canvas) {

    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Nothing is drawn without a clip or before layout, since both the bar count and the
        // placeholder size depend on the measured width.
        if (audioClip == null) return;

        if (getMeasuredWidth() == 0) {
            return;
        }

        if (waveformData == null || waveformData.length <= 0) {
            // Every draw pass that finds no data issues this request. On success the bytes are
            // stored, the placeholder is dropped and invalidate is posted to the view's thread, so
            // the next pass draws bars.
            WaveformLoader.getWaveform(audioClip.getPath(), audioClip.getStartTime(), audioClip.getEndTime(),
                    new WaveformLoader.WaveformCallback() {
                        @Override
                        public void onSuccess(byte[] bytes) {
                            waveformData = bytes;
                            placeholderBitmap = null;
                            post(SplitSeekBar.this::invalidate);
                        }

                        @Override
                        public void onFailure() {
                        }
                    }
            );

            if (placeholderBitmap != null) {
                Rect rect = new Rect(0, 0, placeholderBitmap.getWidth(), placeholderBitmap.getHeight());
                Rect rect2 = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawBitmap(placeholderBitmap, rect, rect2, new Paint());
            }
            return;
        }

        if (waveScale <= 0) waveScale = 0.8f;

        canvas.save();
        if (getWidth() == 0 || getMeasuredWidth() == 0) {
        } else {
            int leftPos = getLeftHandlePos() + scrollOffset;
            int rightPos = getRightHandlePos() + scrollOffset;
            // 只有选区变化时才重新计算波形线段
            if (lastLeftPos != leftPos || rightPos != lastRightPos) {
                float measuredHeight = getHeight();
                // The sample range is split evenly over the bars, and each bar takes the peak of a
                // window reaching half a step to either side. Example: 10001 bytes and a 1000px
                // wave width with 4px spacing give 250 bars, 40 samples per bar and a half window
                // of 20, so bar 10 scans samples 380 to 419.
                int length = waveformData.length - 1;
                int drawWidth = getDrawWaveWidth();
                float sampleRange = (length - 0.0f);
                int drawWidth2 = drawWidth / lineSpacing;
                float samplesPerLine = (sampleRange / drawWidth2);
                int drawWidth3 = Math.round(samplesPerLine / 2.0f);
                // When there are fewer samples than bars, rounding gives 0, so the half window is
                // raised to one sample.
                if (drawWidth3 <= 0) drawWidth3 = 1;
                lastLeftPos = leftPos;
                lastRightPos = rightPos;
                leftLines.clear();
                rightLines.clear();
                int lineIndex = 0;
                // If the wave width is narrower than lineSpacing, the bar count is 0 and both
                // lists stay empty.
                while (lineIndex < drawWidth2) {
                    int sampleCenter = (int) (0.0f + (((float) lineIndex) * samplesPerLine));
                    int sampleIndex = Math.max(0, sampleCenter - drawWidth3);
                    int arrayIndex = 0;
                    // 取采样窗口内的最大振幅
                    while (sampleIndex < Math.min(length, drawWidth3 + sampleCenter)) {
                        // Amplitude is the distance from 128, so it runs from 0 to 128.
                        if (arrayIndex < Math.abs((waveformData[sampleIndex] & 0xFF) - 128)) {
                            arrayIndex = Math.abs((waveformData[sampleIndex] & 0xFF) - 128);
                        }
                        sampleIndex++;
                    }
                    // The first bar is always flattened to the minimum height.
                    if (lineIndex == 0) arrayIndex = 0;

                    // Bar height scales the peak against 128, is never below 2px and is centred
                    // vertically. Example: height 100, peak 64 and scale 0.8 give 40px, running
                    // from y 30 to 70.
                    float sampleScale = (measuredHeight * ((float) (arrayIndex & 0xFF)) * waveScale) / 128.0f;
                    if (sampleScale < 2.0f) sampleScale = 2.0f;
                    float drawX = (float) handleWidth + (lineIndex * lineSpacing);
                    // leftPos and rightPos include scrollOffset, matching the unscrolled drawX. In
                    // left-trim mode, bars outside the selection go to rightLines and bars inside
                    // go to leftLines; the other mode swaps this.
                    if (isLeftTrim()) {
                        if (drawX < leftPos || drawX > rightPos) {
                            rightLines.add(drawX);
                            rightLines.add((measuredHeight - sampleScale) / 2.0f);
                            rightLines.add((float) drawX);
                            rightLines.add(((measuredHeight - sampleScale) / 2.0f) + sampleScale);
                        } else {
                            leftLines.add(drawX);
                            leftLines.add((measuredHeight - sampleScale) / 2.0f);
                            leftLines.add(drawX);
                            leftLines.add(((measuredHeight - sampleScale) / 2.0f) + sampleScale);
                        }
                    } else if (drawX < leftPos || drawX > rightPos) {
                        leftLines.add(drawX);
                        leftLines.add((measuredHeight - sampleScale) / 2.0f);
                        leftLines.add(drawX);
                        leftLines.add(((measuredHeight - sampleScale) / 2.0f) + sampleScale);
                    } else {
                        rightLines.add(drawX);
                        rightLines.add((measuredHeight - sampleScale) / 2.0f);
                        rightLines.add(drawX);
                        rightLines.add(((measuredHeight - sampleScale) / 2.0f) + sampleScale);
                    }
                    lineIndex++;
                }
            }
        }

        // Each group of four in leftLines is shifted back by scrollOffset and skipped when its x
        // lies outside the view.
        if (leftLines != null && leftLines.size() % 4 == 0) {
            for (int i = 0; i < leftLines.size(); i += 4) {
                float startX = leftLines.get(i) - scrollOffset;
                float startY = leftLines.get(i + 1);
                float stopX = leftLines.get(i + 2) - scrollOffset;
                float stopY = leftLines.get(i + 3);
                RectF rectF3 = new RectF(startX, startY, stopX, stopY);
                if (!(startX < 0.0f) && !(startX > getMeasuredWidth())) {
                    canvas.drawLine(startX, startY, stopX, stopY, wavePaint3);
                }
            }
        }

        canvas.restore();

        Bitmap leftHandleBitmap = getLeftBitmap();
        RectF leftRect = getLeftHandleRect();
        RectF rightRect = getRightHandleRect();

        // Indicator and handles are drawn after restore, so they sit above the bars.
        canvas.drawLine(getIndicatorPos(), 0,
                getIndicatorPos(), getMeasuredHeight(),
                indicatorPaint);

        Rect bitmapRect = new Rect(0, 0, leftHandleBitmap.getWidth(), leftHandleBitmap.getHeight());
        canvas.drawBitmap(leftHandleBitmap, bitmapRect, leftRect, null);
        canvas.drawBitmap(getRightBitmap(), bitmapRect, rightRect, null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null clip is stored but leaves the duration unchanged, and drawContent then draws nothing.
     */
    public void setAudioClipInfo(AudioItem audioClip) {
        this.audioClip = audioClip;
        if (audioClip == null) return;
        setDuration(audioClip.getTotalDuration());
    }

    /**
     * The argument goes straight to Paint.setColor, so it must be a packed color value; the redraw
     * is scheduled for the next animation frame.
     */
    public void setColor(int colorId) {
        wavePaint3.setColor(colorId);
        ViewCompat.postInvalidateOnAnimation(this);
    }


    @Override
    public void setTrimMode(int trimMode) {
        // Zeroing the cached positions makes the next drawContent rebuild the bar lists, because
        // the trim mode changes which list each bar belongs to.
        lastLeftPos = 0;
        lastRightPos = 0;
        super.setTrimMode(trimMode);
    }

    @Override
    public void setZoomScale(float zoomScale) {
        // Cleared for the same reason as in setTrimMode, so the bars are rebuilt at the new zoom.
        lastLeftPos = 0;
        lastRightPos = 0;
        super.setZoomScale(zoomScale);
    }
}
