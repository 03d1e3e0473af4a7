/*
 * Binds the views of a text-to-speech fragment's layout into that fragment's fields and wires four
 * click handlers, then undoes all of it in unbind. The constructor looks up each id under the
 * source view, casts the view to the field's type and assigns it to the target. For clickable
 * views it also keeps the raw View here, so unbind can detach the listener later. unbind may be
 * called only once, and afterwards the target holds no view references.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class TTSGoogleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public TTSGoogleFragment target;

  /**
   * The four View fields exist only so unbind can remove their click listeners; the fragment's own
   * fields cover everything else.
   */
  public View tvListenView;

  public View tvSaveView;

  public View ivTitleBackView;

  public View ivClearView;

  public TTSGoogleFragment_ViewBinding(TTSGoogleFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so each id is looked up once.
    // findRequiredView throws when an id is absent from source, and the quoted description goes
    // into that error message.
    View view;
    target.tvPitch = Utils.castView(Utils.findRequiredView(source, R.id.tvPitch, "field 'tvPitch'"), R.id.tvPitch, "field 'tvPitch'", AppCompatTextView.class);
    target.tvFreq = Utils.castView(Utils.findRequiredView(source, R.id.tvFreq, "field 'tvFreq'"), R.id.tvFreq, "field 'tvFreq'", AppCompatTextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvListen, "field 'tvListen' and method 'onClick'");
    target.tvListen = Utils.castView(view, R.id.tvListen, "field 'tvListen'", AppCompatTextView.class);
    tvListenView = view;
    // Debounced listener that calls the fragment's onClick with this view.
    view.setOnClickListener(new TvListenClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new TvSaveClickListener(target));
    target.seekBarPitch = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPitch, "field 'seekBarPitch'"), R.id.seekBarPitch, "field 'seekBarPitch'", AppCompatSeekBar.class);
    target.seekBarFreq = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFreq, "field 'seekBarFreq'"), R.id.seekBarFreq, "field 'seekBarFreq'", AppCompatSeekBar.class);
    target.etText = Utils.castView(Utils.findRequiredView(source, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'", AppCompatEditText.class);
    target.spinnerLan = Utils.castView(Utils.findRequiredView(source, R.id.spinnerLan, "field 'spinnerLan'"), R.id.spinnerLan, "field 'spinnerLan'", AppCompatSpinner.class);
    target.rvSpeaker = Utils.castView(Utils.findRequiredView(source, R.id.rvSpeaker, "field 'rvSpeaker'"), R.id.rvSpeaker, "field 'rvSpeaker'", RecyclerView.class);
    target.tvTextCount = Utils.castView(Utils.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'"), R.id.tvTextCount, "field 'tvTextCount'", AppCompatTextView.class);
    // ivTitleBack and ivClear are bound for clicks only, and the fragment gets no field for them.
    // Both route to the same onClick as the other handlers.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new TitleBackClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onClick'");
    ivClearView = view;
    view.setOnClickListener(new ClearClickListener(target::onClick));
  }

  @Override
  public final void unbind() {
    // Copying target to a local and nulling the field first means a second call fails with
    // IllegalStateException instead of touching views that were already cleared.
    TTSGoogleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPitch = null;
    target.tvFreq = null;
    target.tvTitle = null;
    target.tvListen = null;
    target.tvSave = null;
    target.seekBarPitch = null;
    target.seekBarFreq = null;
    target.etText = null;
    target.spinnerLan = null;
    target.rvSpeaker = null;
    target.tvTextCount = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment after unbinding.
    tvListenView.setOnClickListener(null);
    tvListenView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
