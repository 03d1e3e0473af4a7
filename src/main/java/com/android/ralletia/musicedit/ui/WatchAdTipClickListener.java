/*
 * Passes each click that the debouncing base class lets through to the held MainGoogleFragment's
 * onClick, with the same view.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WatchAdTipClickListener extends DebouncingOnClickListener {
  public final MainGoogleFragment fragment;

  public WatchAdTipClickListener(MainGoogleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
