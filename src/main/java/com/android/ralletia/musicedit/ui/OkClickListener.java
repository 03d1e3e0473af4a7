/*
 * A debounced click listener that hands each accepted click to the wrapped View.OnClickListener.
 * The recommend dialog's binding uses it for the OK button.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class OkClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final View.OnClickListener fragment;

  public OkClickListener(View.OnClickListener fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
