/*
 * Forwards debounced save-all clicks to the separate fragment's onClick, the same handler its
 * other listeners use, so dispatch relies on the view.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveAllClickListener extends DebouncingOnClickListener {
  public final AudioSeparateFragment fragment;

  public SaveAllClickListener(AudioSeparateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
