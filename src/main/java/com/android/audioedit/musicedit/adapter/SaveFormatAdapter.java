/*
 * Lists SaveAudioFormat choices and keeps a single selected position. The selected row shows its
 * ivSelect in the selected state. Tapping a row first records it as selected and redraws the list,
 * then reports the click to the inherited listener, so the listener can read getSelectPos and see
 * the new choice.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.bean.SaveAudioFormat;

import java.util.List;

public class SaveFormatAdapter extends BaseAdapter<SaveAudioFormat> {

    /**
     * Index of the chosen format; -1, the initial value, means nothing is selected and no row
     * shows as selected.
     */
    private int mSelectPos = -1;

    public SaveFormatAdapter(Context context, List<SaveAudioFormat> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FormatViewHolder(mLayoutInflater.inflate(R.layout.item_audio_format, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        FormatViewHolder viewHolder = (FormatViewHolder) holder;
        SaveAudioFormat audioFormat = getItem(position);
        viewHolder.tvFormat.setText(audioFormat.formatName);
        viewHolder.ivSelect.setSelected(mSelectPos == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener is called.
                setSelectPos(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(SaveFormatAdapter.this, holder.itemView, position);
                }
            }
        });
    }

    /**
     * Stores the index without checking its range. A value outside the list simply leaves every
     * row unselected, and the full refresh redraws all rows so only one can appear selected.
     */
    public void setSelectPos(int selectPos) {
        this.mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    public static class FormatViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvFormat;
        public AppCompatImageView ivSelect;

        public FormatViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvFormat = itemView.findViewById(R.id.tvFormat);
        }
    }
}
