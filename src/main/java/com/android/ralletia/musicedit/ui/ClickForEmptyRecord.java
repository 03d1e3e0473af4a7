/*
 * Sends debounced clicks on the empty-record view to AudioRecordListFragment.onClick; Butter
 * Knife's base class drops rapid repeat clicks before they arrive.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickForEmptyRecord extends DebouncingOnClickListener {
  public final AudioRecordListFragment                    fragment;

  public ClickForEmptyRecord(AudioRecordListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View source) {
    fragment.onClick(source);
  }
}
