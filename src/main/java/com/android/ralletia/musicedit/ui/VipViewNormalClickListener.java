/*
 * Forwards debounced clicks on the vipViewNormal view to the separate fragment's onClick, passing
 * the view so the fragment can branch on it.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VipViewNormalClickListener extends DebouncingOnClickListener {
  public final AudioSeparateFragment fragment;

  public VipViewNormalClickListener(AudioSeparateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
