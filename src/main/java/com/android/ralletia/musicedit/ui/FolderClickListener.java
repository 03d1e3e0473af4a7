/*
 * Sends debounced clicks from the folder icon to the select fragment's onClick, handing over the
 * clicked view for branching.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FolderClickListener extends DebouncingOnClickListener {
  public final AudioSelectFragment fragment;

  public FolderClickListener(AudioSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
