package com.android.ralletia.musicedit.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b.c.c_2;

import butterknife.Unbinder;

import com.android.ralletia.musicedit.curtomView.RoundCutSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioMergeAdapter$MergeViewHolder_ViewBinding implements Unbinder {
  public AudioMergeAdapter.MergeViewHolder target;

  public AudioMergeAdapter$MergeViewHolder_ViewBinding(final AudioMergeAdapter.MergeViewHolder target, View source) {
    this.target = target;

    target.tvStartTime = c_2.b(source, R.id.tvStartTime, "field 'tvStartTime'", AppCompatTextView.class);
    target.tvDuration = c_2.b(source, R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
    target.tvEndTime = c_2.b(source, R.id.tvEndTime, "field 'tvEndTime'", AppCompatTextView.class);
    target.tvVolume = c_2.b(source, R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
    target.tvSpeed = c_2.b(source, R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
    target.tvFadeIn = c_2.b(source, R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
    target.tvFadeOut = c_2.b(source, R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
    target.seekBarVolume = c_2.b(source, R.id.seekBarVolume, "field 'seekBarVolume'", SeekBar.class);
    target.seekBarSpeed = c_2.b(source, R.id.seekBarSpeed, "field 'seekBarSpeed'", SeekBar.class);
    target.seekBarFadeIn = c_2.b(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'", SeekBar.class);
    target.seekBarFadeOut = c_2.b(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'", SeekBar.class);
    target.ivPlayPause = c_2.b(source, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    target.tvAudioName = c_2.b(source, R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvCurPos = c_2.b(source, R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = c_2.b(source, R.id.seekBarPos, "field 'seekBarPos'", SeekBar.class);
    target.tvTotalDuration = c_2.b(source, R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    target.viewWaveform = c_2.b(source, R.id.viewWaveform, "field 'viewWaveform'", RoundCutSeekBar.class);
    target.tvShowLessMore = c_2.b(source, R.id.tvShowLessMore, "field 'tvShowLessMore'", AppCompatTextView.class);
    target.layoutShowMore = c_2.b(source, R.id.layoutShowMore, "field 'layoutShowMore'", ViewGroup.class);
    target.ivDeleteAudio = c_2.b(source, R.id.ivDeleteAudio, "field 'ivDeleteAudio'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AudioMergeAdapter.MergeViewHolder target = this.target;
    // unbind may run only once. target is cleared first, so a second call fails here instead of
    // silently redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no references to the row's views. Any use of these fields after
    // unbind sees null.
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
