/*
 * A RecyclerView for one timeline track that turns scroll events into playback callbacks. The
 * constructors attach a TrackDecorationDispatcher and scrollListener once. scrollListener reports
 * to the PlaybackListener given through setListener and reads a duration from the TimelineMetrics
 * given through setCalcDelegate; a callback needing either one is skipped while it is null. Touch
 * interception only toggles the no-op idleListener and logs the action.
 */
package com.android.ralletia.musicedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import timeline.PlaybackListener;
import timeline.TimelineMetrics;
import timeline.TrackDecorationDispatcher;

public class SingleTrackView extends RecyclerView implements GestureDetector.OnGestureListener {
    /**
     * Read only when scrolling comes to rest, to supply the value passed to onProgress2.
     */
    public TimelineMetrics calcDelegate;
    public final NoOpScrollListener idleListener = new NoOpScrollListener();
    /**
     * May be null; each callback in scrollListener checks it first.
     */
    public PlaybackListener listener;
    /**
     * When the scroll state becomes 0, onProgress2 gets calcDelegate's duration, but only if both listener and
     * calcDelegate are set. When it becomes 1, onPlayStop is called. onScrolled calls onPlayStart on every call
     * while a listener is set.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. State 2,
            // settling after a fling, triggers nothing here.
            if (i == 0) {
                if (SingleTrackView.this.listener != null && SingleTrackView.this.calcDelegate != null) {
                    SingleTrackView.this.listener.onProgress2(SingleTrackView.this.calcDelegate.getDuration());
                }
            } else if (i == 1 && SingleTrackView.this.listener != null) {
                SingleTrackView.this.listener.onPlayStop();
            }
        }

        // RecyclerView also calls onScrolled with zero deltas after a layout pass, so onPlayStart
        // can arrive without any touch.
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            if (SingleTrackView.this.listener != null) {
                SingleTrackView.this.listener.onPlayStart();
            }
        }
    };

    /**
     * Returning true from onDown lets GestureDetector go on to deliver later gestures; the other
     * gesture callbacks consume nothing.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public SingleTrackView(Context context) {
        // The constructors chain down to the three-argument one, with a null attribute set and a
        // default style of 0.
        this(context, null);
    }

    public SingleTrackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleTrackView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Placed in the constructor every path reaches, so each view gets exactly one decoration
        // and one scrollListener.
        addItemDecoration(new TrackDecorationDispatcher(this));
        addOnScrollListener(this.scrollListener);
    }

    public void setCalcDelegate(TimelineMetrics timelineMetrics) {
        this.calcDelegate = timelineMetrics;
    }

    public PlaybackListener getListener() {
        return this.listener;
    }

    public void setListener(PlaybackListener playbackListener) {
        this.listener = playbackListener;
    }

    /**
     * Action 0 is ACTION_DOWN and 1 is ACTION_UP. idleListener is added on down and removed on up.
     * Every action is logged, and the decision stays with RecyclerView.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 0) {
            // Removing first keeps idleListener from being registered twice when a down arrives
            // without an up in between.
            removeOnScrollListener(this.idleListener);
            addOnScrollListener(this.idleListener);
        } else if (action == 1) {
            // A cancel action (3) is not handled, so idleListener stays registered until the next
            // up.
            removeOnScrollListener(this.idleListener);
        }
        Log.i("SingleTrackView", "onInterceptTouchEvent action = " + action);
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Only delegates to RecyclerView; touch handling is unchanged.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
