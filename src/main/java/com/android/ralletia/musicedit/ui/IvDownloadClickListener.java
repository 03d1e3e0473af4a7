/*
 * Forwards taps on the bound view to MainActivity.onClick, after ButterKnife's debouncing base
 * class filters out rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class IvDownloadClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final MainActivity activity;

  public IvDownloadClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
