package com.android.ralletia.musicedit.ui;

import android.view.View;

/**
 * Routes clicks on ivVIP to MainActivity.onClick with the clicked view.
 */
public final class IvVipClickListener extends k2.b_2 {
  public final MainActivity activity;

  public IvVipClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onClick(view);
  }
}
