/*
 * Lists SaveAudioQuality choices, each with a short label and a longer description, both resolved
 * through the context. It keeps a single selected position, the same way SaveFormatAdapter does. A
 * tap sets the selection and redraws all rows before the inherited listener is told about the
 * click.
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
import com.android.audioedit.musicedit.bean.SaveAudioQuality;

import java.util.List;

public class SaveQualityAdapter extends BaseAdapter<SaveAudioQuality> {

    /**
     * -1 means no quality has been chosen yet.
     */
    private int mSelectPos = -1;

    public SaveQualityAdapter(Context context, List<SaveAudioQuality> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualityViewHolder(mLayoutInflater.inflate(R.layout.item_audio_quality, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        QualityViewHolder viewHolder = (QualityViewHolder) holder;
        SaveAudioQuality audioQuality = getItem(position);
        // Both texts are produced by the quality item from the adapter's context, so they follow
        // the app's current resources.
        viewHolder.tvQuality.setText(audioQuality.getSimpleDesc(mContext));
        viewHolder.tvQualityDesc.setText(audioQuality.getDesc(mContext));
        viewHolder.ivSelect.setSelected(mSelectPos == position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the listener is notified, so getSelectPos already returns the tapped
                // row inside the callback.
                setSelectPos(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(SaveQualityAdapter.this, holder.itemView, position);
                }
            }
        });
    }

    /**
     * No range check is made. The whole list is redrawn so that the previously selected row is
     * cleared as the new one is marked.
     */
    public void setSelectPos(int selectPos) {
        this.mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    public static class QualityViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvQuality, tvQualityDesc;
        public AppCompatImageView ivSelect;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvQuality = itemView.findViewById(R.id.tvQuality);
            tvQualityDesc = itemView.findViewById(R.id.tvQualityDesc);
        }
    }
}
