/*
 * Binds each view field of an AudioMergeAdapter.MergeViewHolder to the matching view in an
 * inflated row layout, and later clears those fields again. The constructor looks up each id in
 * the given source view with Utils.findRequiredViewAsType and assigns the result straight into the
 * holder's public field. unbind sets the same fields back to null. The binding keeps its own
 * reference to the holder, so unbind works only once: a second call finds target null and throws.
 */
package com.android.ralletia.musicedit.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.android.ralletia.musicedit.curtomView.RoundCutSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioMergeAdapter$MergeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  public AudioMergeAdapter.MergeViewHolder target;

  /**
   * Each lookup requires the id to exist under source and to match the given class; the string
   * argument names the field for the error raised when a lookup fails.
   */
  public AudioMergeAdapter$MergeViewHolder_ViewBinding(final AudioMergeAdapter.MergeViewHolder target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", AppCompatTextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", AppCompatTextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
    target.tvFadeIn = Utils.findRequiredViewAsType(source, R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
    target.tvFadeOut = Utils.findRequiredViewAsType(source, R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
    target.seekBarVolume = Utils.findRequiredViewAsType(source, R.id.seekBarVolume, "field 'seekBarVolume'", SeekBar.class);
    target.seekBarSpeed = Utils.findRequiredViewAsType(source, R.id.seekBarSpeed, "field 'seekBarSpeed'", SeekBar.class);
    target.seekBarFadeIn = Utils.findRequiredViewAsType(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'", SeekBar.class);
    target.seekBarFadeOut = Utils.findRequiredViewAsType(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'", SeekBar.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvCurPos = Utils.findRequiredViewAsType(source, R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = Utils.findRequiredViewAsType(source, R.id.seekBarPos, "field 'seekBarPos'", SeekBar.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    // viewWaveform is looked up as RoundCutSeekBar, so the row layout must declare that custom
    // view under this id or binding the holder fails.
    target.viewWaveform = Utils.findRequiredViewAsType(source, R.id.viewWaveform, "field 'viewWaveform'", RoundCutSeekBar.class);
    target.tvShowLessMore = Utils.findRequiredViewAsType(source, R.id.tvShowLessMore, "field 'tvShowLessMore'", AppCompatTextView.class);
    // layoutShowMore is typed only as ViewGroup, so any container kind in the layout satisfies the
    // lookup.
    target.layoutShowMore = Utils.findRequiredViewAsType(source, R.id.layoutShowMore, "field 'layoutShowMore'", ViewGroup.class);
    target.ivDeleteAudio = Utils.findRequiredViewAsType(source, R.id.ivDeleteAudio, "field 'ivDeleteAudio'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AudioMergeAdapter.MergeViewHolder target = this.target;
    // The holder is copied to a local before this.target is cleared, so the fields below can still
    // be reset; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views of the old layout.
    target.tvStartTime = null;
    target.tvDuration = null;
    target.tvEndTime = null;
    target.tvVolume = null;
    target.tvSpeed = null;
    target.tvFadeIn = null;
    target.tvFadeOut = null;
    target.seekBarVolume = null;
    target.seekBarSpeed = null;
    target.seekBarFadeIn = null;
    target.seekBarFadeOut = null;
    target.ivPlayPause = null;
    target.tvAudioName = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;
    target.viewWaveform = null;
    target.tvShowLessMore = null;
    target.layoutShowMore = null;
    target.ivDeleteAudio = null;
  }
}
