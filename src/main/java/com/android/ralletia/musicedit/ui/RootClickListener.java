/*
 * Debounced click listener that passes each click straight to AudioPitchFragment.onClick.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {
  public final AudioPitchFragment fragment;

  public RootClickListener(AudioPitchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
