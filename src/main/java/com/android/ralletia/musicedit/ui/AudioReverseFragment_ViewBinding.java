/*
 * Binds the views of an AudioReverseFragment layout to the fragment's fields when constructed:
 * each view is looked up under the given root by id and cast to the field's type, and lookup or
 * cast failures are reported with the field name as the message. tvCancel also gets a click
 * listener that calls the fragment's onClick, and that view is kept in cancelView so unbind can
 * detach the listener later. unbind clears every bound field, and it can succeed only once per
 * binding.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AudioReverseFragment_ViewBinding implements Unbinder {
  public AudioReverseFragment target;

  public View cancelView;

  public AudioReverseFragment_ViewBinding(final AudioReverseFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.castView(Utils.findRequiredView(
        source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
    target.content = Utils.castView(Utils.findRequiredView(
        source, com.kongzue.dialogx.R.id.content, "field 'content'"), com.kongzue.dialogx.R.id.content,
        "field 'content'", AppCompatTextView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(
        source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.progressBar, "field 'progressBar'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);
    view = Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancel,
        "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancel,
        "field 'tvCancel'", AppCompatTextView.class);
    // Kept so unbind can remove the listener after target's fields have been nulled.
    cancelView = view;
    view.setOnClickListener(new AudioReverseFragment_ViewBinding$CancelClickListener(target));
    target.tvProgress = Utils.castView(Utils.findRequiredView(
        source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvProgress, "field 'tvProgress'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvProgress, "field 'tvProgress'",
        AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    AudioReverseFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.progressBar = null;
    target.tvCancel = null;
    target.tvProgress = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
