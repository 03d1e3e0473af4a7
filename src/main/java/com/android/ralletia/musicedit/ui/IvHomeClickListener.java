/*
 * Forwards taps on the bound view to MainActivity.onClick, with the debouncing base class dropping
 * rapid repeat clicks first.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class IvHomeClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final MainActivity activity;

  public IvHomeClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
