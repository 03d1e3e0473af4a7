/*
 * Binds MyRecordListFragment's views from an inflated layout. It looks up rvAudio and layout_empty
 * by id, failing if either is missing, and routes clicks on tvEmptyWorkSpace to the fragment's
 * onClick. unbind nulls those fields and removes the listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class MyRecordListFragment_ViewBinding implements Unbinder {
  public MyRecordListFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View emptyWorkSpaceView;

  public MyRecordListFragment_ViewBinding(MyRecordListFragment target, View source) {
    this.target = target;

    target.rvAudio = Utils.castView(Utils.findRequiredView(source, R.id.rvAudio, "field 'rvAudio'"), R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
    target.layout_empty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvEmptyWorkSpace, "method 'onClick'");
    emptyWorkSpaceView = view;
    view.setOnClickListener(new MyRecordListFragment_ViewBinding$ClickListener(target));
  }

  @Override
  public void unbind() {
    MyRecordListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAudio = null;
    target.layout_empty = null;

    emptyWorkSpaceView.setOnClickListener(null);
    emptyWorkSpaceView = null;
  }
}
