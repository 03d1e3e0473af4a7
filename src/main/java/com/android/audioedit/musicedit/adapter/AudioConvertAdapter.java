/*
 * Binds a list of AudioTask objects to rows that show a task's name, status, progress and
 * thumbnail. The row name comes from the output file once the task is completed, and from its
 * first input clip in every other state. The progress bar and percentage appear only while a task
 * is processing; otherwise a coloured status label takes their place. The menu and play/pause
 * buttons report clicks through onItemMoreClick with one of two key constants. A row is marked as
 * playing when its first clip is the same object as mPlayItem.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.AudioPlayer;
import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.bean.AudioTask;
import com.android.audioedit.musicedit.loader.ImageCache;
import com.android.audioedit.musicedit.util.BitmapUtil;
import com.android.ralletia.musicedit.util.FileUtil;

import java.util.List;

public class AudioConvertAdapter extends BaseAdapter<AudioTask> {

    /**
     * Key passed to onItemMoreClick when the menu icon is tapped.
     */
    public static final int MORE_KEY_MENU = 200;

    /**
     * Key passed to onItemMoreClick when the play/pause icon is tapped.
     */
    public static final int MORE_KEY_PLAY_PAUSE = 100;

    /**
     * Compared by reference, not by path, against each task's first audio item to decide which row
     * shows the playing indicator.
     */
    private AudioItem mPlayItem;

    public AudioConvertAdapter(Context context, List<AudioTask> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AudioTask data = getItem(position);
        // Null or empty tasks skip all binding below, so their row keeps whatever the base class
        // bound.
        if (data == null || data.isEmpty()) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        // task states: 0 pending, 1 processing, 2 completed, 3 error
        if (data.getState() == 2) {
            viewHolder.tvAudioName.setText(FileUtil.getFileName(data.getSaveParam().outputPath));
        } else {
            viewHolder.tvAudioName.setText(FileUtil.getFileName(data.getFirstAudioItem().getPath()));
        }
        // Progress is set on every bind, even when the bar is hidden, so the value is already
        // current when a task moves into processing.
        viewHolder.pbProgress.setProgress(data.getProgress());
        viewHolder.tvProgress.setText(data.getProgress() + "%");
        if (data.getState() == 1) {
            viewHolder.tvState.setVisibility(View.GONE);
            viewHolder.tvProgress.setVisibility(View.VISIBLE);
            viewHolder.pbProgress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            viewHolder.tvProgress.setVisibility(View.GONE);
            viewHolder.pbProgress.setVisibility(View.GONE);
        }
        String statusStr;
        if (data.getState() == 0) {
            statusStr = mContext.getString(R.string.pending);
        } else if (data.getState() == 1) {
            statusStr = mContext.getString(R.string.processing);
        } else if (data.getState() == 2) {
            statusStr = mContext.getString(R.string.completed);
        } else if (data.getState() == 3) {
            statusStr = mContext.getString(R.string.error);
        } else {
            statusStr = "";
        }
        viewHolder.tvState.setText(statusStr);
        // Only the error state gets red text; every other state, including unknown ones, uses the
        // default dark colour.
        if (data.getState() == 3) {
            viewHolder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            viewHolder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_262626));
        }
        // The thumbnail comes from a lookup keyed by the first clip's path; when the cached bitmap
        // is missing or invalid, a fixed placeholder image is shown.
        Bitmap thumbnail = ImageCache.getInstance().getBitmap(data.getFirstAudioItem().getPath());
        if (!BitmapUtil.isValid(thumbnail)) {
            viewHolder.ivAudio.setImageResource(R.mipmap.audio_shiting);
        } else {
            viewHolder.ivAudio.setImageBitmap(thumbnail);
        }
        viewHolder.ivMenu.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the click happens, not when the row is bound, so the
                // listener still targets the right task after rows shift.
                int position1 = viewHolder.getAdapterPosition();
                mOnItemClickListener.onItemMoreClick(this, v, position1, MORE_KEY_MENU);
            }
        });
        viewHolder.ivPlayPause.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position1 = viewHolder.getAdapterPosition();
                mOnItemClickListener.onItemMoreClick(this, v, position1, MORE_KEY_PLAY_PAUSE);
            }
        });
        viewHolder.flState.setVisibility(mPlayItem == data.getFirstAudioItem() ?
                View.VISIBLE : View.INVISIBLE);
        updateState(viewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_audio_convert, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reflects the shared AudioPlayer's overall playing state, so every row's button gets the same
     * selected flag; flState decides which row actually shows it.
     */
    private void updateState(ViewHolder viewHolder) {
        viewHolder.ivPlayPause.setSelected(AudioPlayer.getInstance().isPlaying());
    }

    public AudioItem getPlayItem() {
        return mPlayItem;
    }

    public void setPlayItem(AudioItem playItem) {
        mPlayItem = playItem;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivAudio;

        public TextView tvAudioName;

        public ImageView ivPlayPause;

        private ProgressBar pbProgress;

        private TextView tvProgress;

        private TextView tvState;

        private RelativeLayout flState;

        private ImageView ivMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            flState = itemView.findViewById(R.id.flState);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvAudioName = itemView.findViewById(R.id.tvAudioName);
            // The play/pause field is bound to the view with id ivState.
            ivPlayPause = itemView.findViewById(R.id.ivState);
            pbProgress = itemView.findViewById(R.id.pbProgress);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            tvState = itemView.findViewById(R.id.tvState);
            ivMenu = itemView.findViewById(R.id.ivMenu);
        }

    }
}
