package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

// Forwards clicks on tvCancel to the fragment.
public final class CancelClickListener extends ClickListenerBase {
  public final TTSIntervalFragment target;

  public CancelClickListener(TTSIntervalFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // Passes the clicked view unchanged to the fragment's shared onClick handler.
    target.onClick(view);
  }
}
