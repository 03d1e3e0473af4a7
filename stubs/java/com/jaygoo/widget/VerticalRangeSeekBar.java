// Stands in for RangeSeekBar by Jay-Goo (com.jaygoo.widget.VerticalRangeSeekBar).
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The seek bar standing up: the minimum at the bottom, the maximum at the top.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
