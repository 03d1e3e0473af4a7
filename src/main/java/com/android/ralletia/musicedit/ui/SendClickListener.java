/*
 * Forwards send-button clicks to ReportFragment.onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores clicks arriving too soon after one just handled.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener {
  private final ReportFragment fragment;

  public SendClickListener(ReportFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View source) {
    fragment.onClick(source);
  }
}
