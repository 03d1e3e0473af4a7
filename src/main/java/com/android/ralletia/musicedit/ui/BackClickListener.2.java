package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Bound to ivTitleBack; forwards to the fragment's shared onClick with the view.
 */
public final class BackClickListener extends ClickListenerBase {
  public final AudioSelectFragment fragment;

  public BackClickListener(AudioSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
