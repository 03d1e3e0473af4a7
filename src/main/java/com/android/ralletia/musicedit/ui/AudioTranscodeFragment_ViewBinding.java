/*
 * Binds AudioTranscodeFragment's views from an inflated layout and wires four of them to its
 * onClick, each through its own forwarding listener. The constructor looks up every view by id,
 * casts it to the field's widget type and stores it on the fragment. The four clickable views are
 * also kept here so that unbind can detach their listeners. unbind is a one-shot teardown: it
 * clears the fragment's view fields and the listeners, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class AudioTranscodeFragment_ViewBinding implements Unbinder {
   public AudioTranscodeFragment target;
   public View titleBackView;
   public View rightView;
   public View playPauseView;
   public View saveFilesView;

   /**
    * Lookups run in this order. ButterKnife's findRequiredView and castView throw an
    * IllegalStateException naming the quoted field if an id is absent from source or the view is
    * not of the expected class, so a layout change stops binding at the first bad view.
    */
   public AudioTranscodeFragment_ViewBinding(AudioTranscodeFragment target, View source) {
      this.target = target;
      target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
      View view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
      target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
      // Each clickable view is kept in its own field because unbind clears the fragment's fields
      // first and must still reach the same view to remove its listener.
      this.titleBackView = view;
      view.setOnClickListener(new AudioTranscodeFragment_ViewBinding$TitleBackClick(target));
      view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
      target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", AppCompatImageView.class);
      this.rightView = view;
      view.setOnClickListener(new AudioTranscodeFragment_ViewBinding$RightClick(target));
      view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
      target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
      this.playPauseView = view;
      view.setOnClickListener(new AudioTranscodeFragment_ViewBinding$PlayPauseClick(target));
      target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
      target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
      target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
      target.rvResult = Utils.castView(Utils.findRequiredView(source, R.id.rvResult, "field 'rvResult'"), R.id.rvResult, "field 'rvResult'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.tvSaveFiles, "field 'tvSaveFiles' and method 'onClick'");
      target.tvSaveFiles = Utils.castView(view, R.id.tvSaveFiles, "field 'tvSaveFiles'", AppCompatTextView.class);
      this.saveFilesView = view;
      view.setOnClickListener(new AudioTranscodeFragment_ViewBinding$SaveFilesClick(target));
   }

   @Override
   public final void unbind() {
      AudioTranscodeFragment target = this.target;
      // Nulling target first turns this check into the guard against repeated calls: a second
      // unbind sees null and throws instead of touching views that were already cleared.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvTitle = null;
         target.ivTitleBack = null;
         target.ivRight = null;
         target.ivPlayPause = null;
         target.tvCurPos = null;
         target.seekBarPos = null;
         target.tvTotalDuration = null;
         target.rvResult = null;
         target.tvSaveFiles = null;
         // Removing the listeners drops the listener objects, each of which holds the fragment,
         // from the views.
         this.titleBackView.setOnClickListener(null);
         this.titleBackView = null;
         this.rightView.setOnClickListener(null);
         this.rightView = null;
         this.playPauseView.setOnClickListener(null);
         this.playPauseView = null;
         this.saveFilesView.setOnClickListener(null);
         this.saveFilesView = null;
      }
   }
}
