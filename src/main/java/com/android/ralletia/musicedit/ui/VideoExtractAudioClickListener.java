/*
 * Forwards clicks to VideoExtractAudioFragment.onClick through ButterKnife's debouncing listener,
 * which ignores repeat clicks arriving in quick succession.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VideoExtractAudioClickListener extends DebouncingOnClickListener {
  public VideoExtractAudioClickListener(VideoExtractAudioFragment paramFragment) {
    this.fragment = paramFragment;
  }

  public final VideoExtractAudioFragment fragment;

  @Override
  public final void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
