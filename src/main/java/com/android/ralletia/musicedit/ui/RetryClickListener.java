/*
 * A debounced click listener that hands each accepted click to the wrapped View.OnClickListener.
 * The recommend dialog's binding passes the fragment's onClick for its retry button.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class RetryClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final View.OnClickListener fragment;

  public RetryClickListener(View.OnClickListener fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
