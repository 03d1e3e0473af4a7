/*
 * A debounced click listener that passes each accepted click to the agreement fragment's onClick,
 * which branches on the view id to handle declining.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class DisAgreeClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final AgreementFragment fragment;

  public DisAgreeClickListener(AgreementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
