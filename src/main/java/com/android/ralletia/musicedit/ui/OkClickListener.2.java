package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards OK clicks to the fragment's onClick, which posts the edited item.
 */
public final class OkClickListener extends ClickListenerBase {
  public final AudioMixEditFragment fragment;

  public OkClickListener(AudioMixEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
