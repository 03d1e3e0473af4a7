package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends debounced zoom-out clicks to the fragment's onClick, which branches on the view id.
 */
public final class ZoomOutClickListener extends DebouncingClickListener {
  public final AudioMultiMixFragment fragment;

  public ZoomOutClickListener(AudioMultiMixFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
