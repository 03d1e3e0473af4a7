/*
 * Sends taps on the rename row to SaveResultActivity.onClick, which opens the rename dialog.
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveResultActivity_ViewBinding$LayoutRenameClickListener extends DebouncingOnClickListener{
  public final SaveResultActivity activity;

  public SaveResultActivity_ViewBinding$LayoutRenameClickListener(SaveResultActivity activity){
    this.activity = activity;
  }

  @Override
  public final void doClick(View v){
    activity.onClick(v);
    }
  }
