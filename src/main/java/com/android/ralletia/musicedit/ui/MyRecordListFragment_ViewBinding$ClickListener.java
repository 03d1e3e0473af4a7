/*
 * Forwards a click on the bound view to MyRecordListFragment.onClick; the debouncing base class
 * drops rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MyRecordListFragment_ViewBinding$ClickListener extends DebouncingOnClickListener {
  public final MyRecordListFragment fragment;

  public MyRecordListFragment_ViewBinding$ClickListener(MyRecordListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
