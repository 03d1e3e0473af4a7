package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Routes back-icon clicks to VideoExtractAudioFragment.onClick, which checks the view id before
 * acting.
 */
public final class VideoExtractAudioClickListener extends ClickListenerBase {
  public VideoExtractAudioClickListener(VideoExtractAudioFragment paramFragment) {
    this.fragment = paramFragment;
  }

  public final VideoExtractAudioFragment fragment;

  @Override
  public final void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
