package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

// Forwards clicks on ivClear to the fragment.
public final class ClearClickListener extends ClickListenerBase {
  public final TTSGoogleFragment target;

  public ClearClickListener(TTSGoogleFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // Passes the clicked view unchanged to the fragment's shared onClick handler.
    target.onClick(view);
  }
}
