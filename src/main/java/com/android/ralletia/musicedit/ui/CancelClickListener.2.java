package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards cancel clicks to the fragment's onClick, which navigates back without posting.
 */
public final class CancelClickListener extends ClickListenerBase {
  public final AudioMixEditFragment fragment;

  public CancelClickListener(AudioMixEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
