/*
 * Sends taps on the title bar's right share icon to SaveResultActivity.onClick.
 * DebouncingOnClickListener drops rapid repeats, and onClick picks the branch by view id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveResultActivity_ViewBinding$IvRightClickListener extends DebouncingOnClickListener{
  public final SaveResultActivity activity;

  public SaveResultActivity_ViewBinding$IvRightClickListener(SaveResultActivity activity){
    this.activity = activity;
  }

  @Override
  public final void doClick(View v){
    activity.onClick(v);
    }
  }
