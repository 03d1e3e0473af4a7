/*
 * Lists local audio files, optionally with header rows, and decorates each file row with its name,
 * date, size, duration and thumbnail. A search string highlights the first match in the file name,
 * ignoring case. Thumbnails and audio info come from ThumbnailUtils tasks; their callbacks come
 * back to this adapter, which writes the result into the visible row. Play state and selection are
 * shown per row by comparing paths with mPlayItem and with MediaSelectManager. Taps on play or
 * select report through onItemMoreClick with one of two key constants.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.android.audioedit.musicedit.manager.MediaSelectManager;
import com.android.audioedit.musicedit.task.ThumbnailUtils;
import com.android.audioedit.musicedit.util.BitmapUtil;
import com.android.ralletia.musicedit.util.FileUtil;
import com.android.ralletia.musicedit.util.TimeFormatUtils;
import com.android.audioedit.musicedit.util.Utils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class AudioMediaStoreAdapter extends BaseAdapter<LocalAudioFile> implements ThumbnailUtils.OnCallback, ThumbnailUtils.OnAudioInfoCallback {

    private static final String TAG = "AudioMediaStoreAdapter";

    /**
     * View type for rows whose file size is negative; such rows use a header layout and are left
     * empty by onBindViewHolder.
     */
    public static int TYPE_HEAD = 0;
    public static int TYPE_ITEM = 1;

    /**
     * Key passed to onItemMoreClick for a tap on the play/pause icon.
     */
    public static final int MORE_PLAY_PAUSE_ID = 100;

    /**
     * Key passed to onItemMoreClick for a tap on the select icon.
     */
    public static final int MORE_ITEM_SELECT = 101;

    private LocalAudioFile mPlayItem = null;

    private String mSearchText;

    /**
     * Kept so that asynchronous audio-info results can find the view holder currently showing
     * their file.
     */
    private final RecyclerView mRv;

    public AudioMediaStoreAdapter(RecyclerView rv, Context context, List<LocalAudioFile> data) {
        super(context, data);
        mRv = rv;
    }

    private void updateState(ViewHolder viewHolder) {
        viewHolder.ivPlayPause.setSelected(AudioPlayer.getInstance().isPlaying());
    }

    @Override
    public int getItemViewType(int position) {
        LocalAudioFile data = getItem(position);
        // A negative size marks a header entry in the data list; any size of zero or more is an
        // ordinary file row.
        if (data.getSize() < 0) return TYPE_HEAD;
        return TYPE_ITEM;
    }

    public LocalAudioFile getPlayItem() {
        return mPlayItem;
    }

    @Override
    public void onAudioInfoExpired(View view, BaseFile file) {

    }

    @Override
    public void onAudioInfoFailed(View view, BaseFile file, String e) {

    }

    /**
     * Updates only the duration text, and only when the file is still in the list, the
     * RecyclerView is not computing a layout, and a file-row holder is attached at that position;
     * otherwise the result is dropped and shown on the next bind.
     */
    @Override
    public void onAudioInfoSuccess(View view, BaseFile file, AudioInfo audioInfo) {
        int position = getItemPosition(file);
        if (file instanceof LocalAudioFile) {
            LocalAudioFile localAudioFile = (LocalAudioFile) file;
            if (position >= 0 && !mRv.isComputingLayout()) {
                RecyclerView.ViewHolder holder = mRv.findViewHolderForLayoutPosition(position);
                if (holder instanceof ViewHolder) {
                    ((ViewHolder)holder).tvAudioDuration.setText(TimeFormatUtils.getVideoDurationSec(localAudioFile.getDuration()));
                }
            }
        }
        Log.i(TAG, "onAudioInfoSuccess position = " + position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            LocalAudioFile data = mData.get(position);
            File file = new File(data.getPath());
            String pathName = FileUtil.getFileName(file);
            int index = -1;
            // Both strings are upper-cased so the match ignores case; for example, the name
            // "MySong.mp3" with search "song" gives index 2.
            if (!TextUtils.isEmpty(mSearchText)) {
                String fName = pathName.toUpperCase();
                String uName = mSearchText.toUpperCase();
                index = fName.indexOf(uName);
            }
            if (index >= 0) {
                SpannableString spanText = new SpannableString(pathName);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red));
                // The span covers the matched text, so in the example above it runs from 2 to 6
                // and colours "Song" red.
                int end = index + mSearchText.length();
                spanText.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvAudioName.setText(spanText);
            } else {
                viewHolder.tvAudioName.setText(pathName);
            }
            // The stored modification time is in seconds and is multiplied by 1000 to get the
            // milliseconds that Date expects.
            Date date = new Date(data.getModifyData() * 1000L);
            viewHolder.tvAudioFormat.setText(TimeFormatUtils.formatDate(date));
            viewHolder.tvAudioSize.setText(FileUtil.formatFileSize(file.length()));
            // A plain grey fill is set first so a recycled row does not show the previous file's
            // image while the new tasks run.
            viewHolder.ivAudio.setImageDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.gray_F5F5F5)));
            ThumbnailUtils.submitAudioInfoTask(viewHolder.ivAudio, data, this);
            data.getCodecId();
            // Returns a bitmap straight away when one is available; otherwise the placeholder is
            // shown and onThumbnailSuccess may replace it later.
            Bitmap e = ThumbnailUtils.submitAudioTask(viewHolder.ivAudio, data, this);
            if (!BitmapUtil.isValid(e)) {
                viewHolder.ivAudio.setImageResource(R.mipmap.audio_shiting);
            } else {
                onThumbnailSuccess(viewHolder.ivAudio, data, e);
            }
            // The playing indicator is matched by path, ignoring case, so a different object for
            // the same file still counts as playing.
            int flState = mPlayItem == null || !mPlayItem.getPath().equalsIgnoreCase(data.getPath()) ? View.INVISIBLE : View.VISIBLE;
            viewHolder.rlState.setVisibility(flState);
            updateState(viewHolder);
            viewHolder.tvAudioDuration.setText(TimeFormatUtils.getVideoDurationSec(data.getDuration()));
            viewHolder.ivPlayPause.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    mOnItemClickListener.onItemMoreClick(this, v, position, MORE_PLAY_PAUSE_ID);
                }
                updateState(viewHolder);
            });
            boolean isSelect = MediaSelectManager.getInstance().isSelected(data.getPath());
            // Image tinting needs API 21; on older devices only the selected flag below changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.ivSelect.setImageTintList(isSelect ?
                        ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_F90C4B)) :
                        ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black))
                );
            }
            viewHolder.ivSelect.setSelected(isSelect);
            viewHolder.ivSelect.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemMoreClick(this, v, position, MORE_ITEM_SELECT);
                }
                // Redraws every row so the selection tint matches MediaSelectManager after the
                // listener has acted.
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = mLayoutInflater.inflate(R.layout.item_local_audio_dir_head, parent, false);
            return new HeadViewHolder(view);
        }
        View view = mLayoutInflater.inflate(R.layout.item_local_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onThumbnailFailed(View view, BaseFile file) {
    }

    @Override
    public void onThumbnailSuccess(View view, BaseFile file, Bitmap bitmap) {
        Utils.convertDpTopx(mContext, 5.0F);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Refreshes the whole list, because both the old and the new playing rows have to change their
     * indicator.
     */
    public void setPlayItem(LocalAudioFile playItem) {
        mPlayItem = playItem;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so the caller must trigger a rebind for the highlight to appear.
     */
    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivAudio;
        private final AppCompatTextView tvAudioName;
        private final AppCompatTextView tvAudioFormat;
        private final AppCompatTextView tvAudioSize;
        private final AppCompatTextView tvAudioDuration;
        private final AppCompatImageView ivPlayPause;
        private final AppCompatImageView ivSelect;
        private final RelativeLayout rlState;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvAudioName = itemView.findViewById(R.id.tvAudioName);
            tvAudioFormat = itemView.findViewById(R.id.tvAudioFormat);
            tvAudioSize = itemView.findViewById(R.id.tvAudioSize);
            tvAudioDuration = itemView.findViewById(R.id.tvAudioDuration);
            ivPlayPause = itemView.findViewById(R.id.ivPlayPause);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            rlState = itemView.findViewById(R.id.rlState);
        }

    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }

    }
}
