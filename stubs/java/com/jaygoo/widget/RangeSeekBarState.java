// Stands in for RangeSeekBar by Jay-Goo (com.jaygoo.widget.SeekBarState).
package com.jaygoo.widget;

public class RangeSeekBarState {
    public float value;
}
