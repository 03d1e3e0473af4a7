/*
 * Adapts a callback taking a view and a motion event, such as a method reference to a fragment's
 * onTouch, into a View.OnTouchListener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.function.BiConsumer;

public final class LayoutTouchListener implements View.OnTouchListener {
    private final BiConsumer<View, MotionEvent> fragment;

    public LayoutTouchListener(BiConsumer<View, MotionEvent> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.accept(view, event);
        // Returning true reports each event as consumed, whatever the callback did.
        return true;
    }
}
