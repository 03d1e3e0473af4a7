/*
 * Draws an audio clip as a rounded card: a background fill, a placeholder image until the waveform
 * bytes arrive, then vertical bars for the part of the waveform between the clip's start and end
 * times. It also draws volume/speed and file-name labels and, when selected, a border. drawContent
 * requests the waveform bytes from WaveformLoader, and a callback stores them and invalidates the
 * view. Bar geometry is cached in linePoints and keyed by lastRange, the sample-index range last
 * drawn; setAudioClipInfo and onSizeChanged clear both so the next draw recomputes them.
 * updateWaveRect must run before drawContent, because drawing reads waveRect and clipPath.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.loader.WaveformLoader;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.DensityUtils;
import app.audioutil.FileUtils;

import java.io.File;

import compat.ResourceUtil;

public class SimpleAudioWaveView extends ScaleWaveformView {

    /**
     * Paint for the waveform bars; its color starts as waveColor, but setWaveLineColor changes
     * only this paint.
     */
    public final Paint wavePaint2;

    public AudioItem audioItem;
    public byte[] waveData;
    /**
     * Computed once from the loudest byte while it is zero or below; setAudioClipInfo does not
     * reset it.
     */
    public float volumeScale;
    /**
     * Start and end sample indices behind the cached bars; a draw rebuilds the bars only when the
     * new range differs from these.
     */
    public final long[] lastRange = new long[]{0, 0};
    /**
     * Four floats per bar (left, top, right, bottom), sized from the view width; null means not
     * yet allocated for the current size.
     */
    public float[] linePoints;
    /**
     * Pixel distance between bars; the constructor replaces this default with 4dp.
     */
    public int lineSpacing = 2;
    public final Path clipPath = new Path();

    public @ColorInt
    int waveColor;//波形线条颜色
    public final Paint selectedPaint;

    public int waveStrokeWidth;
    /**
     * Fraction of the computed bar height that is actually drawn, centred vertically.
     */
    public float heightRatio = 0.8f;
    public Bitmap volumeIcon;
    public Bitmap mixIcon;
    public Paint backPaint;
    public Paint textPaint;

    public SimpleAudioWaveView(Context context) {
        this(context, null);
    }

    public SimpleAudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads index 1 as the wave color (default white) and index 2 as the stroke width (default
        // 2dp); the array is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.android.ralletia.musicedit.R.styleable.AudioCutSeekBar, 0, 0);
        waveColor = typedArray.getColor(1, ResourceUtil.getColor(context, R.color.white));
        waveStrokeWidth = typedArray.getDimensionPixelSize(2, DensityUtils.dp2px(context, 2));
        lineSpacing = DensityUtils.dp2px(context, 4f);
        typedArray.recycle();

        volumeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_set_volume);
        mixIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_mix_red);
        wavePaint2 = new Paint();
        wavePaint2.setColor(waveColor);
        wavePaint2.setStrokeWidth(waveStrokeWidth);
        wavePaint2.setStyle(Style.FILL_AND_STROKE);

        selectedPaint = new Paint();
        selectedPaint.setColor(ResourceUtil.getColor(context, R.color.color_F82F55));
        selectedPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 3f));
        selectedPaint.setStyle(Style.STROKE);

        backPaint = new Paint();
        // frameColor comes from the superclass; drawContent copies it in again on each draw, so
        // later setBackColor calls take effect.
        backPaint.setColor(frameColor);
        backPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 3f));
        backPaint.setStyle(Style.FILL_AND_STROKE);

        textPaint = new Paint();
        textPaint.setColor(ResourceUtil.getColor(context, R.color.white));
        textPaint.setTextSize(18f);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Style.FILL_AND_STROKE);
    }

    /**
     * Only stores the color; nothing here invalidates, so it shows on the next draw.
     */
    public void setBackColor(@ColorInt int backColor) {
        frameColor = backColor;
    }


    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the range and the points forces drawContent to rebuild the bars and reallocate
        // linePoints for the new width.
        lastRange[0] = lastRange[1] = 0;
        linePoints = null;
    }

    public void setAudioClipInfo(AudioItem audioClipInfo) {
        // A null item is ignored and the previous clip keeps showing.
        if (audioClipInfo == null) {
            return;
        }
        // Dropping waveData makes the next drawContent request waveform bytes for the new item.
        waveData = null;
        lastRange[0] = lastRange[1] = 0;
        linePoints = null;
        audioItem = audioClipInfo;
        postInvalidate();
    }

    @Override
    public final void updateWaveRect() {
        waveRect.left = 0;
        waveRect.right = getMeasuredWidth();
        waveRect.top = 0;
        waveRect.bottom = getMeasuredHeight();
        int radius = DensityUtils.dp2px(getContext(), 6f);
        clipPath.reset();
        clipPath.addRoundRect(waveRect.left, waveRect.top, waveRect.right, waveRect.bottom, radius, radius, Direction.CCW);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Pairs with the restore at the end, which undoes the clip that drawContent applies.
        canvas.save();
        updateWaveRect();
        drawContent(canvas);
        if (audioItem != null && getMeasuredWidth() != 0) {
            // A volume of 0.5 gives "50%", followed by " x" and the speed.
            String trackStr = (int) (audioItem.getVolume() * 100) + "%";
            trackStr += " x" + audioItem.getSpeed();
            textPaint.setTextSize(20);
            float trackWidth = textPaint.measureText(trackStr);
            FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            int padding = DensityUtils.dp2px(getContext(), 2f);
            int volumeIconSize = DensityUtils.dp2px(getContext(), 12f);
            Rect src = new Rect(0, 0, volumeIcon.getWidth(), volumeIcon.getHeight());
            // With 2dp padding and a 12dp icon, the icon box spans x 4dp to 16dp and y 6dp to
            // 14dp; the text starts at its right edge.
            float left = padding * 2;
            float right = left + volumeIconSize;
            RectF dst = new RectF(left, padding * 3, right, padding + volumeIconSize);
            canvas.drawBitmap(volumeIcon, src, dst, null);
            canvas.drawText(trackStr, right, fontHeight + padding * 1.2f, textPaint);

            textPaint.setTextSize(22);
            // The file name goes at the bottom left in 22px text, its baseline half a line height
            // plus 1dp above the bottom edge.
            String name = FileUtils.getName2(new File(audioItem.getPath()));
            FontMetrics fontMetrics2 = textPaint.getFontMetrics();
            float fontHeight2 = fontMetrics2.descent - fontMetrics2.ascent + fontMetrics2.leading;
            canvas.drawText(name, left, getMeasuredHeight() - fontHeight2 / 2f - padding / 2f, textPaint);
        }

        canvas.restore();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (audioItem == null) {
            return;
        }
        // Before layout there is no area to draw in or to size bars against.
        if (getMeasuredWidth() == 0) {
            return;
        }
        canvas.clipPath(clipPath);
        int radius = DensityUtils.dp2px(getContext(), 6f);
        backPaint.setColor(frameColor);
        RectF rectF = new RectF(waveRect);
        canvas.drawRoundRect(rectF, radius, radius, backPaint);
        if (waveData == null) {
            // Captured so that a result arriving after setAudioClipInfo has switched items is
            // discarded instead of showing the wrong waveform.
            final AudioItem requestedItem = audioItem;
            WaveformLoader.getWaveform(audioItem.getPath(), 0, audioItem.getTotalDuration(),
                    new WaveformLoader.WaveformCallback() {
                        @Override
                        public void onSuccess(byte[] data) {
                            if (requestedItem != audioItem) {
                                return;
                            }
                            waveData = data;
                            // Clearing mixIcon stops the placeholder from being drawn once data
                            // exists.
                            mixIcon = null;
                            // postInvalidate works from any thread, so the redraw is scheduled on
                            // whatever thread the loader delivers the callback.
                            postInvalidate();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        }
        if (waveData == null || waveData.length <= 0) {
            // While data is missing or empty, the placeholder image is stretched over the whole
            // view.
            if (mixIcon != null) {
                Rect src = new Rect(0, 0, mixIcon.getWidth(), mixIcon.getHeight());
                Rect dst = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawBitmap(mixIcon, src, dst, new Paint());
            }
        } else {

            // Bytes are read unsigned (0 to 255); a loudest byte of 192 gives (256 - 25.6) / 192 =
            // 1.2.
            if (volumeScale <= 0) {
                int maxVolume = 0;
                for (byte now : waveData) {
                    int currentVolume = now & 0xFF;
                    if (currentVolume > maxVolume) {
                        maxVolume = currentVolume;
                    }
                }
                volumeScale = maxVolume > 0 ? (256 - 256 * 0.1f) / maxVolume : 1;
            }

            canvas.save();

            // Clip times map to sample indices by their share of the total duration: start 30000
            // and end 90000 of 120000 over 1000 bytes give 250 and 750, each clamped to the last
            // index.
            float per = 1f * audioItem.getStartTime() / audioItem.getTotalDuration();
            long startPosition = (int) (per * waveData.length);
            if (startPosition >= waveData.length) {
                startPosition = waveData.length - 1;
            }
            per = 1f * audioItem.getEndTime() / audioItem.getTotalDuration();
            long endPosition = (long) (per * waveData.length);
            if (endPosition >= waveData.length) {
                endPosition = waveData.length - 1;
            }
            // Bars are rebuilt only when the visible sample range has changed; otherwise the
            // cached linePoints are drawn again.
            boolean resetPoint = lastRange[0] != startPosition || lastRange[1] != endPosition;
            lastRange[0] = startPosition;
            lastRange[1] = endPosition;
            if (resetPoint) {

                float width = getWidth();
                float height = getHeight();
                float startX = lastRange[0];
                float endX = lastRange[1];

                // A 400px wide area with 8px spacing gives 50 bars; for indices 250 to 750 that is
                // 501 / 50 = 10.02 samples per bar, scanned 5 samples to each side.
                int barCount = waveRect.width() / lineSpacing;
                // number of samples covered by one bar
                float samplesPerBar = ((endX - startX) + 1) / barCount;
                int addWidth = (int) (samplesPerBar / 2f);
                // At least one neighbour on each side is scanned even when a bar covers fewer than
                // two samples.
                if (addWidth <= 0) {
                    addWidth = 1;
                }


                if (linePoints == null && width > 0) {
                    linePoints = new float[4 * ((int) (width / lineSpacing))];
                }

                if (linePoints != null) {
                    int maxWaveVal = 0;
                    for (int i = 0; i < barCount; i++) {

                        // Bars stop at the view width even if waveRect is wider.
                        if (lineSpacing * i > width) {
                            break;
                        }

                        int sampleIndex = (int) (i * samplesPerBar + startX);
                        // Takes the peak distance from 128 within the window, clamped to the array
                        // start and the range end, so bytes are treated as centred on 128.
                        for (int j = Math.max(0, sampleIndex - addWidth); j <= Math.min(endX, sampleIndex + addWidth); j++) {
                            if (maxWaveVal < Math.abs((waveData[j] & 0xFF) - 128)) {
                                maxWaveVal = Math.abs((waveData[j] & 0xFF) - 128);
                            }
                        }
                        // A peak of 64 at height 100 gives 50, and heightRatio 0.8 turns that into
                        // a 40px bar from y 30 to 70; the minimum of 2 keeps quiet parts visible.
                        int w = (int) Math.ceil((maxWaveVal & 0xFF) * height / 128);
                        if (w < 2) {
                            w = 2;
                        }
                        float left = i * lineSpacing;
                        float top = (height - w * heightRatio) / 2;
                        // left and right are equal, so each entry is a vertical segment at x = i *
                        // lineSpacing.
                        float right = i * lineSpacing;
                        float bottom = top + (w * heightRatio);
                        // Reset so the next bar's peak comes only from its own window.
                        maxWaveVal = 0;

                        int linePointIndex = i * 4;
                        // linePoints was sized from the width at allocation, so bars beyond its
                        // capacity are dropped.
                        if (linePointIndex + 3 >= linePoints.length) {
                            break;
                        }

                        linePoints[linePointIndex] = left;
                        linePoints[linePointIndex + 1] = top;
                        linePoints[linePointIndex + 2] = right;
                        linePoints[linePointIndex + 3] = bottom;
                    }
                }
            }

            // Draws every slot in linePoints, including any the loop above left unfilled, with
            // lineSpacing as the corner radius.
            if (linePoints != null && linePoints.length % 4 == 0) {
                for (int i = 0; i < linePoints.length; i += 4) {

                    float left = linePoints[i];
                    float top = linePoints[i + 1];
                    float right = linePoints[i + 2];
                    float bottom = linePoints[i + 3];
                    canvas.drawRoundRect(left, top, right, bottom, lineSpacing, lineSpacing, wavePaint2);
                }
            }
            canvas.restore();
        }
        // The selection border is drawn last so it sits over the bars: inset 1dp, with a 5dp
        // radius and selectedPaint's 3dp stroke.
        if (isSelected()) {
            radius = DensityUtils.dp2px(getContext(), 5f);
            RectF rect = new RectF();
            rect.left = 0;
            rect.top = 0;
            rect.right = getMeasuredWidth();
            rect.bottom = getMeasuredHeight();
            rect.inset(DensityUtils.dp2px(getContext(), 1f), DensityUtils.dp2px(getContext(), 1f));
            canvas.drawRoundRect(rect, radius, radius, selectedPaint);
        }
    }

    /**
     * Changes only the bar paint; waveColor keeps its constructor value.
     */
    public void setWaveLineColor(@ColorInt int waveLineColor) {
        wavePaint2.setColor(waveLineColor);
        postInvalidate();
    }


}
