package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindingutil.ClickListenerBase;

/**
 * Forwards title back clicks to the fragment's shared onClick(View) handler.
 */
public final class TitleBackClickListener extends ClickListenerBase {
  public final AudioMergeFragment fragment;

  public TitleBackClickListener(AudioMergeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
