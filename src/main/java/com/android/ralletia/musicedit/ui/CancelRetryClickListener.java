/*
 * Click listener that forwards each click, after the library's debouncing, to the wrapped
 * View.OnClickListener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelRetryClickListener extends DebouncingOnClickListener {
  public final View.OnClickListener fragment;

  public CancelRetryClickListener(View.OnClickListener fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
