package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards retry-cancel taps to the fragment. Debounced clicks are dropped until the main thread
 * re-enables them.
 */
public final class CancelRetryClickListener extends DebouncingClickListener {
  public final AudioPitchFragment fragment;

  public CancelRetryClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
