/*
 * Looks up the dialog's rvMore grid and title view by id and fails if either is missing; the title
 * id comes from ButterKnife's own R class, not the app's. unbind nulls both fields and throws if
 * called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class MyWorkSpaceMoreDialog_ViewBinding implements Unbinder {
  public MyWorkSpaceMoreDialog target;

  public MyWorkSpaceMoreDialog_ViewBinding(MyWorkSpaceMoreDialog target, View source) {
    this.target = target;

    target.rvMore = Utils.castView(Utils.findRequiredView(source, R.id.rvMore, "field 'rvMore'"), R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyWorkSpaceMoreDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
    target.title = null;
  }
}
