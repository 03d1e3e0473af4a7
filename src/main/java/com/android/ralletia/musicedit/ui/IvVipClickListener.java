/*
 * Sends taps on the bound view to MainActivity.onClick, after the debouncing base class discards
 * rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class IvVipClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final MainActivity activity;

  public IvVipClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
