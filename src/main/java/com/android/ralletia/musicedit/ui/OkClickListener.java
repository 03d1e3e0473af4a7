package com.android.ralletia.musicedit.ui;

import android.view.View;

/**
 * Forwards an ok click to the fragment's shared onClick.
 */
public final class OkClickListener extends binding.ClickListenerBase {
  public final AppRecommendFragment fragment;

  public OkClickListener(AppRecommendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
