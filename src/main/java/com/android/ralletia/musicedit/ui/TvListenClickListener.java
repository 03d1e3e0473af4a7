/*
 * Calls the fragment's onClick with the clicked view for each click that the debouncing base class
 * lets through.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on tvListen to the fragment.
public final class TvListenClickListener extends DebouncingOnClickListener {
  public final TTSGoogleFragment target;

  public TvListenClickListener(TTSGoogleFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
