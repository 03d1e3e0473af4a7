/*
 * Sends taps on the cut tool to SaveResultActivity.onClick, which pauses playback and opens the
 * cut editor. Rapid repeat taps are debounced.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveResultActivity_ViewBinding$TvCutClickListener extends DebouncingOnClickListener{
  public final SaveResultActivity activity;

  public SaveResultActivity_ViewBinding$TvCutClickListener(SaveResultActivity activity){
    this.activity = activity;
  }

  @Override
  public final void doClick(View v){
    activity.onClick(v);
    }
  }
