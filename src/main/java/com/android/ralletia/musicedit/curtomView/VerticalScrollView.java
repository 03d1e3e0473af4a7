/*
 * NestedScrollView that never intercepts move events, so drags pass to its children. Down and any
 * other action still go through NestedScrollView's own interception. Because moves are refused
 * here, the view itself does not take over a drag through interception.
 */
package com.android.ralletia.musicedit.curtomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class VerticalScrollView extends NestedScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerticalScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float downX = motionEvent.getX();
                float downY = motionEvent.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                return false;//滑动事件不拦截，交给子View处理

        }

        return super.onInterceptTouchEvent(motionEvent);
    }
}
