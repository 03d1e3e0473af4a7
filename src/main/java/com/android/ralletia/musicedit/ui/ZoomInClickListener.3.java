package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends debounced zoom-in clicks to the fragment's onClick, which branches on the view id.
 */
public final class ZoomInClickListener extends DebouncingClickListener {
  public final AudioMultiMixFragment fragment;

  public ZoomInClickListener(AudioMultiMixFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
