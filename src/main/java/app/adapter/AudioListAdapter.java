/*
 * Shows a list of EditState entries as audio rows, each with a title, a play/stop button, a seek
 * bar with position and total-time texts, and a save button. setSelectedPosition moves a mark,
 * kept in each item's modified flag, from the old row to the new one. setPlaying and
 * setPlayProgress then act on marked rows, using the saved flag as the playing state. User actions
 * go out through the inherited listener's onItemAction with a code: 100 for play, 101 when a seek
 * drag starts, 102 when it ends, and 103 for save (sent by ItemClickListener5). Seek values travel
 * as a Long tag on the row view.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ViewUtil;
import app.audio.edit.EditState;
import app.audioutil.TimeFormats;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.List;

public final class AudioListAdapter extends BaseListAdapter<EditState> {
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView titleText;
        public final AppCompatImageView playButton;
        public final AppCompatTextView positionText;
        public SeekBar seekBar;
        public AppCompatTextView durationText;
        public AppCompatTextView saveButton;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            playButton = itemView.findViewById(R.id.ivPlayPause);
            positionText = itemView.findViewById(R.id.tvCurPos);
            seekBar = itemView.findViewById(R.id.seekBarPos);
            durationText = itemView.findViewById(R.id.tvTotalDuration);
            saveButton = itemView.findViewById(R.id.tvSave);
        }
    }

    /**
     * 当前选择的位置
     */
    public int selectedPosition = -1;
    /**
     * Held only so notifications can be skipped while this RecyclerView is computing a layout,
     * because RecyclerView rejects them with an exception at that time.
     */
    public final RecyclerView recyclerView;

    public AudioListAdapter(RecyclerView recyclerView, @NonNull Context context, @NonNull List<EditState> dataList) {
        super(context, dataList);
        this.recyclerView = recyclerView;
    }

    /**
     * 设置选择条目
     *
     * @param position 选择位置
     */
    public void setSelectedPosition(int position) {
        // Clears the mark on the previously selected row first; each null check skips a position
        // that yields no item. When the notify is skipped during layout, the flag still changes
        // but the row shows it only at its next bind.
        EditState oldItem = getItem(selectedPosition);
        if (oldItem != null) {
            oldItem.modified = false;
            if (!recyclerView.isComputingLayout()) {
                notifyItemChanged(selectedPosition);
            }
        }
        EditState newItem = getItem(position);
        if (newItem != null) {
            newItem.modified = true;
            if (!recyclerView.isComputingLayout()) {
                notifyItemChanged(position);
            }
        }
        // Stored even when no item exists at the position, so the next call then finds nothing to
        // clear.
        selectedPosition = position;
    }

    /**
     * 设置播放进度
     */
    public void setPlayProgress(long progress) {
        // Writes the new position into duration on every row that is both selected and playing;
        // that is the value the next bind shows on the seek bar and position text.
        for (int position = 0; position < getItemCount(); position++) {
            EditState item = getItem(position);
            if (item != null && item.modified && item.saved) {
                item.duration = progress;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 设置播放状态
     */
    public void setPlaying(boolean playing) {
        // Finds the first selected row. If none is found, selected stays -1 and nothing changes.
        // The playing state goes into that row's saved flag, which onBindViewHolder combines with
        // the selected flag to pick the stop icon.
        int selected = -1;
        for (int position = 0; position < getItemCount(); position++) {
            EditState item = getItem(position);
            if (item != null && item.modified) {
                selected = position;
                break;
            }
        }
        EditState item = getItem(selected);
        if (item != null) {
            item.saved = playing;
            if (!recyclerView.isComputingLayout()) {
                notifyItemChanged(selected);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(inflater.inflate(R.layout.item_audio_spleete, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final EditState item = getItem(position);
        // 音频播放
        if (viewHolder instanceof AudioViewHolder) {
            final AudioViewHolder holder = (AudioViewHolder) viewHolder;
            holder.titleText.setText(item.title);
            // The stop icon appears only for a row that is both selected and playing; every other
            // case resets it to play, so a recycled holder does not keep a stale icon.
            if (item.saved && item.modified) {
                holder.playButton.setImageResource(R.mipmap.bar_ic_stop);
            } else {
                holder.playButton.setImageResource(R.mipmap.bar_ic_play);
            }
            // Without an attached media item the total stays 0, giving a seek bar whose max is 0.
            long maxDuration = 0;
            if (item.item != null) {
                maxDuration = item.item.getTotalDuration();
            }
            // The seek bar counts in steps of 1,000,000 duration units, truncated: a total of
            // 7,400,000 gives max 7, and a duration of 2,999,999 gives progress 2. The two texts
            // still get the full values.
            holder.seekBar.setMax((int) (maxDuration / 1000 / 1000));
            holder.seekBar.setProgress((int) (item.duration / 1000 / 1000));
            holder.positionText.setText(TimeFormats.formatDuration(item.duration));
            holder.durationText.setText(TimeFormats.formatDuration(maxDuration));
            // getAdapterPosition is read at click time, so a row that moved since binding reports
            // its current position; it is -1 once the holder is no longer in the adapter.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(AudioListAdapter.this, viewHolder.itemView, holder.getAdapterPosition(), 100);
                    }
                }
            });
            final RecyclerView.ViewHolder itemHolder = viewHolder;
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Remembers whether the latest progress change came from the user. A new listener,
                // and with it a false value, is made on every bind.
                private boolean lastFromUser;
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    this.lastFromUser = fromUser;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Converts the bar position back to duration units, e.g. progress 3 becomes
                    // 3,000,000, stores it on the item and passes it as the row tag with code 101.
                    item.duration = seekBar.getProgress() * 1000L * 1000L;
                    if (listener != null) {
                        itemHolder.itemView.setTag(item.duration);
                        listener.onItemAction(AudioListAdapter.this, itemHolder.itemView, holder.getAdapterPosition(), 101);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The end of a drag is reported with code 102 only if the last progress change
                    // came from touch, so a touch that did not move the bar since this bind sends
                    // nothing.
                    if (lastFromUser) {
                        item.duration = seekBar.getProgress() * 1000L * 1000L;
                        if (listener != null) {
                            itemHolder.itemView.setTag(item.duration);
                            listener.onItemAction(AudioListAdapter.this, itemHolder.itemView, holder.getAdapterPosition(), 102);
                        }
                    }
                }
            });
            boolean hasChange = !item.isIndexUnset() && !TextUtils.isEmpty(null);
            ViewUtil.setVisible(holder.saveButton, hasChange);
            // Save taps go through ItemClickListener5 in mode 0, which reports code 103; this
            // holder is passed both as the holder and as the data argument.
            holder.saveButton.setOnClickListener(new ItemClickListener5(this, itemHolder, holder, 0));
        }
    }
}
