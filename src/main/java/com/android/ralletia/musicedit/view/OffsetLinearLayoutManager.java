package com.android.ralletia.musicedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Caches child sizes so a scroll offset can be summed from them. Entries are keyed by adapter
 * position from layout passes and are overwritten, never removed.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    public final HashMap<Integer, Integer> itemSizes = new HashMap();

    public OffsetLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    // to compute scroll offset
    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        // Stops at the first null child. Heights are stored when the orientation is 1, widths otherwise.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                break;
            }
            if (getOrientation() == 1) {
                this.itemSizes.put(Integer.valueOf(getPosition(child)), Integer.valueOf(child.getHeight()));
            } else {
                this.itemSizes.put(Integer.valueOf(getPosition(child)), Integer.valueOf(child.getWidth()));
            }
        }
    }


    // 水平滚动的大小
    @Override
    public final int computeHorizontalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstPosition = findFirstVisibleItemPosition();
            View firstView = findViewByPosition(firstPosition);
            if (firstView == null) {
                return 0;
            }
            // Offset is the sum of cached sizes before firstPosition, minus the first view's left
            // edge. Example: two 100 px items and a left of -30 give 230. Missing sizes count as
            // 0.
            int left = 0 - firstView.getLeft();
            for (int i = 0; i < firstPosition; i++) {
                left += this.itemSizes.get(Integer.valueOf(i)) == null ? 0 : ((Integer) this.itemSizes.get(Integer.valueOf(i))).intValue();
            }
            return left;
        } catch (Exception e) {
            return 0;
        }
    }

    // 垂直滚动的大小
    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int i = 0;
        try {
            int firstPosition = findFirstVisibleItemPosition();
            View firstView = findViewByPosition(firstPosition);
            if (firstView == null) {
                return 0;
            }
            int y = 0 - ((int) firstView.getY());
            // Cached sizes are summed only when the orientation is 1. Otherwise only the first view's negated y
            // is returned.
            if (getOrientation() == 1) {
                i = 0 - ((int) firstView.getY());
                for (y = 0; y < firstPosition; y++) {
                    i += this.itemSizes.get(Integer.valueOf(y)) == null ? 0 : ((Integer) this.itemSizes.get(Integer.valueOf(y))).intValue();
                }
                return i;
            }
            return y;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final void scrollToPositionWithOffset(int i, int i2) {
        super.scrollToPositionWithOffset(i, i2);
    }
}
