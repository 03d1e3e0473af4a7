/*
 * Sends debounced clicks on the pause/resume button to AudioRecordFragment.onClick, which branches
 * on the view id; Butter Knife's base class drops rapid repeats.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickForPauseResume extends DebouncingOnClickListener {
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
