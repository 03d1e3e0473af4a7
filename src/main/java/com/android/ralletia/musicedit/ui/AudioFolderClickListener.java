package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Bound to flAudioFolder; forwards to the fragment's shared onClick with the view.
 */
public final class AudioFolderClickListener extends ClickListenerBase {
  public final AudioSelectFragment fragment;

  public AudioFolderClickListener(AudioSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
