package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards ivClose clicks to MediaSelectFragment.onClick, which matches no branch for them.
 */
public final class CloseClickListener extends DebouncingClickListener {
  public final MediaSelectFragment fragment;

  public CloseClickListener(MediaSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
