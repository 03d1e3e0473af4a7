package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards play/pause clicks to the fragment's shared onClick(View) handler.
 */
public final class PlayPauseClickListener extends ClickListenerBase {
  public final AudioMergeFragment fragment;

  public PlayPauseClickListener(AudioMergeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
