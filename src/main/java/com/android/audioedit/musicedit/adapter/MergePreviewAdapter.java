/*
 * Lays out the clips to be merged as a horizontal strip, where each row's width is its share of
 * the total cut duration, applied to the RecyclerView's current width. Each row draws the clip's
 * waveform over a background color chosen by position. The RecyclerView is passed in at
 * construction because its width is needed to size every row.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.curtomView.SimpleAudioWaveView;
import com.android.audioedit.musicedit.util.WaveformColorUtil;

import java.util.List;

public class MergePreviewAdapter extends BaseAdapter<AudioItem> {

    private static final String TAG = "MergePreviewAdapter";

    /**
     * Held only so its measured width can be read when a row is sized.
     */
    private final RecyclerView recyclerView;

    public MergePreviewAdapter(RecyclerView recyclerView, Context context, List<AudioItem> list) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MergerPreviewViewHolder(mLayoutInflater.inflate(R.layout.item_merge_preview, parent, false));
    }

    /**
     * 获取剪切的总时长
     */
    public long getTotalCutDuration() {
        // Sums getCutDuration over all items in mData. It returns 0 for an empty list.
        long totalDuration = 0;
        for (AudioItem audioItem : mData) {
            totalDuration += audioItem.getCutDuration();
        }
        return totalDuration;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        AudioItem item = getItem(position);
        // Fraction of the strip that this clip takes. Example: cut durations 2000, 3000 and 5000
        // give a total of 10000, so the middle item gets 0.3.
        float itemWidth = item.getCutDuration() * 1.0f / getTotalCutDuration();
        // Posted to the item view so that the sizing runs later on the UI thread, when the
        // RecyclerView is more likely to have a measured width.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Continuing the example, a RecyclerView 1000 px wide gives the middle clip 300
                // px. The cast truncates any fractional pixel.
                int dist = (int) (recyclerView.getWidth() * itemWidth);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

                // A freshly inflated view may not have layout params yet, so a MATCH_PARENT pair
                // is created to hold the new width.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // A zero result, for example when the RecyclerView is not yet measured or the clip
                // has no cut duration, leaves the existing width alone instead of collapsing the
                // row.
                if (dist > 0) {
                    layoutParams.width = dist;
                    holder.itemView.setLayoutParams(layoutParams);
                }
                MergerPreviewViewHolder viewHolder = (MergerPreviewViewHolder) holder;
                viewHolder.viewWaveform.setAudioClipInfo(getItem(position));
                // The background color depends only on the position, so a clip that moves to a new
                // position gets a new color.
                viewHolder.viewWaveform.setBackColor(WaveformColorUtil.getColor(position));
                viewHolder.viewWaveform.postInvalidate();
            }
        });

    }

    public static class MergerPreviewViewHolder extends RecyclerView.ViewHolder {

        private final SimpleAudioWaveView viewWaveform;

        public MergerPreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            viewWaveform = itemView.findViewById(R.id.viewWaveform);
        }
    }
}
