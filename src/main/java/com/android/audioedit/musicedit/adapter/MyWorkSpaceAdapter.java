/*
 * Lists the user's saved audio files. Each row shows the file name, modification date, size,
 * duration, a thumbnail and play and more buttons. The adapter is its own callback for two
 * ThumbnailUtils tasks per row: one loads a picture and one loads audio info, and a successful
 * info load triggers a partial rebind that refreshes the duration text. mPlayItem marks the row
 * whose state overlay is shown, and the global AudioPlayer decides whether play buttons look
 * selected. Button presses go to the inherited listener as onItemMoreClick with one of the two
 * MORE_ ids.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.AudioPlayer;
import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.bean.AudioInfo;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import com.android.audioedit.musicedit.task.ThumbnailUtils;
import com.android.audioedit.musicedit.util.BitmapUtil;
import com.android.ralletia.musicedit.util.FileUtil;
import com.android.ralletia.musicedit.util.TimeFormatUtils;
import com.android.audioedit.musicedit.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyWorkSpaceAdapter extends BaseAdapter<LocalAudioFile> implements ThumbnailUtils.OnCallback, ThumbnailUtils.OnAudioInfoCallback {

    private static final String TAG = "AudioMediaStoreAdapter";

    /**
     * Passed as the action id when the play/pause button of a row is pressed.
     */
    public final static int MORE_PLAY_PAUSE_ID = 100;

    /**
     * Passed as the action id when the more button of a row is pressed.
     */
    public final static int MORE_ITEM_SELECT = 101;

    /**
     * File currently tied to playback; null means no row shows the state overlay.
     */
    private LocalAudioFile mPlayItem = null;
    private final RecyclerView mRv;

    public MyWorkSpaceAdapter(RecyclerView recyclerView, Context context, List<LocalAudioFile> list) {
        super(context, list);
        mRv = recyclerView;
    }

    @Override
    public int getItemViewType (int position) {
        // A negative size marks a row as a header. TYPE_HEAD is an unassigned static int, so
        // header rows report view type 0 and every other row reports 1.
        if (getItem(position).getSize() <0) {
            return TYPE_HEAD;
        }else {
            return TYPE_ITEM;
        }
    }

    public LocalAudioFile getPlayItem() {
        return mPlayItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is ignored, so every row, header or not, gets the same workspace item
        // layout.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_my_workspace, parent, false));
    }

    public static int TYPE_HEAD ;
    public static int TYPE_ITEM = 1;

    private void updateState(ViewHolder holder) {
        // Reads the player's global playing state, so every row that calls this shows the same
        // play/pause selection, not just the row that is playing.
        holder.ivPlayPause.setSelected(AudioPlayer.getInstance().isPlaying());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        long timeMillis = System.currentTimeMillis();
        if (holder instanceof ViewHolder) {
            ViewHolder audioViewHolder = (ViewHolder) holder;
            LocalAudioFile item = mData.get(position);
            File file = new File(item.getPath());
            audioViewHolder.tvAudioName.setText(FileUtil.getFileName(file));
            // The stored modification time is multiplied by 1000, so it is taken to be in seconds
            // while Date expects milliseconds.
            Date date = new Date(item.getModifyData() * 1000L);
            audioViewHolder.tvAudioFormat.setText(TimeFormatUtils.formatDate(date));
            audioViewHolder.tvAudioSize.setText(FileUtil.formatFileSize(file.length()));
            // A flat gray placeholder is set first, so a recycled row never keeps the previous
            // file's thumbnail while the new one loads.
            audioViewHolder.ivAudio.setImageDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.gray_F5F5F5)));
            ThumbnailUtils.submitAudioInfoTask(audioViewHolder.ivAudio, item, this);
            // Logs the elapsed milliseconds since the start of this bind, but only for items whose
            // codec id is 0.
            if (item.getCodecId() == 0){
                Log.i(TAG, "position = " + position + ", path = " + (System.currentTimeMillis() - timeMillis));
            }
            // A usable bitmap returned right away is shown at once through onThumbnailSuccess.
            // Otherwise the row shows the default audio icon, and the task can still deliver a
            // picture later through the callback.
            Bitmap bitmap = ThumbnailUtils.submitAudioTask(audioViewHolder.ivAudio, item, this);
            if (!BitmapUtil.isValid(bitmap)) {
                audioViewHolder.ivAudio.setImageResource(R.mipmap.audio_shiting);
            } else {
                onThumbnailSuccess(audioViewHolder.ivAudio, item, bitmap);
            }
            // Paths are compared ignoring case, and only the matching row shows the rlState
            // overlay. Rows use INVISIBLE rather than GONE, so the layout does not shift.
            boolean select = mPlayItem != null && mPlayItem.getPath().equalsIgnoreCase(item.getPath());
            audioViewHolder.rlState.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
            updateState(audioViewHolder);
            audioViewHolder.tvAudioDuration.setText(TimeFormatUtils.getVideoDurationSec(item.getDuration()));
            audioViewHolder.ivPlayPause.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemMoreClick(MyWorkSpaceAdapter.this, v, position, MORE_PLAY_PAUSE_ID);
                }
                // Only this row's button is refreshed after the listener runs, which reflects any
                // change the listener made to the player.
                updateState(audioViewHolder);
            });
            audioViewHolder.ivMore.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemMoreClick(MyWorkSpaceAdapter.this, v, position, MORE_ITEM_SELECT);
                }
                // A full rebind follows the more action, because the listener may have changed the
                // list or the play item.
                notifyDataSetChanged();
            });
        }
        Log.i(TAG, "position = " + position + ", duration = " + (System.currentTimeMillis() - timeMillis));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof ViewHolder) {
            ViewHolder audioViewHolder = (ViewHolder) holder;
            LocalAudioFile item = mData.get(position);
            audioViewHolder.tvAudioDuration.setText(TimeFormatUtils.getVideoDurationSec(item.getDuration()));
        }
    }

    @Override
    public void onThumbnailSuccess(View view, BaseFile file, Bitmap bitmap) {
        // Renders the bitmap into the view only when the view is an ImageView. The radius value is
        // computed but not applied.
        int radius = Utils.convertDpTopx(mContext, 5);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    @Override
    public void onThumbnailFailed(View view, BaseFile file) {

    }

    @Override
    public void onAudioInfoSuccess(View view, BaseFile file, AudioInfo audioInfo) {
        // Finds where the file sits in the list. A negative result means the file is no longer
        // present, and the update is skipped.
        int position = getItemPosition(file);
        // RecyclerView throws if it is notified while computing a layout, so a callback that
        // arrives mid-layout is dropped rather than posted.
        if (file instanceof LocalAudioFile && position >= 0 && !mRv.isComputingLayout()) {
            // A non-null payload asks for a partial rebind through the payload-aware
            // onBindViewHolder instead of a full one.
            notifyItemChanged(position, new ArrayList<>());
        }
    }

    @Override
    public void onAudioInfoExpired(View view, BaseFile file) {

    }

    @Override
    public void onAudioInfoFailed(View view, BaseFile file, String msg) {

    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the play item and rebinds every row, so both the old and the new row update their
     * overlay.
     */
    public void setPlayItem(LocalAudioFile item) {
        this.mPlayItem = item;
        this.notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvAudioDuration;
        private final AppCompatImageView ivPlayPause;

        private final AppCompatImageView ivMore;
        private final RelativeLayout rlState;
        private final AppCompatImageView ivEdit;
        private final AppCompatImageView ivAudio;
        private final AppCompatTextView tvAudioName;
        private final AppCompatTextView tvAudioFormat;
        private final AppCompatTextView tvAudioSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvAudioName = itemView.findViewById(R.id.tvAudioName);
            tvAudioFormat = itemView.findViewById(R.id.tvAudioFormat);
            tvAudioSize = itemView.findViewById(R.id.tvAudioSize);
            tvAudioDuration = itemView.findViewById(R.id.tvAudioDuration);
            ivPlayPause = itemView.findViewById(R.id.ivPlayPause);
            ivMore = itemView.findViewById(R.id.ivMore);
            rlState = itemView.findViewById(R.id.rlState);
            ivEdit = itemView.findViewById(R.id.ivEdit);
        }


    }

}
