/*
 * Assigns the cover, the description and the three extract buttons to the MediaSelectFragment, and
 * routes clicks on those buttons and on the close icon to the fragment's single onClick. Each
 * clickable view is also kept in a field so unbind can remove its listener; the close icon has no
 * fragment field and is held only here.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class MediaSelectFragment_ViewBinding implements Unbinder {
  public MediaSelectFragment target;

  public View extractVideoView;

  public View extractAudioView;

  public View extractImageView;

  public View closeView;

  public MediaSelectFragment_ViewBinding(final MediaSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent from the inflated layout.
    target.ivCover = Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", AppCompatImageView.class);
    target.tvDesc = Utils.castView(Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvExtractVideo, "field 'tvExtractVideo' and method 'onClick'");
    target.tvExtractVideo = Utils.castView(view, R.id.tvExtractVideo, "field 'tvExtractVideo'", AppCompatTextView.class);
    extractVideoView = view;
    view.setOnClickListener(new ExtractVideoClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvExtractAudio, "field 'tvExtractAudio' and method 'onClick'");
    target.tvExtractAudio = Utils.castView(view, R.id.tvExtractAudio, "field 'tvExtractAudio'", AppCompatTextView.class);
    extractAudioView = view;
    view.setOnClickListener(new ExtractAudioClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvExtractImage, "field 'tvExtractImage' and method 'onClick'");
    target.tvExtractImage = Utils.castView(view, R.id.tvExtractImage, "field 'tvExtractImage'", AppCompatTextView.class);
    extractImageView = view;
    view.setOnClickListener(new ExtractImageClickListener(target));
    // Wrapped as a method reference, so the fragment's onClick receives the ivClose view, which
    // matches none of its branches.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target::onClick));
  }

  @Override
  public void unbind() {
    MediaSelectFragment target = this.target;
    // A second unbind throws, because target is already null; listeners are detached after the
    // fragment's fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvDesc = null;
    target.tvExtractVideo = null;
    target.tvExtractAudio = null;
    target.tvExtractImage = null;

    extractVideoView.setOnClickListener(null);
    extractVideoView = null;
    extractAudioView.setOnClickListener(null);
    extractAudioView = null;
    extractImageView.setOnClickListener(null);
    extractImageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
