/*
 * Binds the conversion fragment's list and title views to its fields and sends taps on the title
 * back icon to the fragment's onClick. The back icon has no field on the fragment, so this object
 * keeps the only reference to it, which unbind uses to remove the click listener. unbind may run
 * only once, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioConvertFragment_ViewBinding implements Unbinder {
  public AudioConvertFragment target;

  public View ivTitleBackView;

  public AudioConvertFragment_ViewBinding(final AudioConvertFragment target, View source) {
    this.target = target;

    View view;
    target.rvConvert = Utils.castView(Utils.findRequiredView(source,
        R.id.rvConvert, "field 'rvConvert'"), R.id.rvConvert, "field 'rvConvert'", RecyclerView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source,
        R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source,
        R.id.ivTitleBack, "method 'onClick'");
    // This view is needed by unbind, which clears its listener. No fragment field refers to it.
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
    AudioConvertFragment target = this.target;
    // target is nulled before the fragment's fields are cleared, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConvert = null;
    target.tvTitle = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
