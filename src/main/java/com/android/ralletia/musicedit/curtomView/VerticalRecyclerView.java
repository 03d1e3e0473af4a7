/*
 * RecyclerView that decides, event by event, whether its own vertical scrolling or a child should
 * get a touch. When a callback is set and the touch falls inside a child's viewWaveform view, it
 * asks that child's parent not to intercept and lets the event through. Otherwise it compares
 * movement since the previous event. Vertical steps go to normal RecyclerView interception, and
 * horizontal steps with no callback set are handed to the child under the finger.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class VerticalRecyclerView extends RecyclerView {
    /**
     * Position of the previous down or move event. It is updated on every move, so direction is
     * judged step by step rather than from the gesture start.
     */
    public float downX;
    public float downY;

    /**
     * Only whether this is null matters, since the interface declares no methods: non-null enables
     * the waveform hit test and skips the horizontal hand-off.
     */
    public TouchCallback mergeCallback;


    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerticalRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Log.e("aaa", "onInterceptTouchEvent count = " + motionEvent.getPointerCount() + "， action = " + motionEvent.getAction());
        int action = motionEvent.getActionMasked();
        View child = findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // 触摸点落在波形区域内时，不拦截，交给子View处理
        if (child != null && mergeCallback != null) {
            View waveformView = child.findViewById(R.id.viewWaveform);
            boolean needDisallow;
            if (waveformView == null) {
                needDisallow = false;
            } else {
                // The bounds are built in screen coordinates, so they are tested against the raw
                // event point instead of getX/getY.
                int[] location = new int[2];
                waveformView.getLocationOnScreen(location);
                child.getLocationOnScreen(new int[2]);
                Rect rect = new Rect();
                rect.left = location[0];
                rect.top = location[1];
                rect.right = waveformView.getWidth() + rect.left;
                rect.bottom = waveformView.getHeight() + rect.top;
                Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                needDisallow = rect.contains(point.x, point.y);
                Log.e("AudioMergeFragment", "needDisallowInterceptTouchEvent = " + needDisallow);
            }
            ViewGroup parent = (ViewGroup) child.getParent();
            if (needDisallow && parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();
                float dx = moveX - downX;
                float dy = moveY - downY;
                // Codes are 0 left, 1 right, 2 down and 3 up, and a tie between |dx| and |dy|
                // counts as vertical. Example: dx 5 and dy -12 give 3.
                int direction = 3;
                if (Math.abs(dx) > Math.abs(dy)) {
                    direction = dx > 0 ? 1 : 0;
                } else {
                    direction = dy > 0 ? 2 : 3;
                }
                Log.e("aaa", "onInterceptTouchEvent direction = " + direction);
                downX = motionEvent.getX();
                downY = motionEvent.getY();

                // 下滑、上滑的情况下，RecyclerView正常拦截处理
                if (direction == 3 || direction == 2)
                    return super.onInterceptTouchEvent(motionEvent);

                // 没有回调时，横向滑动交给子View处理
                if (mergeCallback == null) {
                    // Long click is disabled for the hand-off and enabled again on cancel or
                    // pointer-up.
                    if (child instanceof ViewGroup) {
                        setLongClickable(false);
                        ((ViewGroup) child).requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                setLongClickable(true);
                break;
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setCallback(TouchCallback callback) {
        this.mergeCallback = callback;
    }

    public interface TouchCallback {
    }
}
