package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards save taps to the fragment. Debouncing keeps a double tap from starting the save twice.
 */
public final class SaveClickListener extends DebouncingClickListener {
  public final AudioPitchFragment fragment;

  public SaveClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
