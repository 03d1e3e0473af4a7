package com.android.ralletia.musicedit.ui;

import android.view.View;

/**
 * Routes clicks on llWatchAdTip to MainFragment.onClick with the clicked view.
 */
public final class LlWatchAdTipClickListener extends k2.b_2 {
  public final MainFragment fragment;

  public LlWatchAdTipClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.onClick(view);
  }
}
