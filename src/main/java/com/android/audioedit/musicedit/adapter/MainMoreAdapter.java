/*
 * Shows the same MainItemData entries as MainHotAdapter in a compact layout with only an icon and
 * a name per row, inflated from item_main_more. onBindViewHolder fills each row and reports clicks
 * through the inherited listener. findItemData finds an entry by id with the same first-match scan
 * as MainHotAdapter.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.R;

import java.util.List;

public class MainMoreAdapter extends BaseAdapter<MainHotAdapter.MainItemData> {

    public MainMoreAdapter(Context context, List<MainHotAdapter.MainItemData> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHotViewHolder(mLayoutInflater.inflate(R.layout.item_main_more, parent, false));
    }

    /**
     * Returns the first entry whose id matches, or null when none does.
     */
    public MainHotAdapter.MainItemData findItemData(int id) {
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.getItem(i).id == id) {
                return this.getItem(i);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Registered before the null check, so clicks are reported for every bound position.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(MainMoreAdapter.this, holder.itemView, position);
            }
        });
        MainHotViewHolder viewHolder = (MainHotViewHolder) holder;
        MainHotAdapter.MainItemData item = getItem(position);
        if (item == null) {
            return;
        }
        // Only items with id 100 or 17 get a transparent color filter on their icon. Every other
        // id keeps the icon's own colors.
        if (item.id == 100 || item.id == 17) {
            viewHolder.ivItem.setColorFilter(ContextCompat.getColor(mContext, R.color.transparent));
        }
        // With a resource of 0 the image is left unchanged, and unlike MainHotAdapter the icon is
        // never hidden.
        if (item.resId != 0) {
            viewHolder.ivItem.setImageResource(item.resId);
        }
        viewHolder.tvName.setText(item.name);
    }

    /**
     * A holder with the same name as the one in MainHotAdapter, but it caches only the name and
     * icon views of item_main_more.
     */
    static class MainHotViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvName;
        private final AppCompatImageView ivItem;

        public MainHotViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivItem = itemView.findViewById(R.id.ivItem);
        }
    }
}
