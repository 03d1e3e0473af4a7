/*
 * Forwards taps on the watch-ad tip view to MainFragment.onClick, after ButterKnife's debouncing
 * base class filters rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class LlWatchAdTipClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final MainFragment fragment;

  public LlWatchAdTipClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
