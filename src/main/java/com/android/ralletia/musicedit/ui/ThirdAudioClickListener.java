/*
 * Forwards clicks to ThirdAudioFragment.onClick through ButterKnife's debouncing listener, which
 * ignores repeat clicks arriving in quick succession.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThirdAudioClickListener extends DebouncingOnClickListener {
  public ThirdAudioClickListener(ThirdAudioFragment paramFragment) {
    this.fragment = paramFragment;
  }

  public final ThirdAudioFragment fragment;

  @Override
  public final void doClick(View paramView) {
    this.fragment.onClick(paramView);
  }
}
