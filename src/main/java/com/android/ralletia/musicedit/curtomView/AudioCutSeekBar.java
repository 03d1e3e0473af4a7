/*
 * Draws an audio waveform as vertical bars in two colours on top of ScaleWaveformView, marking
 * which bars lie between the left and right handles. drawContent turns the waveformData bytes into
 * bar coordinates and caches them in selectedLines and unselectedLines. It rebuilds them only when
 * the handle positions, plus the scroll offset, change, and setTrimMode and setZoomScale zero the
 * cached positions to force a rebuild. While no waveform bytes exist, drawContent asks
 * WaveformLoader for them using the clip's path and time range, and shows handleBitmap as a
 * placeholder until the callback stores the data and posts a UI task.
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
import android.view.View;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.loader.WaveformLoader;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.DensityUtils;

import app.ipc.UiActionTask;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;


public class AudioCutSeekBar extends ScaleWaveformView {
    public final Paint unselectedPaint;
    public final Paint selectedPaint;
    public final Paint handlePaint;

    /**
     * Flat lists holding four floats per bar (x, topY, x, bottomY) in content coordinates, before
     * scrollOffset is subtracted.
     */
    public final ArrayList<Float> selectedLines = new ArrayList<Float>();
    public final ArrayList<Float> unselectedLines = new ArrayList<Float>();
    /**
     * Starts empty, so the first draw with a clip requests a waveform from the loader.
     */
    public byte[] waveformData = new byte[0];
    public AudioItem audioClipInfo;
    public int unselectedColor;
    public int selectedColor;
    public int strokeWidth2;
    public int barSpacing;
    public Bitmap handleBitmap;
    /**
     * Scales bar height: a full amplitude of 128 fills waveScale of the view height. drawContent
     * sets it to 0.8 when it is not positive.
     */
    public float waveScale;
    /**
     * Handle positions from the last rebuild. drawContent compares them with the current positions
     * to skip recomputing the bars.
     */
    public int cachedLeftPos;
    public int cachedRightPos;

    public AudioCutSeekBar(Context context) {
        this(context, null);
    }

    public AudioCutSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioCutSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices 0, 1 and 2 give the unselected colour, the selected colour and the
        // stroke width, with defaults from resources and 1dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.android.ralletia.musicedit.R.styleable.AudioCutSeekBar, defStyleAttr, 0);
        unselectedColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_8D8D8D));
        selectedColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_F90C4B));
        strokeWidth2 = typedArray.getDimensionPixelSize(2, DensityUtils.dpToPx(context, 1));
        typedArray.recycle();
        // The gap between bars; it sets how many bars fit in the draw width.
        barSpacing = DensityUtils.dpToPx(context, 2);
        // Placeholder image drawn over the whole view until waveform data arrives.
        handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_mix_red);
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor); // 设置画笔颜色
        selectedPaint.setStrokeWidth(strokeWidth2); // 设置线条宽度
        selectedPaint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边

        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor); // 设置画笔颜色
        unselectedPaint.setStrokeWidth(strokeWidth2); // 设置线条宽度
        unselectedPaint.setStyle(Paint.Style.STROKE); // 设置画笔样式为描边
        handlePaint = new Paint();
        handlePaint.setColor(selectedColor); // 设置画笔颜色
        handlePaint.setStrokeWidth(DensityUtils.dpToPx(context, 2)); // 设置线条宽度
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置画笔样式为填充并描边
    }

    @Override
    public final void drawHandles(Canvas canvas) {
        // Both handles are drawn as full-height lines before the base class draws its own handle
        // parts.
        int handleX1 = getLeftHandlePos();
        canvas.drawLine(handleX1, 0, handleX1, getMeasuredHeight(), handlePaint);
        int handleX2 = getRightHandlePos();
        canvas.drawLine(handleX2, 0, handleX2, getMeasuredHeight(), handlePaint);
        super.drawHandles(canvas);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Nothing is drawn without a clip or before the view is measured.
        if (audioClipInfo == null || getMeasuredWidth() == 0) return;
        if (waveScale <= 0) {
            waveScale = 0.8f;
        }
        canvas.save(); // 保存画布的初始状态
        if (getWidth() != 0 && getMeasuredWidth() != 0 && waveformData != null && waveformData.length != 0) {
            int vHeight = getHeight();
            //  这里重新计算选择区域
            int startX = getLeftHandlePos() + scrollOffset;
            int endX = getRightHandlePos() + scrollOffset;
            if (cachedLeftPos != startX || endX != cachedRightPos) {
                float offset = 0;
                // Example: 1001 bytes give maxSample 1000. A 400px draw width with a barSpacing of
                // 4 gives 100 bars, so step is 10.
                long maxSample = waveformData.length - 1;
                int actualCount = getDrawWaveWidth() / barSpacing;
                float step = (maxSample - offset) / (actualCount);
                //在每个采样点周围取数据代替不停的计算
                int sampleSpanPerPixel = Math.round(step / 2);
                if (sampleSpanPerPixel <= 0) {
                    sampleSpanPerPixel = 1;
                }
                cachedLeftPos = startX;
                cachedRightPos = endX;
                selectedLines.clear();
                unselectedLines.clear();
                for (int i = 0; i < actualCount; i++) {
                    int centerSample = (int) (offset + i * step);
                    int maxAmplitude = 0;
                    for (int j = Math.max(0, centerSample - sampleSpanPerPixel); j < Math.min(maxSample, centerSample + sampleSpanPerPixel); j++) {
                        // Each byte is read as unsigned 0–255 centred on 128, so the amplitude
                        // runs from 0 to 128. For example, the byte value 32 gives 96.
                        if (maxAmplitude < Math.abs((waveformData[j] & 0xFF) - 128)) {
                            maxAmplitude = Math.abs((waveformData[j] & 0xFF) - 128);
                        }
                    }
                    // The first bar is forced to zero amplitude, so it is drawn at the minimum
                    // height.
                    if(i==0){
                        maxAmplitude = 0;
                    }
                    // 计算当前像素点的音频高度
                    float currentHeight = (float) (maxAmplitude & 0xFF) * vHeight * waveScale / 128f;
                    if (currentHeight < 2) {
                        currentHeight = 2;
                    }
                    // Bars start after handleWidth and are spaced barSpacing apart, then centred
                    // vertically.
                    float xPos = handleWidth + i * barSpacing;
                    float topY = (vHeight - currentHeight) / 2f;
                    float bottomY = topY + currentHeight;
                    // In left-trim mode, bars between the handles get the selected colour;
                    // otherwise the roles swap and bars outside the handles are selected.
                    if (isLeftTrim()) {
                        //选中的是左边
                        if (xPos >= startX && xPos <= endX) {
                            selectedLines.add(xPos);
                            selectedLines.add(topY);
                            selectedLines.add(xPos);
                            selectedLines.add(bottomY);
                        } else {
                            unselectedLines.add(xPos);
                            unselectedLines.add(topY);
                            unselectedLines.add(xPos);
                            unselectedLines.add(bottomY);
                        }
                    } else {
                        //选中的右边
                        if (xPos >= startX && xPos <= endX) {
                            unselectedLines.add(xPos);
                            unselectedLines.add(topY);
                            unselectedLines.add(xPos);
                            unselectedLines.add(bottomY);

                        } else {
                            selectedLines.add(xPos);
                            selectedLines.add(topY);
                            selectedLines.add(xPos);
                            selectedLines.add(bottomY);
                        }
                    }
                }
            }
        }
        // This drawing pass runs on every frame from the cache, and it skips bars whose scrolled x
        // falls outside the view.
        if (selectedLines != null && selectedLines.size() % 4 == 0) {
            for (int i = 0; i < selectedLines.size(); i += 4) {
                float x1 = selectedLines.get(i) - scrollOffset;
                if (x1 < 0) {
                    continue;
                }
                if (x1 > getMeasuredWidth()) {
                    continue;
                }
                float y1 = selectedLines.get(i + 1);
                float x2 = selectedLines.get(i + 2) - scrollOffset;
                float y2 = selectedLines.get(i + 3);
                canvas.drawLine(x1, y1, x2, y2, selectedPaint); // 绘制一条线
            }
            for (int i = 0; i < unselectedLines.size(); i += 4) {
                float x1 = unselectedLines.get(i) - scrollOffset;
                if (x1 < 0) {
                    continue;
                }
                if (x1 > getMeasuredWidth()) {
                    continue;
                }
                float y1 = unselectedLines.get(i + 1);
                float x2 = unselectedLines.get(i + 2) - scrollOffset;
                float y2 = unselectedLines.get(i + 3);
                canvas.drawLine(x1, y1, x2, y2, unselectedPaint); // 绘制一条线
            }
        }
        // The progress indicator sits at indicatorProgress of the draw width. For example, 0.25 of
        // 400 with a handleWidth of 20 and no scroll gives x = 120, drawn as a rounded bar
        // strokeWidth wide.
        int handleX = handleWidth + (int) (indicatorProgress * getDrawWaveWidth()) - scrollOffset;
        RectF rectF = new RectF(handleX - (strokeWidth / 2f), 0, handleX + (strokeWidth / 2f), getMeasuredHeight());
        canvas.drawRoundRect(rectF, edgeWidth, edgeWidth, wavePaint);
        canvas.restore(); // 恢复画布的状态
        // This runs on every draw while the data is empty. On success the callback stores the
        // bytes, drops the placeholder and posts a UiActionTask; on failure the placeholder stays,
        // so the next draw requests again.
        if (waveformData == null || waveformData.length == 0) {
            //需要预加载
            WaveformLoader.getWaveform(audioClipInfo.getPath(),audioClipInfo.getStartTime(), audioClipInfo.getEndTime(), new WaveformLoader.WaveformCallback() {
                @Override
                public void onSuccess(byte[] waveform) {
                    waveformData = waveform;
                    handleBitmap = null;
                    post(new UiActionTask(AudioCutSeekBar.this, 1));
                }

                @Override
                public void onFailure() {

                }
            });
            if (handleBitmap != null) {
                Rect src = new Rect(0, 0, handleBitmap.getWidth(), handleBitmap.getHeight()); // 位图的尺寸
                Rect dst = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()); // 控件的目标区域
                canvas.drawBitmap(handleBitmap, src, dst, new Paint());
            }
        }

    }

    /**
     * 设置音频片段
     */
    public void setAudioClipInfo(AudioItem audioClipInfo) {
        // A null clip is stored as is, setDuration is skipped, and drawContent then draws nothing.
        this.audioClipInfo = audioClipInfo;
        if(audioClipInfo==null){
            return;
        }
        setDuration(audioClipInfo.getTotalDuration());
    }

    /**
     * 设置跟随画笔
     */
    public void setColor(int color) {
        // Only the selected bars change colour; handlePaint keeps its original colour. The redraw
        // is scheduled for the next animation frame.
        selectedPaint.setColor(color);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void setTrimMode(int trimMode) {
        // Zeroing the cache makes the next drawContent rebuild the bars, because a different trim
        // side swaps which bars count as selected.
        cachedLeftPos = 0;
        cachedRightPos = 0;
        super.setTrimMode(trimMode);
    }

    @Override
    public void setZoomScale(float zoomScale) {
        // A new zoom changes the positions, so the cache is cleared in the same way to force a
        // rebuild.
        cachedLeftPos = 0;
        cachedRightPos = 0;
        super.setZoomScale(zoomScale);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
