/*
 * Forwards a click on the bound view to MyVideoFragment.onClick; the debouncing base class drops
 * rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MyVideoFragment_ViewBinding$ClickListener extends DebouncingOnClickListener {
  public final MyVideoFragment fragment;

  public MyVideoFragment_ViewBinding$ClickListener(MyVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
