package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards taps on tvCancel to SaveProgressFragment.onClick.
 */
public final class CancelClickListener extends b_2 {
  private final SaveProgressFragment fragment;

  public CancelClickListener(SaveProgressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(View source) {
    fragment.onClick(source);
  }
}
