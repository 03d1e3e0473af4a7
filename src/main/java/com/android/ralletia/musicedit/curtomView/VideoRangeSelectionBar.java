/*
 * Range bar that shows a strip of video thumbnails in place of a waveform, with outlined selected
 * regions, filled unselected regions and a rounded playback indicator. setVideoFile sets the
 * duration and runs a background task. getVideoBitmap, called on zoom changes or through
 * refreshBitmap, sizes thumbnails to the view height and starts a ThumbnailTask thread with the
 * thumbnail count and zoom. drawContent lays whatever bitmaps thumbCache holds end to end in key
 * order, cropping at the end of the wave area. Detaching marks the view released and calls release
 * on thumbUtil.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.VideoThumbUtil;

import app.audioutil.BitmapUtils;
import app.audioutil.DensityUtils;
import app.audioutil.ThreadUtil;

import ralletia.tasks.TaskRunnable;
import app.ipc.ActionRunnable;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import thumbs.ThumbnailTask;

// 视频剪切预览View
public class VideoRangeSelectionBar extends ScaleWaveformView {
    public AudioItem audioClip;
    /**
     * A sorted map behind a synchronized wrapper, so entries can be put from another thread while
     * drawContent iterates under its lock in ascending key order.
     */
    public final Map<Integer, Bitmap> thumbCache = Collections.synchronizedMap(new TreeMap<>());
    /**
     * Set on detach; volatile so other threads see the change.
     */
    public volatile boolean released;
    public VideoThumbUtil thumbUtil;
    public int frameWidth;
    public int frameHeight;
    public int thumbHeight;

    public VideoRangeSelectionBar(Context context) {
        super(context);
    }

    public VideoRangeSelectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRangeSelectionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context) {
        super.init(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public static final int INITIAL_OFFSET = 0;

    public static void refreshBitmap(VideoRangeSelectionBar that) {
        that.getVideoBitmap();
    }

    private void getVideoBitmap() {
        if (this.audioClip == null) return;

        this.thumbHeight = this.getMeasuredHeight();
        // 尚未测量时，稍后重试
        if (this.thumbHeight == 0) {
            this.post(new ActionRunnable(this, 4));
            return;
        }

        // The thumbnail side is the view height capped by the smaller frame dimension, and a
        // result of 0 stops the load.
        this.thumbHeight = Math.min(this.thumbHeight, Math.min(this.frameWidth, this.frameHeight));

        if (thumbHeight == 0) return;

        // One extra thumbnail covers the remainder. Example: draw width 1000 and side 120 give 8 +
        // 1 = 9.
        int count = (int) ((this.getDrawWidth() / (float) thumbHeight)) + 1;

        float scaleZoom = this.zoomScale;

        Thread thread = new Thread(new ThumbnailTask(this, count, scaleZoom));

        thread.start();
    }

    @Override
    public final void drawSelectRegions(Canvas canvas) {
        // The inset is half the 3dp stroke set in setTrimMode, so the stroke, which is centred on
        // the edges, stays within the region's original height.
        int selectOffset = DensityUtils.dp2px(getContext(), 1.5f);

        for (RectF rect : getSelectRegions()) {
            RectF rectF = new RectF(rect);
            rectF.top = rectF.top + selectOffset;
            rectF.bottom = rectF.bottom - selectOffset;

            canvas.drawRect(rectF, selectPaint);
        }
    }

    @Override
    public final void drawUnselectRegions(Canvas mCanvas) {
        for (RectF rect : getUnSelectRegions()) {
            mCanvas.drawRect(rect, unselectPaint);
        }
    }

    @Override
    public final void drawContent(Canvas mCanvas) {
        // Start x in view coordinates; each valid bitmap advances it by its full width, whether it
        // is drawn or not.
        float newX = this.handleWidth - scrollOffset;

        synchronized (thumbCache) {
            for (Map.Entry<Integer, Bitmap> entry : thumbCache.entrySet()) {
                Bitmap bitmap = entry.getValue();
                float newImgRight = newX + bitmap.getWidth();
                if (BitmapUtils.isValid(bitmap)) {
                    // Bitmaps lying wholly left of 0, or starting past the right edge, are not
                    // drawn but still advance x.
                    if (!(newImgRight < 0.0f) && !(newX > this.getMeasuredWidth())) {
                        int cutWidth = bitmap.getWidth();
                        // 超出波形绘制区域的部分裁掉
                        if (newImgRight > ((float) this.handleWidth + this.getDrawWaveWidth()) - this.scrollOffset) {
                            newImgRight = ((float) this.handleWidth + this.getDrawWaveWidth()) - this.scrollOffset;
                            // The source is cut to the same width as the destination, so the last
                            // thumbnail is cropped rather than squeezed; only its height is scaled
                            // to the view.
                            cutWidth = (int) Math.max(0.0f, newImgRight - newX);
                        }

                        Rect src = new Rect(0, 0, cutWidth, bitmap.getHeight());
                        RectF dst = new RectF(newX, 0.0f, newImgRight, (float) this.getMeasuredHeight());
                        mCanvas.drawBitmap(bitmap, src, dst, null);
                        newX += bitmap.getWidth();
                    } else {
                        newX += bitmap.getWidth();
                    }
                }
            }
        }

        // Same indicator x formula as the waveform bars, drawn as a strokeWidth-wide bar rounded
        // by edgeWidth in wavePaint.
        int newPos = (int) (this.getDrawWaveWidth() * this.indicatorProgress) + this.handleWidth - this.scrollOffset;
        RectF indicatorRectF = new RectF(((float) newPos) - (strokeWidth / 2f), 0.0F, ((float) newPos) + (strokeWidth / 2f), (float) this.getMeasuredHeight());

        mCanvas.drawRoundRect(indicatorRectF, this.edgeWidth, this.edgeWidth, this.wavePaint);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.released = true;
        if (this.thumbUtil != null) {
            this.thumbUtil.release();
        }

    }

    @Override
    public void setTrimMode(int pTrimMode) {
        // Selected regions are outlined with a 3dp stroke. In left-trim mode they use primaryColor
        // and unselected regions use secondaryColor; the other mode swaps the colors.
        this.trimMode = pTrimMode;

        this.selectPaint.setStyle(Paint.Style.STROKE);
        this.selectPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 3.0f));

        this.selectPaint.setColor(!this.isLeftTrim() ? this.secondaryColor : this.primaryColor);
        this.unselectPaint.setColor(this.isLeftTrim() ? this.secondaryColor : this.primaryColor);

        this.postInvalidate();
    }

    /**
     * The clip must be non-null, since its duration is read immediately.
     */
    public void setVideoFile(AudioItem audioClip) {
        this.audioClip = audioClip;
        setDuration(audioClip.getTotalDuration());
        ThreadUtil.execute(new TaskRunnable(this, 1));
    }

    @Override
    public void setZoomScale(float pZoomScale) {
        // Thumbnails are reloaded after every zoom change, and the new zoomScale is passed to the
        // task.
        super.setZoomScale(pZoomScale);
        getVideoBitmap();
    }
}
