/*
 * Base for the RecyclerView adapters here. It holds the data list, context, inflater and a single
 * AdapterListener used by subclasses. It offers bounds-checked item access, lookup by identity,
 * drag reordering, and replacement or removal of data, each followed by a change notification. Its
 * onBindViewHolder installs a default background and a whole-row click, so subclasses call super
 * first and then bind their own views.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.R;

import java.util.Collections;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected AdapterListener mOnItemClickListener;

    public BaseAdapter(Context context, List<T> data) {
        mData = data;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // A null list or an out-of-range position yields null instead of an exception.
        if (mData != null && 0 <= position && position < mData.size()) {
            return mData.get(position);
        } else return null;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public int getItemPosition(Object item) {
        for (int index = 0; index < mData.size(); index++) {
            // Uses == so only the same object matches, not an equal one; -1 means it is absent.
            if (mData.get(index) == item) {
                return index;
            }
        }
        return -1;
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }


    /**
     * 移动列表项
     *
     * @param fromPosition 您拖动项目的位置（要交换的项目的位置）
     * @param toPosition   被拖动项目的新位置
     */
    public void itemMove(int fromPosition, int toPosition) {
        // Adjacent swaps move one item and shift the ones between by a step. For example,
        // [A,B,C,D] moved from 0 to 2 becomes B,A,C,D and then B,C,A,D, which matches the single
        // move reported to notifyItemMoved.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }

        }
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_selector));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the click happens, not when the row was bound, so it
                // stays right after moves and removals.
                mOnItemClickListener.onItemClick(this, holder.itemView, holder.getAdapterPosition());
            }
        });
    }


    public void removeData(int pos) {
        // An out-of-range position is ignored; a valid removal redraws every row.
        if (mData != null && 0 <= pos && pos < mData.size()) {
            mData.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        // The given list itself becomes the adapter's data, so later changes the caller makes to
        // it show up on the next redraw.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
