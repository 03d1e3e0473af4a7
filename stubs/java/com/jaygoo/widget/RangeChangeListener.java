// Stands in for RangeSeekBar by Jay-Goo (com.jaygoo.widget.OnRangeChangedListener).
package com.jaygoo.widget;

/**
 * Told when the user lets go of the thumb after moving it.
 */
public interface RangeChangeListener {
    void onRangeChanged(RangeSeekBar view);
}
