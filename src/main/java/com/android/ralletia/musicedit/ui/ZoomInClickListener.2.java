package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards zoom-in clicks to the fragment's shared onClick(View) handler.
 */
public final class ZoomInClickListener extends ClickListenerBase {
  public final AudioMergeFragment fragment;

  public ZoomInClickListener(AudioMergeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
