/*
 * Forwards touches on the content frame to SaveResultActivity.onTouch and returns true, so every
 * touch there counts as consumed and goes no further.
 */
package com.android.ralletia.musicedit.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SaveResultActivity_ViewBinding$FlContentTouchListener implements View.OnTouchListener{
  public final SaveResultActivity activity;

  public SaveResultActivity_ViewBinding$FlContentTouchListener(SaveResultActivity activity){
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent){
    activity.onTouch(view,motionEvent);
    return true;
    }
  }
