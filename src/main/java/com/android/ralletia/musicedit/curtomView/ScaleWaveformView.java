/*
 * Draws a horizontal range selector over a zoomable, horizontally scrollable strip. Two bitmap
 * handles mark leftProgress and rightProgress, which are fractions 0..1 of the strip, and
 * indicatorProgress marks a position between or around them. The regions between and outside the
 * handles are filled with two paints. Each draw recomputes waveRect from the measured size and
 * zoomScale, and every on-screen x is derived as waveRect.left + progress × waveRect.width() −
 * scrollOffset. onTouchEvent picks a handle on down and converts finger movement back into
 * progress. When zoomed it also pans the strip and starts autoScrollRunnable near the edges. The
 * listener hears each change and the end of each drag, and trimMode decides which region counts as
 * selected.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;


public class ScaleWaveformView extends View {
    public float edgeWidth;
    public float leftProgress = 0;
    /**
     * Kept within 0..1 by setProgress; updateIndicator writes it from touches without that final
     * clamp.
     */
    public float indicatorProgress = 0;   // 进度指示
    public float rightProgress = 1;
    public boolean draggingLeft = false;
    public boolean draggingRight = false;
    public boolean draggingMiddle = false;
    /**
     * Latest rounded touch position, replaced on every event; autoScrollRunnable reads its x after
     * the event that set it has returned.
     */
    public PointF touchPoint;
    public Bitmap trimLeftBitmap;
    public Bitmap trimRightBitmap;
    public Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint selectPaint = new Paint();
    public Paint unselectPaint = new Paint();
    /**
     * Pixels auto-scrolled during the current drag. It is added to the finger displacement so a
     * handle keeps moving while the finger rests in an edge zone; up and cancel reset it to 0.
     */
    public int dragOffset = 0;
    public PointF downPoint;
    public PointF lastTouchPoint;
    /**
     * Handle codes passed around the class are 0 for the left handle, 1 for the right handle and 2
     * for the indicator.
     */
    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch2();
        void onStopTrackingTouch2(ScaleWaveformView view, float progress, int handle);
        void onIndicatorProgressChanged();
        void onRightProgressChanged(float progress);
        void onLeftProgressChanged(float progress);
    }
    public OnSeekBarChangeListener listener;
    /**
     * getPixelsPerMs divides by this, so the default of 1 keeps the result finite before
     * setDuration is called.
     */
    public long duration = 1L;
    /**
     * Created on the constructing thread's looper, so autoScrollRunnable runs on that thread.
     */
    public Handler handler = new Handler();
    public boolean autoScrolling = false;
    /**
     * Self-reposting loop that scrolls 20 px every 50 ms while a drag is active and the finger
     * sits in an edge zone. It re-applies the active drag at the unchanged finger x, so the handle
     * advances only through scrollOffset and dragOffset.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop once up or cancel has cleared the drag
            // flags.
            if (!draggingLeft && !draggingRight && !draggingMiddle) return;
            RectF leftRect = getLeftAutoScaleRect();
            RectF rightRect = getRightAutoScaleRect();
            boolean shouldAutoScroll = false;
            // The y is fixed at 10, so only the finger's x decides this, provided the view is
            // taller than 10 px.
            shouldAutoScroll = leftRect.contains(touchPoint.x, 10f);
            if (shouldAutoScroll) {
                autoScrolling = true;
                // Scrolling back 20 px and subtracting the same from dragOffset moves the dragged
                // handle 20 px further left in strip terms, even though the finger has not moved.
                scrollOffset = clampScroll(scrollOffset - 20);
                dragOffset -= 20;
                if (draggingLeft) {
                    updateLeftProgress(touchPoint.x);
                } else if (draggingRight) {
                    updateRightProgress(touchPoint.x);
                } else if (draggingMiddle) {
                    updateIndicator(touchPoint.x);
                }

                // The loop keeps running only while the finger stays in a zone; outside both zones
                // nothing is re-posted.
                handler.postDelayed(this, 50);
                postInvalidate();
            } else {
                shouldAutoScroll = rightRect.contains(touchPoint.x, 10f);
                if (shouldAutoScroll) {
                    autoScrolling = true;
                    scrollOffset = clampScroll(scrollOffset + 20);
                    dragOffset += 20;
                    if (draggingLeft) {
                        updateLeftProgress(touchPoint.x);
                    } else if (draggingRight) {
                        updateRightProgress(touchPoint.x);
                    } else if (draggingMiddle) {
                        updateIndicator(touchPoint.x);
                    }
                    handler.postDelayed(this, 50);
                    postInvalidate();
                }
            }
        }
    };

    /**
     * Mode 0 selects the span between the handles; any other mode selects the two spans outside
     * them.
     */
    public final boolean isLeftTrim() {
        return trimMode == 0;
    }

    public int strokeWidth;
    public int strokeColor;
    public int frameColor;
    public int primaryColor;
    public int secondaryColor;
    /**
     * Change it through setTrimMode so the two paints are swapped to match.
     */
    public int trimMode;
    public boolean hasMoved;
    /**
     * Set in init to the left bitmap's width; it serves as the margin on each side of the strip
     * and sets the edge-zone size.
     */
    public int handleWidth;
    /**
     * Horizontal pixels scrolled into the content, kept in [0, getDrawWidth() − measured width] by
     * clampScroll.
     */
    public int scrollOffset;
    // 缩放倍数
    public float zoomScale = 1f;
    public Rect waveRect = new Rect();

    /**
     * Rebuilt on every layout so it always holds exactly one rect, the whole view.
     */
    public ArrayList<Rect> exclusionRects = new ArrayList<>();
    /**
     * inputEnabled off passes events to View. moveEnabled off makes move events return false. The
     * left and right flags only block starting a drag on that handle.
     */
    public boolean inputEnabled = true;
    public boolean moveEnabled = true;
    public boolean leftInputEnabled = true;
    public boolean rightInputEnabled = true;

    public ScaleWaveformView(Context context) {
        super(context);
        init(context);
    }

    public ScaleWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before init, because init calls setTrimMode, which reads primaryColor and
        // secondaryColor; the one-argument constructor skips it, so those colors stay 0.
        initAttributes(context, attrs, 0);
        init(context);
    }

    public ScaleWaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        init(context);
    }

    public void drawSelectRegions(Canvas canvas) {
        if (selectPaint == null) {
            return;
        }

        List<RectF> rectFS = getSelectRegions();
        for (RectF rectF : rectFS) {
            canvas.drawRect(rectF, selectPaint);
        }
    }

    /**
     * Both handles are drawn from a source rect sized by the left-side bitmap, scaled into their
     * own destination rects.
     */
    public void drawHandles(Canvas canvas) {
        Bitmap leftBitmap = getLeftBitmap();
        RectF leftHandleRect = getLeftHandleRect();
        RectF rightHandleRect = getRightHandleRect();
        Rect src = new Rect(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
        canvas.drawBitmap(leftBitmap, src, leftHandleRect, null);
        canvas.drawBitmap(getRightBitmap(), src, rightHandleRect, null);
    }

    public void drawUnselectRegions(Canvas canvas) {
        if (unselectPaint == null) {
            return;
        }

        List<RectF> rectFS = getUnSelectRegions();
        for (RectF rectF : rectFS) {
            canvas.drawRect(rectF, unselectPaint);
        }
    }


    public int getDrawWaveWidth() {
        return waveRect.width();
    }

    /**
     * Full scrollable content width: the strip plus one handle margin on each side. With a wave
     * width of 1920 and a handleWidth of 40 this gives 2000.
     */
    public int getDrawWidth() {
        return getDrawWaveWidth() + 2 * handleWidth;
    }

    public long getDuration() {
        return duration;
    }

    public float getIndicatorProgress() {
        return indicatorProgress;
    }

    /**
     * Worked example with a measured width of 1000 and a handleWidth of 40. At zoom 1 the strip
     * spans 40..960 (width 920); at zoom 2 it spans 40..1960 (width 1920), because each zoom unit
     * doubles the factor.
     */
    public void updateWaveRect() {
        waveRect.left = handleWidth;
        waveRect.right = (int) (getMeasuredWidth() * Math.pow(2, (zoomScale - 1)) - handleWidth);
        waveRect.top = 0;
        waveRect.bottom = getMeasuredHeight();
    }

    /**
     * Draws nothing itself; it is public and not final, so a subclass can draw the waveform here,
     * under the overlay.
     */
    public void drawContent(Canvas canvas) {

    }

    /**
     * Edge zone two handle widths wide at the view's left; a drag there triggers auto-scroll to
     * the left.
     */
    public RectF getLeftAutoScaleRect() {
        return new RectF(0, 0, 2 * handleWidth, getMeasuredHeight());
    }

    public Bitmap getLeftBitmap() {
        return isLeftTrim() ? trimLeftBitmap : trimRightBitmap;
    }

    /**
     * In mode 0 the left bitmap ends at the handle position; otherwise it starts there. Either way
     * it is top-aligned.
     */
    public RectF getLeftHandleRect() {
        RectF rectF;
        if (isLeftTrim()) {
            rectF = new RectF(getLeftHandlePos() - getLeftBitmap().getWidth(), 0, getLeftHandlePos(), getLeftBitmap().getHeight());
        } else {
            rectF = new RectF(getLeftHandlePos(), 0, getLeftHandlePos() + getLeftBitmap().getWidth(), getLeftBitmap().getHeight());
        }
        return rectF;
    }

    /**
     * Converts leftProgress to view x. For example, 0.25 × 1920 + 40 − 500 scroll gives 20.
     */
    public int getLeftHandlePos() {
        return (int) (waveRect.width() * leftProgress + waveRect.left) - scrollOffset;
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public RectF getMiddleHandleRect() {
        return new RectF();
    }

    public RectF getRightAutoScaleRect() {
        return new RectF(getMeasuredWidth() - 2 * handleWidth, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public Bitmap getRightBitmap() {
        return isLeftTrim() ? trimRightBitmap : trimLeftBitmap;
    }

    /**
     * Bottom-aligned, unlike the left handle, and in mode 0 it extends rightward from the handle
     * position.
     */
    public RectF getRightHandleRect() {
        RectF rectF;
        if (isLeftTrim()) {
            rectF = new RectF(getRightHandlePos(), getMeasuredHeight() - getRightBitmap().getHeight(), getRightHandlePos() + getRightBitmap().getWidth(), getHeight());
        } else {
            rectF = new RectF(getRightHandlePos() - getRightBitmap().getWidth(), getMeasuredHeight() - getRightBitmap().getHeight(), getRightHandlePos(), getHeight());
        }
        return rectF;
    }

    public int getRightHandlePos() {
        return (int) (waveRect.width() * rightProgress + waveRect.left) - scrollOffset;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    /**
     * In mode 0 there is one rect between the handles; otherwise there are two rects from the
     * strip's edges to each handle. The tap handling in onTouchEvent tests these rects.
     */
    public List<RectF> getSelectRegions() {
        List<RectF> rectFS = new ArrayList<>();
        // 选中区域
        if (isLeftTrim()) {
            rectFS.add(new RectF(getLeftHandlePos(), 0, getRightHandlePos(), getMeasuredHeight()));
        } else {
            // The strip's left edge in view coordinates, shifted by the scroll.
            int startX = handleWidth - scrollOffset;
            rectFS.add(new RectF(startX, 0, getLeftHandlePos(), getMeasuredHeight()));
            rectFS.add(new RectF(getRightHandlePos(), 0, handleWidth + getDrawWaveWidth() - scrollOffset, getMeasuredHeight()));
        }
        return rectFS;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * The exact complement of getSelectRegions for the same mode, so together they cover the strip
     * from edge to edge.
     */
    public List<RectF> getUnSelectRegions() {
        List<RectF> rectFS = new ArrayList<>();
        // 未选中区域
        if (isLeftTrim()) {
            int startX = handleWidth - scrollOffset;
            rectFS.add(new RectF(startX, 0, getLeftHandlePos(), getMeasuredHeight()));
            rectFS.add(new RectF(getRightHandlePos(), 0, handleWidth + getDrawWaveWidth() - scrollOffset, getMeasuredHeight()));
        } else {
            rectFS.add(new RectF(getLeftHandlePos(), 0, getRightHandlePos(), getMeasuredHeight()));
        }
        return rectFS;
    }

    public void init(Context context) {
        int edge = 3;
        // 3 dp converted to pixels for this screen's density.
        edgeWidth = DensityUtils.dpToPx(context, edge);

        frameColor = ContextCompat.getColor(context, R.color.color_F0F0F1);
        trimRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.trim_right);
        trimLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.trim_left);

        zoomScale = 1.0f;
        // trimMode is still 0 here, so getLeftBitmap returns trimLeftBitmap.
        handleWidth = getLeftBitmap().getWidth();
        setTrimMode(0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Colors and the stroke width are read by attribute index 0..3, falling back to
        // transparent, 2 dp and the given resource color.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.android.ralletia.musicedit.R.styleable.ScaleWaveformView, defStyleAttr, 0);
        this.primaryColor = a.getColor(2, ContextCompat.getColor(context, R.color.transparent));
        this.secondaryColor = a.getColor(3, ContextCompat.getColor(context, R.color.transparent));
        this.strokeWidth = a.getDimensionPixelSize(1, DensityUtils.dpToPx(context, 2));
        this.strokeColor = a.getColor(0, ContextCompat.getColor(context, R.color.color_FFA500));
        wavePaint.setStrokeWidth(strokeWidth);
        wavePaint.setColor(strokeColor);
        a.recycle();
    }

    public final boolean isZoomed() {
        return zoomScale != 1;
    }

    public final boolean canZoomIn() {
        // The upper bound of 6 corresponds to a width factor of 2^5 = 32 in updateWaveRect.
        return zoomScale < 6f;
    }

    public final boolean canZoomOut() {
        return zoomScale > 1f;
    }

    /**
     * Wave width divided by duration, times 10000. For example, 1920 / 60000 × 10000 = 320.
     */
    public final float getPixelsPerMs() {
        return getDrawWaveWidth() * 1.0f / getDuration() * 10000;
    }


    /**
     * For example, a content width of 2000 and a view width of 1000 give a range of 0..1000. If
     * the content is narrower than the view, max is negative and the result is 0.
     */
    public final int clampScroll(int newOffset) {
        int max = getDrawWidth() - getMeasuredWidth();
        return Math.max(0, Math.min(max, newOffset));
    }


    // 记录拖动开始时的初始状态
    public float leftProgressAtDown = 0;
    /**
     * Both values are captured on ACTION_DOWN; the update methods add the total displacement since
     * down to them, not per-event deltas.
     */
    public float rightProgressAtDown = 1;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setLeftInputEnabled(boolean leftInputEnabled) {
        this.leftInputEnabled = leftInputEnabled;
    }

    /**
     * Clamps to 0..1 and redraws without calling the listener and without checking against
     * rightProgress.
     */
    public void setLeftProgress(float progress) {
        this.leftProgress = Math.max(0, Math.min(1, progress));
        postInvalidate();
    }

    public void setMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call the listener; it only stores the clamped value and redraws.
     */
    public void setProgress(float progress) {
        // 如果没有拖动左侧或右侧，才限制范围
        if (!draggingLeft && !draggingRight) {
            // In mode 0 the indicator is pulled into [leftProgress, rightProgress].
            if (isLeftTrim()) {
                progress = Math.min(rightProgress, Math.max(leftProgress, progress));
            } else {
                // Values at or below left stay in [0, left] and values at or above right stay in
                // [right, 1]. A value between the handles is left unchanged.
                if (progress <= leftProgress) {
                    progress = Math.min(leftProgress, Math.max(0, progress));
                } else if (progress >= rightProgress) {
                    progress = Math.min(1, Math.max(rightProgress, progress));
                }
            }
        }
        indicatorProgress = Math.max(0, Math.min(1, progress));
        postInvalidate();
    }


    public void setRightInputEnabled(boolean rightInputEnabled) {
        this.rightInputEnabled = rightInputEnabled;
    }

    public void setRightProgress(float progress) {
        this.rightProgress = Math.max(0, Math.min(1, progress));
        postInvalidate();
    }

    public void setTrimMode(int mode) {
        trimMode = mode;
        // The selected paint takes primaryColor in mode 0 and secondaryColor otherwise, and the
        // unselected paint takes the other color.
        selectPaint.setColor(isLeftTrim() ? primaryColor : secondaryColor);
        unselectPaint.setColor(isLeftTrim() ? secondaryColor : primaryColor);

        postInvalidate();
    }

    /**
     * Applies the zoom, then scrolls so the indicator is near the view's center. With an indicator
     * of 0.5, a wave width of 1920, a handleWidth of 40 and a view of 1000: 960 + 40 − 500 = 500,
     * which is inside 0..1000.
     */
    public void setZoomScale(float scale) {
        if (scale > 6f) {
            return;
        }
        this.zoomScale = scale;
        // 限制缩放范围
        this.zoomScale = Math.max(1f, Math.min(6f, scale));
        // The rect must be rebuilt first, because the scroll below depends on the new wave width.
        updateWaveRect();
        scrollOffset = Math.max(0, (int) (indicatorProgress * getDrawWaveWidth() + handleWidth - getMeasuredWidth() / 2));
        scrollOffset = clampScroll(scrollOffset);
        // At zoom 1 the scroll is forced back to 0.
        if (!isZoomed()) {
            scrollOffset = 0;
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        setBackgroundColor(Color.TRANSPARENT);
        canvas.save();

        // Rebuilt on every draw so that measured-size changes take effect before any position is
        // computed. Touch hit-tests between draws use this last rect.
        updateWaveRect();
        // 绘制波形内容
        drawContent(canvas);
        canvas.restore();

        // The order is unselected fill, then selected fill, then handles, so the handle bitmaps
        // end up on top.
        canvas.save();
        // 绘制非选中区域背景
        drawUnselectRegions(canvas);
        // 绘制选中区域
        drawSelectRegions(canvas);
        // 绘制滑块
        drawHandles(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        exclusionRects.clear();
        // Covers the whole view in local coordinates. On API 29 and above this keeps system edge
        // gestures from taking over handle drags near the screen edges.
        exclusionRects.add(new Rect(0, 0, r - l, b - t));
        if (Build.VERSION.SDK_INT >= 29) {
            setSystemGestureExclusionRects(exclusionRects);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.inputEnabled) {
            return super.onTouchEvent(motionEvent);
        } else {
            Log.e("BaseRangeSeekBar", "onTouchEvent count = " + motionEvent.getPointerCount()
                    + "\uff0c action = " + motionEvent.getAction()
                    + ", X = " + motionEvent.getX()
                    + ", Y = " + motionEvent.getY());
            PointF percent;
            // Multi-touch events are consumed and otherwise ignored.
            if (motionEvent.getPointerCount() >= 2) {
                return true;
            } else if (!this.isEnabled()) {
                return false;
            } else {
                // Coordinates are rounded to whole pixels and shared with autoScrollRunnable
                // through touchPoint.
                this.touchPoint = percent = new PointF((float)Math.round(motionEvent.getX()), (float)Math.round(motionEvent.getY()));
                switch (motionEvent.getActionMasked()) {
                    // ACTION_DOWN: snapshot state and pick a drag target, with left checked before
                    // right and right before middle where rects overlap. Down is consumed even
                    // when nothing is hit, so later events still arrive.
                    case 0:
                        this.downPoint = percent;
                        this.lastTouchPoint = percent;
                        this.hasMoved = false;
                        this.leftProgressAtDown = this.leftProgress;
                        this.rightProgressAtDown = this.rightProgress;
                        if (this.getLeftHandleRect().contains(percent.x, percent.y) && this.leftInputEnabled) {
                            this.draggingLeft = true;
                            this.notifyTouchStart(0);
                        } else if (this.getRightHandleRect().contains(percent.x, percent.y) && this.rightInputEnabled) {
                            this.draggingRight = true;
                            this.notifyTouchStart(1);
                        } else if (this.getMiddleHandleRect().contains(percent.x, percent.y)) {
                            this.draggingMiddle = true;
                            this.notifyTouchStart(2);
                        }

                        return true;
                    // ACTION_UP: hand interception back to the parent, end any drag and report its
                    // final value. The auto-scroll loop ends on its next run because the flags are
                    // cleared.
                    case 1:
                        ViewParent parent = this.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup)parent).requestDisallowInterceptTouchEvent(false);
                        }

                        this.dragOffset = 0;
                        this.autoScrolling = false;
                        if (this.draggingLeft) {
                            this.draggingLeft = false;
                            this.notifyProgressChanged(this.leftProgress, 0);
                        } else if (this.draggingRight) {
                            this.draggingRight = false;
                            this.notifyProgressChanged(this.rightProgress, 1);
                        } else if (this.draggingMiddle) {
                            this.draggingMiddle = false;
                            this.notifyProgressChanged(this.indicatorProgress, 2);
                        } else if (!this.hasMoved) {
                            // With no drag and no movement past the slop, a tap inside a selected
                            // region moves the indicator there.
                            boolean isTouchInWaveRect = false;

                            for (RectF rect : getSelectRegions()) {
                                if (rect.contains(touchPoint.x, touchPoint.y)) {
                                    isTouchInWaveRect = true;
                                    break;
                                }
                            }

                            if (isTouchInWaveRect) {
                                updateIndicator(percent.x);
                                this.notifyProgressChanged(this.indicatorProgress, 2);
                                ViewCompat.postInvalidateOnAnimation(this);
                            }

                            return true;
                        }

                        return true;
                    // ACTION_MOVE: nothing happens until the finger is more than 10 px
                    // horizontally from the down point.
                    case 2:
                        if (!this.moveEnabled) {
                            return false;
                        }

                        if (Math.abs(percent.x - this.downPoint.x) > 10) {
                            // While zoomed, positions are updated here only when auto-scroll is
                            // not running; otherwise autoScrollRunnable does it.
                            if (this.isZoomed()) {
                                boolean canAutoLeftScroll = this.getLeftAutoScaleRect().contains(this.touchPoint.x, 10.0F);
                                boolean canAutoRightScroll = this.getRightAutoScaleRect().contains(this.touchPoint.x, 10.0F);
                                if (this.autoScrolling && !canAutoLeftScroll && !canAutoRightScroll) {
                                    this.autoScrolling = false;
                                }

                                // 自动滚动期间由 autoScrollRunnable 更新位置
                                if (!this.autoScrolling) {
                                    if (this.draggingLeft) {
                                        this.updateLeftProgress(this.touchPoint.x);
                                        ViewCompat.postInvalidateOnAnimation(this);
                                    } else if (this.draggingRight) {
                                        this.updateRightProgress(this.touchPoint.x);
                                        ViewCompat.postInvalidateOnAnimation(this);
                                    } else if (this.draggingMiddle) {
                                        this.updateIndicator(this.touchPoint.x);
                                        ViewCompat.postInvalidateOnAnimation(this);
                                    } else {
                                        // Panning with no drag: moving the finger right by 30 px
                                        // lowers scrollOffset by 30, so the content follows the
                                        // finger.
                                        this.scrollOffset -= (int)(percent.x - this.lastTouchPoint.x);
                                        this.scrollOffset = this.clampScroll(this.scrollOffset);
                                    }

                                    if (this.isZoomed() && (canAutoLeftScroll || canAutoRightScroll)) {
                                        // Removing the pending callback first keeps at most one
                                        // auto-scroll run queued.
                                        this.handler.removeCallbacks(this.autoScrollRunnable);
                                        this.handler.postDelayed(this.autoScrollRunnable, 50L);
                                    }

                                    this.postInvalidate();
                                }
                            } else if (this.draggingLeft) {
                                this.updateLeftProgress(percent.x);
                                ViewCompat.postInvalidateOnAnimation(this);
                            } else if (this.draggingRight) {
                                this.updateRightProgress(percent.x);
                                ViewCompat.postInvalidateOnAnimation(this);
                            } else if (this.draggingMiddle) {
                                this.updateIndicator(percent.x);
                                ViewCompat.postInvalidateOnAnimation(this);
                            }

                            // Updated only after the slop is exceeded, so the first pan delta is
                            // measured from the down point.
                            this.lastTouchPoint = percent;
                            this.hasMoved = true;
                            // Once the finger has moved past the slop, the parent is asked to stop
                            // intercepting, so a scrolling container cannot steal the drag.
                            ViewParent viewParent = this.getParent();
                            if (viewParent instanceof ViewGroup) {
                                ((ViewGroup)viewParent).requestDisallowInterceptTouchEvent(true);
                            }
                        }

                        return true;
                    // ACTION_CANCEL: stop auto-scroll immediately and drop all drag state without
                    // notifying the listener.
                    case 3:
                        this.handler.removeCallbacks(this.autoScrollRunnable);
                        this.autoScrolling = false;
                        this.dragOffset = 0;
                        this.draggingLeft = false;
                        this.draggingRight = false;
                        this.draggingMiddle = false;
                        return true;
                    default:
                        return true;
                }
            }
        }
    }

    public final void updateIndicator(float x) {
        // Inverts the position formula. With x = 500, a handleWidth of 40, a scroll of 500 and a
        // width of 1920: (500 − 40 + 500) / 1920 = 0.5.
        float newIndicatorProgress = (x - handleWidth + scrollOffset) / getDrawWaveWidth();
        float minProgress = leftProgress;
        float maxProgress = rightProgress;
        if (isLeftTrim()) {
            // In mode 0 a position outside the handles is ignored, leaving the indicator where it
            // was.
            if (newIndicatorProgress >= minProgress && newIndicatorProgress <= maxProgress) {
                indicatorProgress = newIndicatorProgress;
                if (listener != null) {
                    listener.onIndicatorProgressChanged();
                }
                // 刷新进度指示
                String tag = "BaseRangeSeekBar";
                Log.i(tag, "processIndicatorProgressRefresh mIndicatorProgress = " + indicatorProgress);
            }
        } else {
            // In other modes only positions outside the handles are accepted; positions between
            // them are ignored.
            if (newIndicatorProgress > minProgress && newIndicatorProgress < maxProgress) {
                return;
            }
            indicatorProgress = newIndicatorProgress;
            if (listener != null) {
                listener.onIndicatorProgressChanged();
            }
        }


    }

    public final void updateLeftProgress(float currentX) {
        // For example, a down x of 100, a current x of 196, a dragOffset of 0 and a width of 1920
        // add 96 / 1920 = 0.05 to the snapshot.
        float dx = currentX - downPoint.x; // 拖动偏移量
        float dxSmall = getPixelsPerMs() / getDrawWaveWidth();
        leftProgress = leftProgressAtDown + (dx + dragOffset) / getDrawWaveWidth();
        // dxSmall equals 10000 / duration (for a duration of 60000 that is about 0.167), and it
        // keeps leftProgress at least that far below rightProgress.
        leftProgress = Math.max(0, Math.min(rightProgress - dxSmall, leftProgress));
        if (listener != null) {
            listener.onLeftProgressChanged(leftProgress);
        }
    }

    public final void updateRightProgress(float currentX) {
        float dx = currentX - downPoint.x; // 拖动偏移量
        float dxSmall = getPixelsPerMs() / getDrawWaveWidth();
        rightProgress = rightProgressAtDown + (dx + dragOffset) / getDrawWaveWidth();
        // Mirrors the left case: rightProgress stays at least dxSmall above leftProgress and no
        // higher than 1.
        rightProgress = Math.min(1, Math.max(leftProgress + dxSmall, rightProgress));
        if (listener != null) {
            listener.onRightProgressChanged(rightProgress);
        }
    }

    /**
     * Reports the end of a drag or tap with the final value and the handle code.
     */
    public final void notifyProgressChanged(float progress, int handle) {
        if (listener != null) {
            listener.onStopTrackingTouch2(this, progress, handle);
        }
    }

    /**
     * The handle code is not passed on, because onStartTrackingTouch2 takes no arguments.
     */
    public final void notifyTouchStart(int handle) {
        if (listener != null) {
            listener.onStartTrackingTouch2();
        }
    }
}
