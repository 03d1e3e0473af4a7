package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards clicks on the extract-audio button to MediaSelectFragment.onClick.
 */
public final class ExtractAudioClickListener extends DebouncingClickListener {
  public final MediaSelectFragment fragment;

  public ExtractAudioClickListener(MediaSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
