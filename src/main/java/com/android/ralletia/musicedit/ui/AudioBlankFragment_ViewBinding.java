/*
 * Connects the blank-audio fragment's three wheels, title and save button to its fields. It sends
 * clicks on the save button and on the title back icon to the fragment's onClick. The views with
 * listeners are kept in this object so that unbind, which may run only once, can clear those
 * listeners after nulling the fragment's fields.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.wx.wheelview.widget.WheelView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioBlankFragment_ViewBinding implements Unbinder {
  public AudioBlankFragment target;

  public View tvSaveView;

  public View ivTitleBackView;

  public AudioBlankFragment_ViewBinding(final AudioBlankFragment target, View source) {
    this.target = target;

    View view;
    target.wheelViewMinute = Utils.castView(Utils.findRequiredView(source,
        R.id.wheelViewMinute, "field 'wheelViewMinute'"), R.id.wheelViewMinute, "field 'wheelViewMinute'", WheelView.class);
    target.wheelViewSecond = Utils.castView(Utils.findRequiredView(source,
        R.id.wheelViewSecond, "field 'wheelViewSecond'"), R.id.wheelViewSecond, "field 'wheelViewSecond'", WheelView.class);
    target.wheelViewSecondUs = Utils.castView(Utils.findRequiredView(source,
        R.id.wheelViewSecondUs, "field 'wheelViewSecondUs'"), R.id.wheelViewSecondUs, "field 'wheelViewSecondUs'", WheelView.class);
    // The description string covers both the field and the click handler, so the error message
    // from a missing view names both uses.
    view = Utils.findRequiredView(source,
        R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view,
        R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.castView(Utils.findRequiredView(source,
        R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // The back icon is bound only for clicks and has no field on the fragment, so only this
    // binding holds a reference to it.
    view = Utils.findRequiredView(source,
        R.id.ivTitleBack, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    AudioBlankFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewMinute = null;
    target.wheelViewSecond = null;
    target.wheelViewSecondUs = null;
    target.tvSave = null;
    target.tvTitle = null;

    // The listeners are removed through this object's own references, because the fragment's
    // tvSave field has already been nulled.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
