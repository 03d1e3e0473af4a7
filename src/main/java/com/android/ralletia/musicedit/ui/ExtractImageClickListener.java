/*
 * Passes each click that the debouncing base class lets through to the held MediaSelectFragment's
 * onClick, with the same view.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExtractImageClickListener extends DebouncingOnClickListener {
  public final MediaSelectFragment fragment;

  public ExtractImageClickListener(MediaSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
