package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards reset-speed clicks to the fragment's shared onClick(View) handler.
 */
public final class ResetSpeedClickListener extends ClickListenerBase {
  public final AudioMergeFragment fragment;

  public ResetSpeedClickListener(AudioMergeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
