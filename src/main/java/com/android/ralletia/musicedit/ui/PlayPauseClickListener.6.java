package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards play/pause taps to the fragment. ButterKnife debouncing drops further clicks until the
 * main thread re-enables them.
 */
public final class PlayPauseClickListener extends DebouncingClickListener {
  public final AudioPitchFragment fragment;

  public PlayPauseClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
