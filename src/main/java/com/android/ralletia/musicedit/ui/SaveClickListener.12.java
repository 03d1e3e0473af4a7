package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the save view to the fragment's shared onClick.
 */
public final class SaveClickListener extends DebouncingOnClickListener {
  public final VideoPartExtractFragment fragment;

  public SaveClickListener(VideoPartExtractFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
