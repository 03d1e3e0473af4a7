/*
 * Forwards each debounced click on the view it is attached to straight to the fragment's onClick,
 * passing the clicked view along.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioReverseFragment_ViewBinding$CancelClickListener extends DebouncingOnClickListener {
  public final AudioReverseFragment fragment;

  public AudioReverseFragment_ViewBinding$CancelClickListener(AudioReverseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onClick(view);
  }
}
