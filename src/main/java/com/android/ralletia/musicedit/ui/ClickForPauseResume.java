package com.android.ralletia.musicedit.ui;

import android.view.View;

import viewutil.ClickListenerBase;

/**
 * Forwards clicks on the pause/resume button to the fragment's shared onClick.
 */
public final class ClickForPauseResume extends ClickListenerBase {
  public final AudioRecordFragment                        fragment;

  public ClickForPauseResume(AudioRecordFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View source) {
    fragment.onClick(source);
  }
}
