/*
 * Forwards debounced back-button clicks on the separation screen to the separate fragment's
 * onClick, which receives the clicked view to dispatch on.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SeparateBackClickListener extends DebouncingOnClickListener {
  public final AudioSeparateFragment fragment;

  public SeparateBackClickListener(AudioSeparateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
