/*
 * Base for an AdapterDelegates delegate over lists of BaseFile, keeping its own data list,
 * context, inflater and AdapterListener the same way BaseAdapter does. getItem is bounds-checked
 * against that own list, not against the list the delegate manager passes in, and isForViewType
 * accepts every item whatever its position.
 */
package com.android.ralletia.musicedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.ralletia.musicedit.bean.BaseFile;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BaseSelectAdapter<T extends BaseFile> extends AbsListItemAdapterDelegate<T, BaseFile, BaseViewHolder> {


    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected AdapterListener mOnItemClickListener;

    public BaseSelectAdapter(Context context, List<T> data) {
        mData = data;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // A null list or an out-of-range position gives null.
        if (mData != null && 0 <= position && position < mData.size()) {
            return mData.get(position);
        } else return null;
    }

    @Override
    protected boolean isForViewType(@NotNull BaseFile item, @NotNull List<BaseFile> items, int position) {
        // Claims every item regardless of its concrete BaseFile type or its position.
        return true;
    }

    @Override
    protected void onBindViewHolder(@NotNull T item, @NotNull BaseViewHolder holder, @NotNull List<Object> payloads) {

    }

    @Override
    protected BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        return null;
    }

    public void setOnItemClickListener(AdapterListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
