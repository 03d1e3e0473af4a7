/*
 * Shows one audio item with its cover, name, position and a volume slider, plays it through the
 * inherited player, and lets the user change its volume before saving. onViewCreated fills the
 * views and calls preparePlayer, which reloads the player with this item alone; the player then
 * reports positions through onProgress and state changes through onStateChanged. Both seek bars
 * report to this fragment. A position move is applied when the drag ends. A volume change is
 * written to audioItem at once, but reaches the player, which restarts, only when the drag ends.
 * Times are in microseconds and the position bar is in whole seconds.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.ipc.AudioSaveTask;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.util.FragmentRoute;
import text.PathJoiner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioVolumeFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener {
   public static final int DEFAULT_POS = 0;
   @BindView(R.id.ivAudio)
   public AppCompatImageView ivAudio;
   @BindView(R.id.ivPlayPause)
   public AppCompatImageView ivPlayPause;
   @BindView(R.id.seekBarPos)
   public AppCompatSeekBar seekBarPos;
   @BindView(R.id.seekBarVolume)
   public AppCompatSeekBar seekBarVolume;
   @BindView(R.id.tvAudioName)
   public AppCompatTextView tvAudioName;
   @BindView(R.id.tvCurPos)
   public AppCompatTextView tvCurPos;
   @BindView(R.id.tvTitle)
   public AppCompatTextView tvTitle;
   @BindView(R.id.tvTotalDuration)
   public AppCompatTextView tvTotalDuration;
   @BindView(R.id.tvVolume)
   public AppCompatTextView tvVolume;

   /**
    * Clears whatever the player held so that only this item is queued at index 0, then seeks and
    * starts playback; does nothing when no item is set.
    */
   public final void preparePlayer() {
      if(this.audioItem != null) {
         this.audioPlayer.pause();
         this.audioPlayer.clear();
         this.audioPlayer.addAudioItem(0, this.audioItem.getPath(), this.audioItem);
         this.audioPlayer.seek(-1, 0L, false);
         this.audioPlayer.play();
         this.audioPlayer.changeVolume(1.0F);
      }
   }

   @Override
   public final void onProgress(long pos) {
      if(this.audioItem != null && this.seekBarPos != null) {
         // Skipped while the user holds the position bar, so that playback updates do not pull the
         // thumb away during a drag.
         if(!this.seekBarPos.isPressed()) {
            float startTime = this.audioItem.getStartTime();
            // The player position is scaled by speed and offset by the item's start time. For
            // example, speed 1.5, pos 2,000,000 and startTime 1,000,000 give curPos 4,000,000,
            // which shows as 4 on the seconds-based bar.
            long curPos = (long)(this.audioItem.getSpeed() * pos + startTime);
            this.tvCurPos.setText(TimeFormats.formatTime(curPos));
            this.seekBarPos.setProgress((int)(curPos / 1000L / 1000L));
         }
      }
   }

   @Override
   public final void onStateChanged(int state) {
      if(this.ivPlayPause != null) {
         // Posted only once the play/pause view is bound; the task then runs later on the main
         // handler, not inside this callback.
         this.mainHandler.post(new AudioSaveTask(this, 6));
      }
   }

   @Override
   public final List<AudioItem> getAudioItems() {
      List<AudioItem> arrayList = new ArrayList<>();
      if(this.audioItem == null) {
         return arrayList;
      } else {
         // Returns a copy set to row 0, so callers can change it without touching the fragment's
         // item; an empty list means no item is loaded.
         AudioItem item = new AudioItem();
         item.copy(this.audioItem);
         item.setRow(0);
         arrayList.add(item);
         return arrayList;
      }
   }

   @Override
   public final long getTotalDuration3() {
      AudioItem item = this.audioItem;
      // Gives the playback length after speed: a duration of 10,000,000 at speed 2 gives
      // 5,000,000; the result is 0 when no item is set.
      return item == null?0L:(long)(item.duration()/this.audioItem.getSpeed());
   }

   @OnClick
   public void onClick(View view) {
      int id = view.getId();
      if(id == R.id.ivTitleBack) {
         // The fragment is removed only when onBackPressed returns false, meaning nothing else
         // handled the back action.
         if(!this.onBackPressed()) {
            FragmentRoute.removeFragment(this.getActivity(),this);
         }
      } else if(id == R.id.ivPlayPause) {
         if(this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
         } else {
            this.audioPlayer.play();
         }
      } else if(id != com.kongzue.dialogx.R.id.layout) {
         if(id == R.id.tvSave) {
            this.openSaveSelect();
         }
      }
   }

   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if(seekBar == this.seekBarVolume) {
         if(this.audioItem == null) {
            return;
         }

         // The volume bar runs from 0 to 1000 in percent, so progress 150 sets volume 1.5 and the
         // label shows the volume text followed by 150%. The player receives the new value only in
         // onStopTrackingTouch.
         this.audioItem.setVolume((float)progress/100.0F);
         String res = this.localContext.getString(R.string.general_volume);
         StringBuilder sb = new StringBuilder();
         sb.append(res);
         sb.append(" ");
         sb.append(progress);
         sb.append("%");
         this.tvVolume.setText(sb.toString());
      } else if(seekBar == this.seekBarPos) {
         // While dragging, the label follows the thumb: progress 4 seconds is formatted from
         // 4,000,000 microseconds. The seek itself waits for onStopTrackingTouch.
         this.tvCurPos.setText(TimeFormats.formatTime(progress * 1000000L));
      }

   }

   public final void onStartTrackingTouch(SeekBar seekBar) {
      if(seekBar == this.seekBarVolume) {
         this.audioPlayer.pause();
         this.audioPlayer.pause();
      }

   }

   public final void onStopTrackingTouch(SeekBar seekBar) {
      if(this.audioItem == null) {
         return;
      }

      if(seekBar == this.seekBarVolume) {
         StringBuilder sb = new StringBuilder("player startTime = ");
         sb.append(this.audioItem.getStartTime());
         sb.append(", endTime = ");
         sb.append(this.audioItem.getEndTime());
         sb.append(", duration = ");
         sb.append(this.audioItem.duration());
         Log.e("AudioFadeFragment",sb.toString());
         this.audioPlayer.pause();
         // The changed volume reaches the player only when item 0 is replaced and playback seeks
         // back to position 0 and plays again, so the new level is heard from the beginning.
         this.audioPlayer.updateAudioItem(0, this.audioItem);
         this.audioPlayer.seek(0, 0L, false);
         this.audioPlayer.play();
      } else if(seekBar == this.seekBarPos) {
         // Bar seconds are turned back into player time by dividing by speed: progress 4 at speed
         // 2 seeks to 2,000,000.
         long pos = (long)(TimeFormats.secondsToMicros(seekBar.getProgress())/this.audioItem.getSpeed());
         this.audioPlayer.seek(0, pos, false);
         this.audioPlayer.play();
         this.tvCurPos.setText(TimeFormats.formatTime(pos));
      }

   }

   @OnTouch
   public void onTouch(View v, MotionEvent event) {
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.seekBarPos.setOnSeekBarChangeListener(this);
      this.preparePlayer();
      if(this.audioItem != null) {
         Bitmap btp = ImageCache.getInstance().getCover(this.audioItem.getPath());
         // Falls back to a bundled placeholder, fitted to center, when the cache has no usable
         // cover for this path.
         if(!BitmapUtils.isValid(btp)) {
            this.ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.ivAudio.setImageResource(R.mipmap.audio_shiting);
         } else {
            this.ivAudio.setImageBitmap(btp);
         }

         // The position bar's maximum is the total duration in whole seconds, with the remainder
         // dropped: 125,400,000 gives 125.
         this.seekBarPos.setMax((int)(this.audioItem.getTotalDuration() / 1000L / 1000L));
         this.tvAudioName.setText(FileUtils.getFileName(new File(this.audioItem.getPath())));
         this.tvTotalDuration.setText(TimeFormats.formatTime(this.audioItem.getTotalDuration()));
         this.tvTitle.setText(this.localContext.getString(R.string.main_booster));
         this.seekBarVolume.setMax(1000);
         // A volume of 1.0 gives progress 100, and the label below then shows 100%.
         this.seekBarVolume.setProgress((int)(this.audioItem.getVolume()*100.0F));
         StringBuilder sb = new StringBuilder();
         PathJoiner.appendString(this.localContext, R.string.general_volume, sb, " ");
         sb.append((int)(this.audioItem.getVolume()*100.0F));
         sb.append("%");
         this.tvVolume.setText(sb.toString());
         if(this.ivPlayPause != null) {
            this.mainHandler.post(new AudioSaveTask(this, 6));
         }

         // Attached only after the initial setProgress, so setup does not run onProgressChanged
         // and write the volume back into the item.
         this.seekBarVolume.setOnSeekBarChangeListener(this);
      }
   }

   @Override
   public final AudioSaveParam getSaveParam() {
      // Builds the save parameters from the item's path alone.
      return AudioSaveUtil.createFadeParam(this.localContext, this.audioItem.getPath());
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_audio_volume, null);
   }
}
