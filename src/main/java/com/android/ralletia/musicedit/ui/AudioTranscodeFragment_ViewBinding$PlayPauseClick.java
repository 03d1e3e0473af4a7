/*
 * Forwards each click that ButterKnife's DebouncingOnClickListener lets through to
 * AudioTranscodeFragment.onClick with the clicked view; the binding attaches it to ivPlayPause.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioTranscodeFragment_ViewBinding$PlayPauseClick extends DebouncingOnClickListener {
   public final AudioTranscodeFragment fragment;

   public AudioTranscodeFragment_ViewBinding$PlayPauseClick(AudioTranscodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      this.fragment.onClick(view);
   }
}
