/*
 * A debounced click listener that passes each accepted click to the agreement fragment's onClick,
 * which then branches on the clicked view's id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

public final class AgreeClickListener extends butterknife.internal.DebouncingOnClickListener {
  public final AgreementFragment fragment;

  public AgreeClickListener(AgreementFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
