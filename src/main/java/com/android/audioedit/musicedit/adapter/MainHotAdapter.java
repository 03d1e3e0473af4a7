/*
 * Shows MainItemData entries as cards, each with a name, a description, an optional icon and a
 * background that is either a left-to-right gradient or a drawable resource. onCreateViewHolder
 * inflates item_main_hot into a holder that caches its four views. onBindViewHolder fills those
 * views and forwards row clicks to the inherited mOnItemClickListener, and findItemData looks
 * entries up by id. MainItemData is also the row type used by MainMoreAdapter and
 * MyWorkSpaceMoreAdapter.
 */
package com.android.audioedit.musicedit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.util.Utils;

import java.util.List;

public class MainHotAdapter extends BaseAdapter<MainHotAdapter.MainItemData> {

    public MainHotAdapter(Context context, List<MainItemData> list) {
        super(context, list);
    }

    /**
     * Builds a new rectangle with corners rounded by 5 dp, converted to pixels for the current
     * screen, and fills it with the given colors as a linear gradient running left to right. The
     * caller only passes arrays with at least two colors.
     */
    private Drawable getBackgroundDrawable(int[] colors){
        int radius = Utils.convertDpTopx(mContext, 5);
        int solidDrawable[] = colors;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(solidDrawable);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHotViewHolder(mLayoutInflater.inflate(R.layout.item_main_hot, parent, false));
    }

    /**
     * Linear scan in adapter order that returns the first entry with a matching id. It returns
     * null when no entry matches, so duplicate ids resolve to the earliest one.
     */
    public MainItemData findItemData(int id) {
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.getItem(i).id == id) {
                return this.getItem(i);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener is set before the null-item check, so a row whose item is null still
        // reports clicks. The position is the one captured when this bind ran.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(MainHotAdapter.this, holder.itemView, position);
            }
        });
        MainHotViewHolder viewHolder = (MainHotViewHolder) holder;
        MainItemData item = getItem(position);
        if (item == null) {
            return;
        }
        // A gradient needs two or more colors, so a null array or one with a single color leaves
        // the background as it was.
        if (item.backColors != null && item.backColors.length >= 2) {
            viewHolder.ivBackground.setBackground(getBackgroundDrawable(item.backColors));
        }
        // This runs after the gradient step, so when an item has both colors and a background
        // resource, the resource wins.
        if (item.backResId != 0) {
            viewHolder.ivBackground.setBackgroundDrawable(ContextCompat.getDrawable(mContext, item.backResId));
        }
        if (item.resId != 0) {
            viewHolder.ivItem.setImageResource(item.resId);
        }
        // Hides the icon view for items without an icon, so no empty space is kept for the
        // picture.
        viewHolder.ivItem.setVisibility(item.resId == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvName.setText(item.name);
        viewHolder.tvDesc.setText(item.desc);
    }

    static class MainHotViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivBackground;
        private final AppCompatTextView tvName;
        private final AppCompatImageView ivItem;
        private final AppCompatTextView tvDesc;

        public MainHotViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            tvName = itemView.findViewById(R.id.tvName);
            ivItem = itemView.findViewById(R.id.ivItem);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }

    /**
     * Plain data record with public fields. A resource value of 0 means "none" for resId and
     * backResId, and id is the key used by findItemData.
     */
    public static class MainItemData {
        public int id;
        public String name;
        public String desc;
        public int resId;
        public int[] backColors;
        public int backResId;
        public boolean isSingleOpe;
        public boolean isMore;
    }
}
