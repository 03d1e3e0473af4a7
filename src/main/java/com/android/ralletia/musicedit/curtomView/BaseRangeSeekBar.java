/*
 * Draws a two-handle range selector over a track and turns touches into changes of leftProgress,
 * rightProgress and progress, each a fraction of the track. A handle's x is its fraction times the
 * view width minus two thumb widths. controlWidth and scrollOffset let the content be wider than
 * the view, and content x minus scrollOffset gives screen x. onTouchEvent saves the down point and
 * the start fractions; moveLeftHandle, moveRightHandle or moveRangeTo then apply each move and
 * notify the listener. onDraw reads the same fields to paint masks and thumbs, and subclasses
 * paint through drawOverlay after clipRect is refreshed.
 */
package com.android.ralletia.musicedit.curtomView;

import app.audioutil.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class BaseRangeSeekBar extends View {
    /**
     * Cap used in onDraw when placing the top-edge corner of each mask path; initResources sets it
     * to 2.5 screen widths.
     */
    public float maxDrawWidth;
    public Bitmap leftThumbBitmap;
    public Bitmap rightThumbBitmap;
    public Paint thumbPaint;
    public int thumbWidth;
    /**
     * Reset to the measured width on ACTION_UP or ACTION_CANCEL and on any draw where it is not
     * positive; zoomRunnable sets it to measured width times zoomInScale.
     */
    public int controlWidth; // 控制区总宽度（含两侧手柄）
    /**
     * Read only by zoomRunnable, so a new value shows once that runnable runs.
     */
    public float zoomInScale; // 放大倍数，比如1.2f为放大
    /**
     * Subtracted from content x in every draw, clamped by clampHandlePos during auto-scroll and
     * reset to 0 on ACTION_UP or ACTION_CANCEL.
     */
    public int scrollOffset; // view距离最左侧的像素
    public Runnable zoomRunnable;


    /**
     * Callbacks fired from the move methods while dragging and from onTouchEvent on down and up;
     * onRangeChanged fires only when the touch ends.
     */
    public interface SeekBarListener {
        void onRangeChanged(BaseRangeSeekBar seekBar, float value, int type); // 0-左，1-右，2-中间

        void onLeftProgressChanged(BaseRangeSeekBar seekBar, float leftProgress);

        void onRightProgressChanged(BaseRangeSeekBar seekBar, float rightProgress);

        /**
         * Fired by moveRangeTo with the new playback fraction, both during a drag outside the
         * handles and on release.
         */
        void onProgressChanged2(BaseRangeSeekBar seekBar, float progress);

        /**
         * Receives true when a touch-down lands on an enabled handle, and false for a down
         * anywhere else.
         */
        void onTouchStateChanged(BaseRangeSeekBar seekBar, boolean handlePressed);
    }

    public BaseRangeSeekBar.SeekBarListener listener;

    /**
     * Paints in this order: subclass overlay, left and right dim masks, the selected band, then
     * both thumbs, so the thumbs sit above the masks. Each mask Path is rebuilt only when its
     * cached bounds differ from the new left, width or height by half a pixel or more; otherwise
     * the previous path is drawn again.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Zero until setControlWidth or zoomRunnable sets it, so the first draw falls back to the
        // unzoomed width.
        if (controlWidth <= 0) {
            controlWidth = getMeasuredWidth();
        }
        this.setBackgroundColor(this.backgroundColor);
        int leftHandlePos = this.getLeftHandlePos();
        int rightHandlePos = this.getRightHandlePos();
        canvas.save();
        this.updateClipRect();
        this.drawOverlay(canvas);
        canvas.restore();


        canvas.save();

//        左侧未选中区域的遮罩
        int Strokewidtwh = DensityUtils.dp2px(getContext(), 1.0f);
        // The left mask runs from content x thumbWidth to just past the left handle's start,
        // converted to screen x and clamped to the view. Example: thumbWidth 50, leftHandlePos
        // 200, 1 dp = 3 px and no scroll give 50 to 203.
        int left1 = Math.max(thumbWidth - scrollOffset, 0);
        int right1 = Math.min(leftHandlePos + Strokewidtwh - scrollOffset, getMeasuredWidth());
        // Loads the current path's bounds into pathBounds for the rebuild check below.
        leftMaskPath.computeBounds(pathBounds, true);
        float leftAward = 0f;
        float excluneLeft = right1 + leftAward;
        if (excluneLeft > maxDrawWidth) {
            excluneLeft = maxDrawWidth;
        }
        // The path is a closed shape: up the left edge, across the top to excluneLeft, then down
        // to right1.
        if (Math.abs(pathBounds.width() - (right1 + leftAward - left1)) >= 0.5f
                || Math.abs(pathBounds.left - left1) >= 0.5f
                || Math.abs(pathBounds.height() - getMeasuredHeight()) >= 0.5f) {
            leftMaskPath.reset();
            leftMaskPath.moveTo(left1, getMeasuredHeight());
            leftMaskPath.lineTo(left1, 0);
            leftMaskPath.lineTo(excluneLeft, 0);
            leftMaskPath.lineTo(right1, getMeasuredHeight());
            leftMaskPath.close();
        }
        canvas.drawPath(leftMaskPath, new Paint() {{
            setColor(excludeRegionColor);
        }});


//        右侧未选中区域的遮罩

        int left2 = Math.max(rightHandlePos + thumbWidth - Strokewidtwh - scrollOffset, 0);
        int right2 = Math.min(controlWidth - thumbWidth - scrollOffset, getMeasuredWidth());
        rightMaskPath.computeBounds(pathBounds, true);
        float rightAward = 0f;
        float excluneRight = left2 + rightAward;
        // Here the cap keeps the top-left corner no more than maxDrawWidth to the left of the
        // view's right edge.
        if (getMeasuredWidth() - excluneRight > maxDrawWidth) {
            excluneRight = getMeasuredWidth() - maxDrawWidth;
        }
        if (Math.abs(pathBounds.width() - (right2 + rightAward - left2)) >= 0.5f
                || Math.abs(pathBounds.left - left2) >= 0.5f
                || Math.abs(pathBounds.height() - getMeasuredHeight()) >= 0.5f) {
            rightMaskPath.reset();
            rightMaskPath.moveTo(excluneRight, 0);
            rightMaskPath.lineTo(right2, 0);
            rightMaskPath.lineTo(right2, getMeasuredHeight());
            rightMaskPath.lineTo(left2, getMeasuredHeight());
            rightMaskPath.close();
        }
        canvas.drawPath(rightMaskPath, new Paint() {{
            setColor(excludeRegionColor);
        }});

//        这个是选中框
        int left = Math.max(leftHandlePos - scrollOffset, 0);
        int right = Math.min(rightHandlePos - scrollOffset, getMeasuredWidth());
        centerMaskPath.computeBounds(pathBounds, true);
        float centerAward = 0f;
        float excluneCenter = left + centerAward;
        if (getMeasuredWidth() - excluneCenter > maxDrawWidth) {
            excluneCenter = getMeasuredWidth() - maxDrawWidth;
        }
        if (Math.abs(pathBounds.width() - (right + centerAward - left)) >= 0.5f
                || Math.abs(pathBounds.left - left) >= 0.5f
                || Math.abs(pathBounds.height() - getMeasuredHeight()) >= 0.5f) {
            centerMaskPath.reset();
            centerMaskPath.moveTo(excluneCenter, 0);
            centerMaskPath.lineTo(right, 0);
            centerMaskPath.lineTo(right, getMeasuredHeight());
            centerMaskPath.lineTo(left, getMeasuredHeight());
            centerMaskPath.close();
        }
        canvas.drawPath(centerMaskPath, new Paint() {{
            setColor(selectRegionColor);
        }});


        // The screen x of each handle is stored even when drawThumb skips it, so getPressedPx can
        // report where the held handle last was.
        drawThumb(canvas, leftHandlePos, leftThumbBitmap);
        leftPressedPx = leftHandlePos - scrollOffset;
        drawThumb(canvas, rightHandlePos, rightThumbBitmap);
        rightPressedPx = rightHandlePos - scrollOffset;
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void setOnSeekBarChangeListener(BaseRangeSeekBar.SeekBarListener listener) {
        this.listener = listener;
    }

    public int excludeRegionColor;
    public int selectRegionColor;


    /**
     * Uses postInvalidateOnAnimation, so it works off the UI thread and the redraw lands on the
     * next frame; the left and right setters call invalidate instead.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Stores the value unclamped; only moveLeftHandle keeps it between 0 and rightProgress.
     */
    public void setLeftProgress(float leftProgress) {
        this.leftProgress = leftProgress;
        invalidate();
    }

    public void setRightProgress(float rightProgress) {
        this.rightProgress = rightProgress;
        invalidate();
    }


    public void setRightInputEnabled(boolean rightInputEnabled) {
        this.rightInputEnabled = rightInputEnabled;
    }

    public void setLeftInputEnabled(boolean leftInputEnabled) {
        this.leftInputEnabled = leftInputEnabled;
    }

    public float getLeftProgress() {
        return this.leftProgress;
    }

    public float getRightProgress() {
        return this.rightProgress;
    }

    /**
     * Track width taken from the measured, unzoomed width; handle positions and progress
     * conversions use it, while auto-scroll and onTouchEvent use controlWidth instead. Example:
     * width 1000 and thumbWidth 50 give 900.
     */
    public int getSeekBarControllWidth() {
        return getMeasuredWidth() - thumbWidth * 2;
    }

    public float leftProgress = 0.0F;
    public float progress = 0.0F;
    public float rightProgress = 1.0F;
    public boolean leftPressed = false;
    public boolean rightPressed = false;
    public float touchDownX = 0f;
    /**
     * Signed pixels per 16 ms step of auto-scroll; its sign chooses which bound clampHandlePos
     * applies.
     */
    public int scrollDirection = 0;
    /**
     * Raw x of the latest touch event; scrollRunnable adds scrollOffset to it to keep moving the
     * handle while the finger stays still.
     */
    public float lastTouchX = 0;
    public Paint linePaint;
    public int backgroundColor;
    /**
     * Track area in screen x, refreshed by updateClipRect before each drawOverlay call so
     * subclasses can size their content.
     */
    public Rect clipRect = new Rect();

    /**
     * Screen x of each handle as last set in onDraw.
     */
    public int leftPressedPx;
    public int rightPressedPx;

    /**
     * Takes the content range thumbWidth to controlWidth minus thumbWidth, shifts it by
     * scrollOffset and clamps it to the view. Example: controlWidth 2000, thumbWidth 50,
     * scrollOffset 300 and width 1000 give left 0 and right 1000.
     */
    public void updateClipRect() {
        clipRect.left = Math.max(thumbWidth - scrollOffset, 0);
        clipRect.right = Math.min(controlWidth - scrollOffset - thumbWidth, getMeasuredWidth());
        clipRect.top = 0;
        clipRect.bottom = getMeasuredHeight();
    }

    public Runnable scrollRunnable; // 拖动手柄时的横向自动滚动
    public long lastScrollTime = 0; // 横向滚动的上一次时间戳


    /**
     * Each constructor reads the colors first, then loads sizes and bitmaps, so linePaint exists
     * once a subclass's super call returns.
     */
    public BaseRangeSeekBar(Context context) {
        super(context);
        initAttributes(context, null, 0);
        initResources(context);
    }

    public BaseRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
        initResources(context);
    }

    public BaseRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
        initResources(context);
    }

    /**
     * The left handle covers content x from this value to the value plus thumbWidth, so at
     * leftProgress 0 it fills the first thumb slot.
     */
    private int getLeftHandlePos() {
        return (int) (getSeekBarControllWidth() * (leftProgress));
    }

    /**
     * The hit area spans the full view height; it is used for touch tests and to limit the other
     * handle.
     */
    private RectF getLeftHandleRect() {
        return new RectF(getLeftHandlePos(), 0, getLeftHandlePos() + thumbWidth, getHeight());
    }

    /**
     * Offset by thumbWidth so that at rightProgress 1 the right handle fills the last thumb slot:
     * width 1000, thumbWidth 50 and progress 1 give 950.
     */
    private int getRightHandlePos() {
        return (int) (getSeekBarControllWidth() * (rightProgress) + thumbWidth);
    }

    private RectF getRightHandleRect() {
        return new RectF(getRightHandlePos(), 0, getRightHandlePos() + thumbWidth, getHeight());
    }

    /**
     * Style index 0 is the unselected-region color and index 1 the selected-region color; the
     * array is recycled right after reading.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray arr = this.getContext().obtainStyledAttributes(attrs, com.android.ralletia.musicedit.R.styleable.MyRangeSeekBar, defStyle, 0);
        excludeRegionColor = arr.getColor(0, ContextCompat.getColor(context, R.color.color_66000000));
        selectRegionColor = arr.getColor(1, ContextCompat.getColor(context, R.color.transparent));
        arr.recycle();
    }

    /**
     * Sets the thumb size, bitmaps, colors and the two runnables; zoomInScale 1 and scrollOffset 0
     * mean no zoom until something changes them.
     */
    public void initResources(Context context) {
        DensityUtils.dp2px(context, 2f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        backgroundColor = ContextCompat.getColor(context, R.color.color_F0F0F1);
        rightThumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_reorder_two);
        leftThumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_reorder_two);
        thumbWidth = DensityUtils.dp2px(context, 18);
        zoomInScale = 1f;
        scrollOffset = 0;

        DensityUtils.dp2px(context, 3f);
        maxDrawWidth = 2.5f * DensityUtils.getScreenWidth(context);
        // Widens the content to measured width times zoomInScale and scrolls in proportion to the
        // held handle's fraction, using rightProgress unless the left handle is held. Example:
        // width 1000, zoomInScale 2 and leftProgress 0.3 with the left handle held give
        // controlWidth 2000 and scrollOffset 300. ACTION_UP and ACTION_CANCEL remove it from the
        // handler.
        zoomRunnable = () -> {
            controlWidth = (int) (getMeasuredWidth() * zoomInScale);
            ViewCompat.postInvalidateOnAnimation(BaseRangeSeekBar.this);
            if (leftPressed) {
                scrollOffset = (int) ((controlWidth - getMeasuredWidth()) * leftProgress);
            } else {
                scrollOffset = (int) ((controlWidth - getMeasuredWidth()) * rightProgress);
            }
        };
        // Auto-scroll tick while a handle is held. It moves scrollOffset by scrollDirection for
        // each whole 16 ms step that has passed, clamps it, and re-applies the last touch at its
        // new content x. It then re-posts itself every 16 ms until both pressed flags are cleared.
        scrollRunnable = () -> {
            // When both handles were last painted at the same screen x, it returns without
            // re-posting, which ends the loop.
            if (leftPressedPx == rightPressedPx) {
                return;
            }
            if (leftPressed || rightPressed) {
                long elapsedTime = System.currentTimeMillis() - lastScrollTime;
                if (elapsedTime >= 16) {
                    int seekBarControllWidth = controlWidth - thumbWidth * 2;
                    int startX = thumbWidth + (int) (leftProgress * seekBarControllWidth);
                    int endX = (int) (rightProgress *  seekBarControllWidth) + thumbWidth;

                    // Example: scrollDirection 5 and 40 ms elapsed give 2 whole steps, so 10 px.
                    int scrollDistance = (int) (scrollDirection * ((long) (elapsedTime / 16) ));
                    if (leftPressed) {
                        int nextScrollOffset = clampHandlePos(scrollOffset + scrollDistance);
                        scrollOffset = nextScrollOffset;
                        updateProgressOnMove(lastTouchX + scrollOffset, seekBarControllWidth, startX, endX);
                    } else if (rightPressed) {
                        int nextScrollOffset = clampHandlePos(scrollOffset + scrollDistance);
                        scrollOffset = nextScrollOffset;
                        updateProgressOnMove(lastTouchX + scrollOffset, seekBarControllWidth, startX, endX);
                    }
                    // In that example only 32 ms are added, so the remaining 8 ms count toward the
                    // next tick.
                    lastScrollTime += ((long) (elapsedTime / 16) ) * 16;
                }
            }
            if (leftPressed || rightPressed) {
                Handler handler = getHandler();
                if (handler != null) {
                    // Removing before posting keeps duplicate copies from stacking in the queue.
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, 16);
                }
            }
        };
    }

    /**
     * Clamps a proposed scrollOffset based on which handle is held and the scroll sign. With the
     * left handle, scrolling left stops at 0, and scrolling right stops once the view's right edge
     * reaches the right handle's content x (endX). With the right handle, scrolling left stops at
     * the left handle's content x (startX), and scrolling right stops at controlWidth minus view
     * width. Example: controlWidth 2000, width 1000 and the right handle moving right give a limit
     * of 1000.
     */
    public final int clampHandlePos(int pos) {
        int maxVisibleWidth = controlWidth;
        int seekBarControllWidth = maxVisibleWidth - thumbWidth * 2;
        int startX = thumbWidth + (int) (leftProgress * seekBarControllWidth);
        int endX = (int) (rightProgress *  seekBarControllWidth) + thumbWidth;
        if (leftPressed) {
            if (scrollDirection < 0) {
                return  Math.max(0, pos);
            } else {
                return Math.min(endX - getMeasuredWidth(), pos);
            }
        } else {
            if (scrollDirection < 0) {
                return Math.max(startX, pos);
            } else {
                return Math.min(maxVisibleWidth - getMeasuredWidth(), pos);
            }
        }
    }


    /**
     * Hook for subclasses; it runs inside save and restore before the masks and thumbs, with
     * clipRect already updated.
     */
    public void drawOverlay(Canvas canvas) {

    }


    /**
     * Takes a content x, converts it to screen x, and skips the thumb when that falls outside the
     * view. Otherwise it fills the thumb column with thumbPaint, created on first use, then draws
     * the bitmap stretched to thumbWidth and centered vertically at its own height.
     */
    public final void drawThumb(Canvas canvas, int xCoord, Bitmap img) {
        int startTouchXCoord = xCoord - scrollOffset;
        if (startTouchXCoord < 0 || startTouchXCoord > getMeasuredWidth()) {
            return;
        }
        if (thumbPaint == null) {
            thumbPaint = new Paint();
            thumbPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_f05b72));
        }
        RectF rectF = new RectF(startTouchXCoord, 0, startTouchXCoord + thumbWidth, getHeight());
        Rect src = new Rect(0, 0, img.getWidth(), img.getHeight());
        RectF dst = new RectF(startTouchXCoord, (getHeight() - img.getHeight()) / 2f, startTouchXCoord + thumbWidth, (getHeight() + img.getHeight()) / 2f);
        Log.e("MyRangeSeekBar", "drawThumb position = " + startTouchXCoord);
        canvas.drawRoundRect(rectF, 0, 0, thumbPaint);
        canvas.drawBitmap(img, src, dst, null);
    }

    public void notifyRangeChanged(float value, int type) {
        if (this.listener != null) {
            this.listener.onRangeChanged(this, value, type);
        }

    }

    public void notifyTouchState(boolean handlePressed) {
        if (this.listener != null) {
            this.listener.onTouchStateChanged(this, handlePressed);
        }

    }

    /**
     * When input is disabled, the event goes to View's default handling. startX and endX are
     * handle offsets on the controlWidth track, truncated to whole pixels.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled) {
            return super.onTouchEvent(event);
        }
        Log.e("MyRangeSeekBar", "onTouchEvent count = " + event.getPointerCount() +
                "， action = " + event.getAction() + ", X = " + event.getX() + ", Y = " + event.getY());
        // Returning true consumes multi-pointer events without moving anything.
        if (event.getPointerCount() >= 2) {
            return true;
        }
        if (!this.isEnabled()) {
            return false;
        } else {
            float seekBarControllWidth = this.controlWidth - this.thumbWidth * 2;
            float startX = (int) (seekBarControllWidth * leftProgress);
            float endX = (int) (seekBarControllWidth * rightProgress);
            lastTouchX = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshots the fractions; moveLeftHandle and moveRightHandle add the drag
                    // distance from touchDownPoint to these values, so a handle moves relative to
                    // where the finger landed.
                    leftStartProgress = leftProgress;
                    rightStartProgress = rightProgress;
                    touchDownPoint.set(event.getX(), event.getY());
                    touchDownX = touchDownPoint.x;
                    int startTouchXCoord = getLeftHandlePos();
                    int endTouchXCoord = getRightHandlePos();
                    Log.e("MyRangeSeekBar", "111 startX = " + startX + ", endX = " + endX + ", leftThumbPosition = " + startTouchXCoord + ", rightThumbPosition = " + endTouchXCoord);
                    // A touch left of the left handle or past the right handle's far edge grabs
                    // nothing; later moves then shift the playback position through moveRangeTo.
                    if (touchDownX < startTouchXCoord || touchDownX > endTouchXCoord + thumbWidth) {
                        notifyTouchState(false);
                    } else {
                        RectF leftHandleRect = this.getLeftHandleRect();
                        RectF rightHandleRect = this.getRightHandleRect();
                        // The left handle is tested first, so it wins where both rects overlap.
                        // Calling moveLeftHandle at the down point gives zero drag, so the value
                        // stays the same and the listener receives the current fraction.
                        if (leftHandleRect.contains(touchDownPoint.x, touchDownPoint.y) && leftInputEnabled) {
                            this.leftPressed = true;
                            this.notifyTouchState(true);
                            this.moveLeftHandle(touchDownPoint.x);
                            ViewCompat.postInvalidateOnAnimation(this);
                        } else if (rightHandleRect.contains(touchDownPoint.x, touchDownPoint.y) && rightInputEnabled) {
                            this.rightPressed = true;
                            this.notifyTouchState(true);
                            this.moveRightHandle(touchDownPoint.x);
                            ViewCompat.postInvalidateOnAnimation(this);
                        } else {
                            float middleX = touchDownPoint.x;
                            this.notifyTouchState(false);
                            this.moveRangeTo(seekBarControllWidth, startX, endX, middleX);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Adds scrollOffset to turn the screen touch into content x.
                    updateProgressOnMove(event.getX() + scrollOffset, seekBarControllWidth, startX, endX);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Handler handler = getHandler();
                    if (handler != null) {
                        handler.removeCallbacks(zoomRunnable);
                    }
                    // Releasing returns to the unzoomed width with no scroll; clearing the pressed
                    // flags below also stops scrollRunnable from re-posting.
                    controlWidth = getMeasuredWidth();
                    scrollOffset = 0;
                    ViewCompat.postInvalidateOnAnimation(BaseRangeSeekBar.this);
                    PointF upPoint = new PointF(event.getX(), event.getY());
                    if (this.leftPressed) {
                        this.leftPressed = false;
                        this.notifyRangeChanged(this.leftProgress, 0);
                    } else if (this.rightPressed) {
                        this.rightPressed = false;
                        this.notifyRangeChanged(this.rightProgress, 1);
                    } else {
                        // A release with no handle held also moves the playback position to the
                        // lift point before reporting it.
                        this.moveRangeTo(seekBarControllWidth, startX, endX, upPoint.x);
                        this.notifyRangeChanged(this.progress, 2);
                        ViewCompat.postInvalidateOnAnimation(this);
                    }

                    break;
            }

            return true;
        }
    }

    public final PointF touchDownPoint = new PointF();
    public float leftStartProgress = 0f;
    public float rightStartProgress = 1f;

    /**
     * Sends one pointer x, in content coordinates, to whichever drag is active and redraws; it
     * always returns true.
     */
    public final boolean updateProgressOnMove(float eventX, float seekBarControllWidth, float startX, float endX) {
        if (this.leftPressed) {
            moveLeftHandle(eventX);
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (this.rightPressed) {
            moveRightHandle(eventX);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            this.moveRangeTo(seekBarControllWidth, startX, endX, eventX);
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return true;
    }


    /**
     * Clamps touchX between 0 and the right handle's left edge, then sets leftProgress to
     * leftStartProgress plus the drag distance over the unzoomed track, clamped to 0 through
     * rightProgress. Example: track 900, leftStartProgress 0.2, down at 200 and touchX 290 give
     * 0.2 + 90/900 = 0.3.
     */
    public final void moveLeftHandle(float touchX) {
        float rightHandleLeft = this.getRightHandleRect().left;
        if (touchX >= rightHandleLeft) {
            touchX = rightHandleLeft;
        }
        if (touchX < 0.0F) {
            touchX = 0.0F;
        }
        leftProgress = leftStartProgress + (touchX - touchDownPoint.x) / this.getSeekBarControllWidth();
        leftProgress = Math.min(rightProgress, Math.max(0.0f, leftProgress));

        if (this.listener != null) {
            this.listener.onLeftProgressChanged(this, leftProgress);
        }

    }

    /**
     * Mirrors moveLeftHandle: touchX stays between the left handle's right edge and the view
     * width, and the result is clamped to leftProgress through 1, so the handles can meet but
     * never cross.
     */
    public final void moveRightHandle(float touchX) {
        float leftHandleRight = this.getLeftHandleRect().right;
        if (touchX < leftHandleRight) {
            touchX = leftHandleRight;
        }
        if (touchX > this.getWidth()) {
            touchX = this.getWidth();
        }
        rightProgress = rightStartProgress + (touchX - touchDownPoint.x) / this.getSeekBarControllWidth();
        rightProgress = Math.min(1.0f, Math.max(leftProgress, rightProgress));
        if (this.listener != null) {
            this.listener.onRightProgressChanged(this, rightProgress);
        }

    }

    /**
     * Moves the playback position. targetX is at least the left handle's far edge (thumbWidth +
     * startX) and at most thumbWidth + endX, or else at most the track end; it is then turned into
     * a fraction of the unzoomed track. Example: thumbWidth 50, track 900, startX 100 and endX 600
     * with offsetX 400 give 350/900, about 0.39; offsetX 800 clamps to 650, giving about 0.67.
     */
    public final void moveRangeTo(float seekBarControllWidth, float startX, float endX, float offsetX) {
        float targetX = Math.max(thumbWidth + startX, offsetX);
        if (targetX < thumbWidth) {
            targetX = thumbWidth;
        } else if (targetX > thumbWidth + endX) {
            targetX = thumbWidth + endX;
        } else if (targetX > thumbWidth + seekBarControllWidth) {
            targetX = thumbWidth + seekBarControllWidth;
        }
        progress = (targetX - thumbWidth) / getSeekBarControllWidth();

        if (this.listener != null) {
            this.listener.onProgressChanged2(this, progress);
        }
    }

    /**
     * Reused across draws so onDraw can skip rebuilding a mask whose geometry has not moved;
     * pathBounds is scratch space for that check.
     */
    public final Path leftMaskPath = new Path();
    public final Path rightMaskPath = new Path();
    public final Path centerMaskPath = new Path();
    public final RectF pathBounds = new RectF();

    public void setZoomInScale(float zoomInScale) {
        this.zoomInScale = zoomInScale;
    }

    /**
     * Reports the held handle's screen x from the last draw, or 0 when no handle is held.
     */
    public int getPressedPx() {
        if (leftPressed) {
            return leftPressedPx;
        } else if (rightPressed) {
            return rightPressedPx;
        } else {
            return 0;
        }
    }

    /**
     * inputEnabled gates all touch handling; the left and right flags only stop a down from
     * grabbing that handle, and such a touch falls through to moveRangeTo.
     */
    public boolean inputEnabled = true;
    public boolean leftInputEnabled = true;
    public boolean rightInputEnabled = true;

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /**
     * Overrides the content width until the next ACTION_UP or ACTION_CANCEL, which resets it to
     * the measured width.
     */
    public void setControlWidth(int controlWidth) {
        this.controlWidth = controlWidth;
    }

    public void setOverLayerProgressEnd(float overLayerProgressEnd) {
        invalidate();
    }

    public void setOverLayerProgressStart(float overLayerProgressStart) {
        invalidate();
    }

}
