package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends debounced clicks on the title back view to the fragment's onClick, which branches on the
 * view id.
 */
public final class TitleBackClickListener extends DebouncingClickListener {
  public final AudioMultiMixFragment fragment;

  public TitleBackClickListener(AudioMultiMixFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
