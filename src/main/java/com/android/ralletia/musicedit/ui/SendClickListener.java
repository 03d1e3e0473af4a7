package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards taps on the send view to ReportFragment.onClick.
 */
public final class SendClickListener extends b_2 {
  private final ReportFragment fragment;

  public SendClickListener(ReportFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(View source) {
    fragment.onClick(source);
  }
}
