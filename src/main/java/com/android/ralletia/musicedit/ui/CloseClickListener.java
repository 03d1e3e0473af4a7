/*
 * Holds any View.OnClickListener and calls it with the same view each time the debouncing base
 * class lets a click through to doClick.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards ivClose clicks to the screen's shared onClick.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final View.OnClickListener fragment;

  public CloseClickListener(View.OnClickListener fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
