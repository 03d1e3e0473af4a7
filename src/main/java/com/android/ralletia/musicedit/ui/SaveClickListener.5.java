package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Sends debounced save clicks to the fragment's onClick, which branches on the view id.
 */
public final class SaveClickListener extends DebouncingClickListener {
  public final AudioMultiMixFragment fragment;

  public SaveClickListener(AudioMultiMixFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
