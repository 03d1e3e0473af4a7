package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards save-cancel taps to the fragment. Debounced clicks are dropped until the main thread
 * re-enables them.
 */
public final class CancelClickListener extends DebouncingClickListener {
  public final AudioPitchFragment fragment;

  public CancelClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
