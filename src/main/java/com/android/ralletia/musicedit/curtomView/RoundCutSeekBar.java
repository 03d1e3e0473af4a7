/*
 * Extends the range bar to paint an audio waveform inside the track and a playback line on top.
 * The waveform bytes are fetched through WaveformLoader when a draw finds none, and a placeholder
 * bitmap shows until they arrive. Each draw maps scrollOffset and clipRect to a range of waveform
 * indices, rebuilds the cached vertical bars in linePoints only when that range changes, and draws
 * the cache. setAudioClipInfo supplies the item and a zoom factor taken from its duration.
 */
package com.android.ralletia.musicedit.curtomView;

import app.audioutil.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.ralletia.musicedit.AudioItem;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.loader.WaveformLoader;

/**
 * 带有音乐编辑功能的进度条
 */

public class RoundCutSeekBar extends BaseRangeSeekBar {

    public AudioItem audioItem;

    /**
     * Amplitude multiplier computed from the peak sample on the first draw with data; it keeps
     * that value once positive.
     */
    public float waveScale;

    /*选区线条的宽度*/
    public final int lineWidth;
    // 波形原始数据
    public byte[] waveformData;

    // 当前可见区域对应的波形下标范围
    public final long[] selectedIndices = new long[]{0, 0};

    // 每根线条之间的距离
    public int barStep = 2;

    /*选区线条的Color*/
    public final int lineColor;
    // 波形线条颜色
    public int waveLineColor;
    // 波形线条宽度
    public int waveLineWidth;
    public final Paint wavePaint;
    /**
     * Four floats per bar (x, top y, x, bottom y) for drawLines, sized once from the unzoomed
     * track width divided by barStep and kept across draws.
     */
    public float[] linePoints;

    // 波形加载前显示的占位图
    public Bitmap placeholderBitmap;


    public RoundCutSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs after the base constructor, so linePaint already exists and can be restyled here. Style
     * index 0 is the selection line color, 1 its width, 2 the waveform color and 3 the waveform
     * width.
     */
    public RoundCutSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, com.android.ralletia.musicedit.R.styleable.AudioCutSeekBar, defStyleAttr, 0);
        // 选中区域的线宽、颜色
        this.lineWidth = arr.getDimensionPixelSize(1, DensityUtils.dp2px(context, 2f));
        this.lineColor = arr.getColor(0, ContextCompat.getColor(context, R.color.color_FAA675));

        this.waveLineColor = arr.getColor(2, ContextCompat.getColor(context, R.color.red));
        // 波形线条宽度
        this.waveLineWidth = arr.getDimensionPixelSize(3, DensityUtils.dp2px(context, 2f));

        arr.recycle();

        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_mix_red);

        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        wavePaint = new Paint();
        wavePaint.setColor(waveLineColor);
        wavePaint.setStrokeWidth(waveLineWidth);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
    }


    /**
     * After the base layers, draws the playback line at content x progress times the zoomed track
     * plus thumbWidth, minus scrollOffset. It is skipped when fully off screen; otherwise it is
     * held between the two handles' start x and inset vertically by half a thumb width. Example:
     * controlWidth 1000, thumbWidth 50, progress 0.5 and no scroll give x 500.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制当前进度线
        float seekBarControllWidth = controlWidth - thumbWidth * 2;
        int xCoord = (int) (progress * seekBarControllWidth) + thumbWidth - scrollOffset;
        float minXCoord = (int) (this.leftProgress * seekBarControllWidth) + thumbWidth - scrollOffset;
        float maxXCoord = (int) (this.rightProgress * seekBarControllWidth) + thumbWidth - scrollOffset;

        // 当前线在可视范围内才绘制
        if (xCoord - lineWidth / 2 <= getMeasuredWidth() && lineWidth / 2 + xCoord >= 0) {
            if (xCoord < minXCoord) {
                xCoord = (int) minXCoord;
            } else if (xCoord > maxXCoord) {
                xCoord = (int) maxXCoord;
            }
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(lineColor);
            canvas.drawRect(xCoord - (float) lineWidth / 2.0f, thumbWidth / 2.0f, xCoord + (float) lineWidth / 2.0f, getMeasuredHeight() - thumbWidth / 2.0f, linePaint);
        }
    }


    @Override
    public void drawOverlay(Canvas canvas) {
        // Does nothing until an audioItem is set.
        if (audioItem == null) return;

        if (waveformData != null && waveformData.length > 0) {
            // The peak is twice the largest distance of an unsigned sample from 128, so a byte of
            // 192 gives a peak of 128 and waveScale 1.8. Data where every byte is 128 gives a peak
            // of 0, and the scale falls back to 1.
            if (waveScale <= 0) {
                int max = 0;
                for (byte data : waveformData) {
                    int absData = Math.abs((data & 0xff) - 128) * 2;
                    if (absData > max) {
                        max = absData;
                    }
                }
                if (max > 0) {
                    waveScale = 230.4f / max;
                } else {
                    waveScale = 1.0f;
                }
            }
            canvas.save();
            long clipWidth = clipRect.width();
            float seekBarControllWidth = controlWidth - thumbWidth * 2;
            // First visible index: the scrolled distance past the left thumb slot as a share of
            // the zoomed track. Example: 10000 samples, track 1800, scrollOffset 450 and
            // thumbWidth 50 give 2222. A clipRect 900 wide adds 5000, ending at 7222, which is
            // clamped to the last index.
            int controlProgress = (int) ((float) Math.max(scrollOffset - thumbWidth, 0) * waveformData.length / seekBarControllWidth);
            controlProgress = controlProgress >= waveformData.length ? waveformData.length - 1 : controlProgress;
            long nextControlProgress = (long) (waveformData.length * (float) clipWidth / seekBarControllWidth + controlProgress);
            nextControlProgress = (nextControlProgress >= waveformData.length) ? waveformData.length - 1 : nextControlProgress;
            long[] progressArray = selectedIndices;
            long lastControlProgress = progressArray[0];
            long lastNextControlProgress = progressArray[1];
            progressArray[0] = controlProgress;
            progressArray[1] = nextControlProgress;
            // Rebuilds only when the visible range differs from the previous draw; otherwise the
            // cached bars are drawn again.
            if (lastControlProgress != controlProgress || lastNextControlProgress != nextControlProgress) {
                float canvasHeight = getHeight();
                // 当前可见的波形下标范围
                float startIndex = progressArray[0];
                float endIndex = progressArray[1];
                // 是否需要单帧叠加波形，仅当当前clipRect的宽度不大于view的宽度时启动
                boolean perFrame = false;
                // 可绘制波形的宽度
                float seekBarWidth = getWidth() - 2 * thumbWidth;
                if (clipRect.width() <= getWidth()) {
                    perFrame = true;
                }
                // 计算绘制的实际波形个数
                float drawBarSize = clipRect.width() / barStep;
                // This local progress means samples per bar and shadows the field: 5001 indices
                // over 450 bars is about 11.1.
                float progress = (endIndex - startIndex + 1) / drawBarSize;
                // 叠加波形采样个数
                int perFrameCount = ((int)(progress / 2));
                if (perFrameCount <= 0) {
                    perFrameCount = 1;
                }
                if (perFrame) {
                    perFrameCount = Math.min(10, perFrameCount);
                }
                if (linePoints == null && seekBarWidth > 0) {
                    linePoints = new float[((int) (seekBarWidth / barStep )) * 4];
                }

                if (linePoints != null) {
                    int max = 0;
                    // 填充线条数据
                    for (int i = 0; i < drawBarSize; i++ ) {
                        if (((long) (barStep * i )) > seekBarWidth) {
                            break;
                        }
                        int index = i * 4;
                        if (index + 3 >= linePoints.length) {
                            break;
                        }
                        // The sample window is clamped to index 0 and to endIndex.
                        int lIndex = (int) (startIndex + i * progress);
                        for (int j = Math.max(0, lIndex - perFrameCount); j <= Math.min(endIndex, lIndex + perFrameCount); j++) {
                            int d = waveformData[j] & 0xff;
                            if (max < Math.abs(d - 128)) {
                                max = (Math.abs(d - 128));
                            }
                        }
                        max = max & 0xff;
                        // Scales the peak deviation by view height and waveScale over 128, with a
                        // 2 px minimum: deviation 64, height 100 and scale 1.8 give 90 px.
                        float lineHeight = (int) Math.ceil((max ) * canvasHeight * waveScale / 128.0f);
                        if (lineHeight < 2) {
                            lineHeight = 2;
                        }
                        // Bars start at thumbWidth and step by barStep; each is a vertical line
                        // centered on the view height.
                        float position = ((i) * barStep + thumbWidth);
                        linePoints[index] = position;
                        float startY = (canvasHeight - lineHeight) / 2;
                        linePoints[index + 1] = startY;
                        linePoints[index + 2] = position;
                        linePoints[index + 3] = startY + lineHeight;
                        // Reset so each bar uses only the peak of its own window.
                        max = 0;
                    }
                }
            }

            if (linePoints != null && linePoints.length % 4 == 0) {
                canvas.drawLines(linePoints, wavePaint);
            }

            canvas.restore();
        } else {
            // Requested on every draw that still lacks data. On success the bytes are stored, the
            // placeholder is dropped and a redraw is posted, so the next draw takes the waveform
            // branch. Failure leaves the placeholder in place.
            WaveformLoader.getWaveform(audioItem.getPath(), audioItem.getStartTime(), audioItem.getEndTime(), new WaveformLoader.WaveformCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(final byte[] data) {
                    waveformData = data;
                    placeholderBitmap = null;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            postInvalidate();
                        }
                    });
                }
            });

            if (placeholderBitmap != null) {
                Rect src = new Rect(0, 0, placeholderBitmap.getWidth(), placeholderBitmap.getHeight());
                // The placeholder is stretched from thumbWidth to controlWidth minus two thumb
                // widths, at full height.
                Rect dst = new Rect(thumbWidth, 0, controlWidth - 2 * thumbWidth, getMeasuredHeight());
                canvas.drawBitmap(placeholderBitmap, src, dst, new Paint());
            }
        }

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * zoomInScale is the total duration divided by 1,000,000, then by 2.3, plus 1.5, so 4,600,000
     * gives 3.5; zoomRunnable reads it later.
     */
    public void setAudioClipInfo(AudioItem audioItem) {
        this.audioItem = audioItem;
        zoomInScale = (audioItem.getTotalDuration() / 1000000f) / 2.3f + 1.5f;
    }



    public void setIsDrag(boolean isDrag) {
    }

    /**
     * Changes only the paint and redraws; the waveLineColor field keeps its old value.
     */
    public void setColor(int color) {
        wavePaint.setColor(color);
        ViewCompat.postInvalidateOnAnimation(RoundCutSeekBar.this);
    }

    /**
     * Updates both the field and the paint but does not request a redraw.
     */
    public void setWaveLineColor(int waveLineColor) {
        this.waveLineColor = waveLineColor;
        wavePaint.setColor(waveLineColor);
    }

    /**
     * Read by the base onDraw, so the new color shows on the next draw.
     */
    public void setExcludeRegionColor(int excludeRegionColor) {
        this.excludeRegionColor = excludeRegionColor;
    }
    public void setSelectRegionColor(int selectRegionColor) {
        this.selectRegionColor = selectRegionColor;
    }

    /**
     * Stores the value and schedules a redraw for the next animation frame, so it can be called
     * off the UI thread.
     */
    @Override
    public void setProgress(float progress) {
        this.progress = progress;
        ViewCompat.postInvalidateOnAnimation(RoundCutSeekBar.this);
    }
}
