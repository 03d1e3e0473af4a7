package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards taps on tvCancelRetry to SaveProgressFragment.onClick.
 */
public final class CancelRetryClickListener extends b_2 {
  private final SaveProgressFragment fragment;

  public CancelRetryClickListener(SaveProgressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(View source) {
    fragment.onClick(source);
  }
}
