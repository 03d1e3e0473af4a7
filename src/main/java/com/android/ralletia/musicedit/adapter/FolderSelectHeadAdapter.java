package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.util.PaintUtils;

import java.util.List;

import org.calravio.ycvideoplayerlib.utils.VideoPlayerUtils;

/**
 * Shows a list of folder-name strings, one item_folder_head row each, sizing each row's width to
 * its measured text plus 30dp. Clicks go to the adapter's own OnItemClickListener with the
 * position read at click time. It keeps its own list, inflater and listener rather than extending
 * BaseAdapter.
 */
public class FolderSelectHeadAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater m_layoutInflater;
    private List<String> mDatas;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public FolderSelectHeadAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
        m_layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // There is no null check on mDatas, unlike BaseAdapter, so the list must be set.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvFolderName.setText(mDatas.get(position));
        // A holder gets its click listener once, on the first bind where a listener is already
        // registered. Because the handler reads mOnItemClickListener when clicked, replacing the
        // listener later still takes effect.
        if (mOnItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a recycled holder reports its current
                    // row rather than the one bound first.
                    int pos = holder.getPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
        // Row width is the measured text length plus 30dp in pixels; for example 120px of text at
        // density 2 gives 120 + 60 = 180px.
        float textViewLength = PaintUtils.getTextViewLength(itemViewHolder.tvFolderName, mDatas.get(position));
        ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
        // A view not yet attached may have no layout params, so new ones are made here and only
        // their width is changed below.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = (int) (textViewLength + VideoPlayerUtils.dp2px(mContext, 30));
        itemViewHolder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(m_layoutInflater.inflate(R.layout.item_folder_head, parent, false));
    }

    public void refresh(int adapterPosition) {
        // Redraws only the given row.
        notifyItemChanged(adapterPosition);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivFolder;
        private TextView tvFolderName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.ivFolder);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
        }
    }

}
