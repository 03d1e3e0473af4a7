/*
 * Relays taps on the bound view to MainActivity.onClick, with rapid repeat clicks filtered by the
 * debouncing base class.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class IvMineClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final MainActivity activity;

  public IvMineClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
