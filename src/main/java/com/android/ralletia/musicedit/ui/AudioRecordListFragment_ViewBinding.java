/*
 * Binds AudioRecordListFragment's empty-state layout and sends clicks on the tvRecordEmpty view to
 * its onClick through ClickForEmptyRecord. unbind clears the field and the listener, and throws if
 * called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioRecordListFragment_ViewBinding implements Unbinder {
  public AudioRecordListFragment                          target;

  public View                                             emptyButton;

  public AudioRecordListFragment_ViewBinding(final AudioRecordListFragment target, View source) {
    this.target = target;

    target.layout_empty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
    // Only the view is kept, not a fragment field, since the fragment needs just its clicks.
    this.emptyButton = Utils.findRequiredView(source, R.id.tvRecordEmpty, "method 'onClick'");
    emptyButton.setOnClickListener(new ClickForEmptyRecord(target));
  }

  @Override
  public final void unbind() {
    final AudioRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_empty = null;

    emptyButton.setOnClickListener(null);
    emptyButton = null;
  }

}
