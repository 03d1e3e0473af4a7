/*
 * Shows audio directories as a grid of cards, each with its name, the number of audio files in it
 * and a cover image. Each row's data string is a directory path and also the key into
 * mAudioFileMap, which gives that directory's files. The cover starts as a fixed image and is
 * replaced by the first file's thumbnail when ThumbnailUtils supplies a valid one, either at once
 * or later through onThumbnailSuccess. Row height is computed from the screen width so the cards
 * form three columns.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import com.android.audioedit.musicedit.task.ThumbnailUtils;
import com.android.audioedit.musicedit.util.BitmapUtil;
import com.android.audioedit.musicedit.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AudioMediaStoreDirAdapter extends BaseAdapter<String> implements ThumbnailUtils.OnCallback {

    /**
     * Must be set through setAudioFileMap before the first bind; rows whose key is absent show a
     * count of 0 and the default cover.
     */
    private Map<String, List<LocalAudioFile>> mAudioFileMap;

    public AudioMediaStoreDirAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Reports the position captured at bind time, together with the whole row view.
                mOnItemClickListener.onItemClick(this, holder.itemView, position);
            }
        });
        ViewHolder viewHolder = (ViewHolder) holder;
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // three columns with 10dp gaps, plus 30dp for the text below
        int width = Utils.getScreenWidth(mContext);
        width -= Utils.convertDpTopx(mContext, 10) * 4;
        int itemWidth = width / 3;
        // Row height comes from the screen width. For example, a 1080 px screen at 3x density has
        // 10 dp = 30 px, so width = 1080 − 120 = 960, item = 320 and height = 320 + 90 = 410 px.
        lp.height = itemWidth + Utils.convertDpTopx(mContext, 30);
        viewHolder.itemView.setLayoutParams(lp);
        String path = new File(mData.get(position)).getName();
        List<LocalAudioFile> audioFiles = mAudioFileMap.get(mData.get(position));
        // The default cover is set before any thumbnail lookup so a recycled card never keeps
        // another directory's image.
        viewHolder.ivAudio.setImageResource(R.mipmap.four_discs);
        if (audioFiles != null && !audioFiles.isEmpty()) {
            LocalAudioFile audioFile = audioFiles.get(0);
            Bitmap bitmap = ThumbnailUtils.submitAudioTask(viewHolder.ivAudio, audioFile, this);
            if (!BitmapUtil.isValid(bitmap)) {
                // With no valid thumbnail yet, the default cover is centred without scaling.
                viewHolder.ivAudio.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                onThumbnailSuccess(viewHolder.ivAudio, audioFile, bitmap);
            }
        }
        // An entry whose last path segment is "all_audio_desc" shows the localised "all audio"
        // label instead of a folder name.
        if (path.equalsIgnoreCase("all_audio_desc")) {
            viewHolder.tvDirName.setText(mContext.getString(R.string.all_audio));
        } else {
            viewHolder.tvDirName.setText(path);
        }
        viewHolder.tvAudioCount.setText(audioFiles != null && !audioFiles.isEmpty() ?
                String.valueOf(audioFiles.size()) : "0");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mLayoutInflater.inflate(R.layout.item_local_audio_dir, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onThumbnailFailed(View view, BaseFile file) {

    }

    @Override
    public void onThumbnailSuccess(View view, BaseFile file, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // Switches to fit-centre scaling because CENTER may have been left on this recycled
            // view by a previous bind.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(mContext).load(bitmap).into(imageView);
        }
    }

    public void setAudioFileMap(Map<String, List<LocalAudioFile>> audioFileMap) {
        mAudioFileMap = audioFileMap;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView ivAudio;
        public AppCompatTextView tvDirName;
        public AppCompatTextView tvAudioCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAudio = itemView.findViewById(R.id.ivAudio);
            tvDirName = itemView.findViewById(R.id.tvDirName);
            tvAudioCount = itemView.findViewById(R.id.tvAudioCount);
        }

    }
}
