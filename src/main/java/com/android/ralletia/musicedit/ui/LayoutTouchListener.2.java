package com.android.ralletia.musicedit.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches on the layout view to the fragment's onTouch.
 */
public final class LayoutTouchListener implements View.OnTouchListener {

    public final AudioVolumeFragment fragment;

    public LayoutTouchListener(AudioVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.onTouch(v, event);
        // Always reports the event as handled, whatever the fragment's onTouch does.
        return true;
    }
}
