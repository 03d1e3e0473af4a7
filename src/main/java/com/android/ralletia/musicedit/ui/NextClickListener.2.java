package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards next-button clicks to the fragment's shared onClick(View) handler.
 */
public final class NextClickListener extends ClickListenerBase {
  public final AudioMergeFragment fragment;

  public NextClickListener(AudioMergeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
