/*
 * Shows MainItemData entries as simple icon-and-name rows, inflated from item_my_workspace_more.
 * Each bind runs the base class's bind first and then fills the row. Items without an icon have
 * their image view hidden.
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

import java.util.List;

public class MyWorkSpaceMoreAdapter extends BaseAdapter<MainHotAdapter.MainItemData> {

    public MyWorkSpaceMoreAdapter(Context context, List<MainHotAdapter.MainItemData> list) {
        super(context, list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHotViewHolder(mLayoutInflater.inflate(R.layout.item_my_workspace_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MainHotViewHolder viewHolder = (MainHotViewHolder) holder;
        MainHotAdapter.MainItemData item = getItem(position);
        // A null item leaves the row with whatever the base bind and the previous use of this
        // recycled holder left behind.
        if (item == null) {
            return;
        }
        if (item.resId != 0) {
            viewHolder.ivItem.setImageResource(item.resId);
        }
        // Visibility is set on every bind, so a recycled row does not keep an old icon showing for
        // an item that has none.
        viewHolder.ivItem.setVisibility(item.resId == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvName.setText(item.name);
    }

    static class MainHotViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvName;
        private AppCompatImageView ivItem;

        public MainHotViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivItem = itemView.findViewById(R.id.ivItem);
        }
    }
}
