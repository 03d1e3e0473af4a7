// Stands in for WheelView by venshine (com.wx.wheelview.adapter.ArrayWheelAdapter).
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the wheel's data and shows each entry as its text.
 */
public class WheelAdapter<T> implements com.contrarywind.adapter.WheelAdapter<T> {
    protected final Context mContext;
    protected List<T> mList = new ArrayList<>();

    public WheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return mList.indexOf(o);
    }
}
