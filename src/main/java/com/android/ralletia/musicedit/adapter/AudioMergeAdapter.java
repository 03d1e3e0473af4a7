/*
 * Runs a RecyclerView list of AudioItem clips to be merged, one row per clip with a waveform range
 * bar, volume, speed, fade-in, fade-out and position sliders, a play/pause button and a delete
 * button. onBindViewHolder makes this adapter the listener of every control in the row, tags the
 * plain SeekBars with the row position and records each waveform bar's position in
 * seekBarPositions. The callbacks read that position back, write the new value into the AudioItem
 * and redraw the row with bindItemInfo. Finished edits, play state, play, pause and seek go
 * through ItemActionListener, and the dragging flag blocks scrolling through canScroll while the
 * waveform is touched.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.curtomView.BaseRangeSeekBar;
import com.android.ralletia.musicedit.curtomView.RoundCutSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import a.i.b.a_2;

import app.core.shared.base.adapter.BaseRecyclerAdapter;
import app.core.shared.base.util.MainThreadHandler;
import app.core.shared.base.util.TimeFormatter;
import app.core.shared.base.util.ColorPalette;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One instance listens to both the waveform bars and the platform SeekBars of every row, telling
 * them apart by identity against the row's holder.
 */
public class AudioMergeAdapter extends BaseRecyclerAdapter<AudioItem>
        implements BaseRangeSeekBar.SeekBarListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The adapter holds no player; every call into this interface is guarded by a null check on
     * listener.
     */
    public interface ItemActionListener {

        /**
         * Arrives on volume slider release, after onProgressChanged has already stored the new
         * volume in the item.
         */
        void onVolumeCommitted(int position);

        /**
         * Arrives when a speed, fade or trim-range change is finished; the AudioItem already holds
         * the new value.
         */
        void onItemEdited(int position);

        boolean isPlaying(int position);

        void playItem(int position);

        void pauseItem(int position);

        /**
         * seekTo is the seekBarPos seconds divided by the item speed and converted with
         * TimeFormatter.fromSeconds.
         */
        void onSeekRequested(int position, long seekTo);
    }

    public final RecyclerView recyclerView;

    /**
     * Keyed by the waveform view itself, so rebinding a recycled holder overwrites its old
     * position; entries are never removed here.
     */
    public final Map<RoundCutSeekBar, Integer> seekBarPositions = new HashMap<>();
    /**
     * Set by any waveform touch change and cleared by onRangeChanged; canScroll returns its
     * negation.
     */
    public boolean dragging = false;

    public ItemActionListener listener;

    public AudioMergeAdapter(RecyclerView recyclerView,
            Context context, List<AudioItem> data) {
        super(context, data);
        this.recyclerView = recyclerView;
    }


    /**
     *
     * Get item position
     */
    public int indexOf(AudioItem audioItem) {
        // Compares by identity (==), not equals, so only the very same AudioItem instance matches;
        // -1 when none does.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == audioItem) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        super.onItemMoved(fromPosition, toPosition);
    }

    /**
     * Redraws the texts and slider values of a row from its item; a null item leaves the row
     * unchanged.
     */
    public final void bindItemInfo(MergeViewHolder holder, AudioItem audioItem) {
        if(audioItem == null) return;

        // Volume progress is volume × 100 on a 0..200 scale, so volume 1.5 shows as 150, i.e. up
        // to 200%.
        holder.seekBarVolume.setMax(200);

        // Rows are numbered from 1: layout position 2 with title "Song" gives "3. Song".
        String audioName = String.format(Locale.getDefault(), "%d. %s",
                holder.getLayoutPosition() + 1, audioItem.getTitle());
        // Speed progress is speed × 10 − 5 on 0..15, so 0 is 0.5x, 5 is 1.0x and 15 is 2.0x.
        holder.seekBarSpeed.setMax(15);

        holder.tvStartTime.setText(TimeFormatter.formatTime(audioItem.getStartTime()));
        holder.tvEndTime.setText(TimeFormatter.formatTime(audioItem.getEndTime()));
        holder.tvDuration.setText(TimeFormatter.formatTime(audioItem.duration()));
        holder.tvAudioName.setText(audioName);
        holder.tvTotalDuration.setText(TimeFormatter.formatDuration(audioItem.getTotalDuration()));

        String volumeTips = context.getString(R.string.volume) + " "
                + (int) (audioItem.getVolume() * 100) + "%";

        holder.tvVolume.setText(volumeTips);
        String speedTips = context.getString(R.string.speed) + " x" + audioItem.getSpeed();
        holder.tvSpeed.setText(speedTips);

        holder.seekBarVolume.setProgress((int) (audioItem.getVolume() * 100));
        holder.seekBarSpeed.setProgress((int) (audioItem.getSpeed() * 10 - 5));

        // Fade sliders go up to half the clip length in whole seconds, capped at 10: a 13 s clip
        // gives 6, a 60 s clip gives 10.
        int fadMax = (int) Math.min(TimeFormatter.toSeconds(audioItem.getTotalDuration()) / 2, 10);
        int fadeInSeconds = TimeFormatter.toSeconds(audioItem.getFadeInDuration());
        int fadeOutSeconds = TimeFormatter.toSeconds(audioItem.getFadeOutDuration());
        holder.seekBarFadeIn.setMax(fadMax);
        holder.seekBarFadeOut.setMax(fadMax);
        // SeekBar clamps progress to its max, so a stored fade longer than the new max shows as
        // the max while the label text below still shows the stored seconds.
        holder.seekBarFadeIn.setProgress(fadeInSeconds);
        holder.seekBarFadeOut.setProgress(fadeOutSeconds);

        String fadeInTips = String.format(Locale.getDefault(), "%s %ds",
                context.getString(R.string.fade_in), TimeFormatter.toSeconds(audioItem.getFadeInDuration()));
        holder.tvFadeIn.setText(fadeInTips);
        String fadeOutTips = String.format(Locale.getDefault(), "%s %ds",
                context.getString(R.string.fade_out),
                TimeFormatter.toSeconds(audioItem.getFadeOutDuration()));
        holder.tvFadeOut.setText(fadeOutTips);
        // Each redraw also refreshes the play icon, so trim and slider edits keep it current.
        updatePlayButton(holder);
    }

    @Override
    public void onLeftProgressChanged(BaseRangeSeekBar bar, float left) {
        if (!seekBarPositions.containsKey(bar)) {
            return;
        }
        int position = seekBarPositions.get(bar);
        AudioItem audioItem = getItem(position);
        if(audioItem == null) {
            return;
        }
        long seekToSubtitle = (long) (audioItem.getTotalDuration() * left);
        long seekTo = Math.max(0, Math.min(seekToSubtitle, audioItem.getEndTime()));
        long startTime = Math.max(0, Math.min(seekTo, audioItem.getEndTime() - 10000));
        audioItem.setStartTime(startTime);
        MergeViewHolder holder = (MergeViewHolder) recyclerView.b(position);
        bindItemInfo(holder, audioItem);
    }

    @Override
    public void onRangeChanged(BaseRangeSeekBar bar, float start, int isEnd) {
        dragging = false;
        if (!seekBarPositions.containsKey(bar)) {
            return;
        }
        int position = seekBarPositions.get(bar);
        AudioItem audioItem = getItem(position);
        if(audioItem == null) {
            return;
        }
        if (isEnd == 0) {
            notifyItemEdited(position);
        } else if (isEnd == 1) {
            notifyItemEdited(position);
        }

    }

    @Override
    public void onTouchStateChanged(BaseRangeSeekBar bar, boolean isTouched) {
        dragging = true;
    }

    public final void notifyItemEdited(int position) {
        if (listener != null) {
            listener.onItemEdited(position);
        }
    }

    /**
     *  Update play button status
     */
    public final void updatePlayButton(MergeViewHolder holder) {
        if(holder == null) return;
        // The play state is checked later, when the handler runs the post, so the layout position
        // used is the one at that moment.
        MainThreadHandler.handler.post(() -> {
            if (listener != null) {
                boolean isPlaying = listener.isPlaying(holder.getLayoutPosition());
                Log.e("AudioMergeAdapter", "position = " + holder.getLayoutPosition() + ", isPlaying = " + isPlaying);
                if (isPlaying) {
                    holder.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                } else {
                    holder.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                }
            }
        });
    }

    @Override
    public void onPlayProgressChanged(BaseRangeSeekBar bar, float progress) { }

    @Override
    public boolean canScroll() {
        return !dragging;
    }

    @Override
    public void onRightProgressChanged(BaseRangeSeekBar bar, float right) {
        if (!seekBarPositions.containsKey(bar)) {
            return;
        }
        int position = seekBarPositions.get(bar);
        AudioItem audioItem = getItem(position);
        if(audioItem == null) return;

        long seekToSubtitle = (long) (audioItem.getTotalDuration() * right);
        long seekTo = Math.max(audioItem.getStartTime() + 10000,
                Math.min(seekToSubtitle, audioItem.getTotalDuration()));
        audioItem.setEndTime(seekTo);
        MergeViewHolder holder = (MergeViewHolder) recyclerView.b(position);
        bindItemInfo(holder, audioItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MergeViewHolder mergeViewHolder = (MergeViewHolder) viewHolder;
        AudioItem audioItem = getItem(position);

        mergeViewHolder.viewWaveform.setAudioClipInfo(audioItem);
        mergeViewHolder.viewWaveform.setOnSeekBarChangeListener(this);
        // The position argument is stored for the waveform bar, while the plain sliders and click
        // lambdas below use getLayoutPosition; both stay fixed until the row is rebound.
        seekBarPositions.put(mergeViewHolder.viewWaveform, position);

        int pos = mergeViewHolder.getLayoutPosition();
        mergeViewHolder.seekBarVolume.setTag(pos);
        mergeViewHolder.seekBarVolume.setOnSeekBarChangeListener(this);

        mergeViewHolder.seekBarSpeed.setTag(pos);
        mergeViewHolder.seekBarSpeed.setOnSeekBarChangeListener(this);

        mergeViewHolder.seekBarFadeIn.setTag(pos);
        mergeViewHolder.seekBarFadeIn.setOnSeekBarChangeListener(this);

        mergeViewHolder.seekBarFadeOut.setTag(pos);
        mergeViewHolder.seekBarFadeOut.setOnSeekBarChangeListener(this);

        //Set cut content part color
        mergeViewHolder.viewWaveform.setExcludeRegionColor(a_2.a(context, R.color.transparent));
        //Set middle select part color
        mergeViewHolder.viewWaveform.setSelectRegionColor(
                ColorPalette.selectRegionColors.get(pos % ColorPalette.selectRegionColors.size()));
        mergeViewHolder.viewWaveform.setWaveLineColor(
                ColorPalette.waveLineColors.get(pos % ColorPalette.waveLineColors.size()));
        mergeViewHolder.seekBarPos.setTag(pos);
        // The position slider counts whole seconds of the full clip; onProgressChanged multiplies
        // by 1000 × 1000 to turn them back into duration units for display.
        mergeViewHolder.seekBarPos.setMax(TimeFormatter.toSeconds(audioItem.getTotalDuration()));
        mergeViewHolder.seekBarPos.setOnSeekBarChangeListener(this);

        mergeViewHolder.ivPlayPause.setOnClickListener(view -> {
            if(listener != null) {
                if(listener.isPlaying(pos)) {
                    listener.pauseItem(pos);
                } else {
                    listener.playItem(pos);
                }
            }
        });

        // The selected state records expansion: when the row becomes selected the label changes to
        // show_less and layoutShowMore is shown; deselecting it hides the layout again.
        mergeViewHolder.tvShowLessMore.setOnClickListener(view -> {
            boolean isSelected = view.isSelected();
            if (isSelected) {
                mergeViewHolder.tvShowLessMore.setText(context.getString(R.string.show_more));
            } else {
                mergeViewHolder.tvShowLessMore.setText(context.getString(R.string.show_less));
            }
            view.setSelected(!isSelected);
            mergeViewHolder.layoutShowMore.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
        });

        mergeViewHolder.ivDeleteAudio.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Delete is reported through the base adapter's itemClickListener, with this row's
                // position and 0 as the last argument.
                itemClickListener.onItemClick(this, v, pos, 0);
            }
        });
        bindItemInfo(mergeViewHolder, audioItem);

        //Initial start time
        float start = audioItem.getStartTime() * 1f / audioItem.getTotalDuration();
        mergeViewHolder.viewWaveform.setLeftProgress(start);

        //Initial end time
        float end = audioItem.getEndTime() * 1f / audioItem.getTotalDuration();
        mergeViewHolder.viewWaveform.setRightProgress(end);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return new MergeViewHolder(
                inflater.inflate(R.layout.item_audio_merge, parent, false));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int position = (int) seekBar.getTag();
        AudioItem audioItem = getItem(position);
        if(audioItem == null) return;

        MergeViewHolder holder = (MergeViewHolder) recyclerView.b(position);
        if(holder == null) return;

        if (seekBar == holder.seekBarVolume) {
            // Progress 150 stores volume 1.5.
            audioItem.setVolume(progress / 100.0f);
            String volumeTips = context.getString(R.string.volume) + " " + progress + "%";
            holder.tvVolume.setText(volumeTips);
        } else if (seekBar == holder.seekBarSpeed) {
            // Progress 10 stores speed (10 + 5) / 10 = 1.5.
            audioItem.setSpeed((progress + 5) / 10.0f);
            String speedTips = context.getString(R.string.speed) + " x"
                    + audioItem.getSpeed();
            holder.tvSpeed.setText(speedTips);
        } else if(seekBar == holder.seekBarFadeIn) {
            audioItem.setFadeInDuration(TimeFormatter.fromSeconds(progress));
            String fadeInTips = context.getString(R.string.fade_in) + " " + progress + "s";
            holder.tvFadeIn.setText(fadeInTips);
        } else if(seekBar == holder.seekBarFadeOut) {
            audioItem.setFadeOutDuration(TimeFormatter.fromSeconds(progress));
            String fadeOutTips = context.getString(R.string.fade_out) + " " + progress + "s";
            holder.tvFadeOut.setText(fadeOutTips);
        } else if(seekBar == holder.seekBarPos) {
            // Progress 90 seconds becomes 90,000,000 for formatDuration.
            holder.tvCurPos.setText(TimeFormatter.formatDuration(progress * 1000L * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The drag flag is stored under its own tag key, so the plain position tag read elsewhere
        // stays intact.
        seekBar.setTag(R.id.seek_bar_id_dragging, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.setTag(R.id.seek_bar_id_dragging, false);
        int position = (int) seekBar.getTag();
        AudioItem audioItem = getItem(position);
        if(audioItem == null) return;

        MergeViewHolder holder = (MergeViewHolder) recyclerView.b(position);
        if(holder == null) return;

        // Only the released value is reported: volume through onVolumeCommitted, speed and fades
        // through onItemEdited, and position through onSeekRequested.
        if(seekBar == holder.seekBarVolume) {
            if(listener != null) {
                listener.onVolumeCommitted(position);
            }
        } else if(seekBar == holder.seekBarSpeed) {
            notifyItemEdited(position);
        } else if(seekBar == holder.seekBarFadeIn) {
            notifyItemEdited(position);
        } else if(seekBar == holder.seekBarFadeOut) {
            notifyItemEdited(position);
        } else if(seekBar == holder.seekBarPos) {
            if(listener != null) {
                // Slider seconds are divided by speed and then truncated, so 25 s at speed 2.0
                // seeks to 12 s.
                long seekTo = TimeFormatter.fromSeconds((int) (seekBar.getProgress() / audioItem.getSpeed()));
                listener.onSeekRequested(position, seekTo);
            }
        }

    }

        public static class MergeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStartTime)
        public AppCompatTextView tvStartTime;
        @BindView(R.id.tvDuration)
        public AppCompatTextView tvDuration;
        @BindView(R.id.tvEndTime)
        public AppCompatTextView tvEndTime;
        @BindView(R.id.tvVolume)
        public AppCompatTextView tvVolume;
        @BindView(R.id.tvSpeed)
        public AppCompatTextView tvSpeed;
        @BindView(R.id.tvFadeIn)
        public AppCompatTextView tvFadeIn;
        @BindView(R.id.tvFadeOut)
        public AppCompatTextView tvFadeOut;
        @BindView(R.id.seekBarVolume)
        public SeekBar seekBarVolume;
        @BindView(R.id.seekBarSpeed)
        public SeekBar seekBarSpeed;
        @BindView(R.id.seekBarFadeIn)
        public SeekBar seekBarFadeIn;
        @BindView(R.id.seekBarFadeOut)
        public SeekBar seekBarFadeOut;
        @BindView(R.id.ivPlayPause)
        public AppCompatImageView ivPlayPause;
        @BindView(R.id.tvAudioName)
        public AppCompatTextView tvAudioName;
        @BindView(R.id.tvCurPos)
        public AppCompatTextView tvCurPos;
        @BindView(R.id.seekBarPos)
        public SeekBar seekBarPos;
        @BindView(R.id.tvTotalDuration)
        public AppCompatTextView tvTotalDuration;
        @BindView(R.id.viewWaveform)
        public RoundCutSeekBar viewWaveform;
        @BindView(R.id.tvShowLessMore)
        public AppCompatTextView tvShowLessMore;
        @BindView(R.id.layoutShowMore)
        public ViewGroup layoutShowMore;
        @BindView(R.id.ivDeleteAudio)
        public AppCompatImageView ivDeleteAudio;

        public MergeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
