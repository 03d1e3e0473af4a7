package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards back taps to the fragment. Debounced, so a double tap does not navigate back twice.
 */
public final class TitleBackClickListener extends DebouncingClickListener {
  public final AudioPitchFragment fragment;

  public TitleBackClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
