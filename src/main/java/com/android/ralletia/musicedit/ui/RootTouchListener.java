/*
 * Touch listener that forwards every event to AudioPitchFragment.onTouch and returns true, so the
 * view treats the event as consumed.
 */
package com.android.ralletia.musicedit.ui;

import android.view.MotionEvent;
import android.view.View;

public final class RootTouchListener implements View.OnTouchListener {
  public final AudioPitchFragment fragment;

  public RootTouchListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    fragment.onTouch(view, event);
    return true;
  }
}
