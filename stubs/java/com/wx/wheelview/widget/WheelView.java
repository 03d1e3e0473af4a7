// Stands in for WheelView by venshine (com.wx.wheelview.widget.WheelView), drawn by the
// Android-PickerView wheel.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.wx.wheelview.adapter.WheelAdapter;

import java.util.List;

public class WheelView<T> extends com.contrarywind.view.WheelView {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private WheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
        isCenterLabel(false);
    }

    public void setWheelSize(int wheelSize) {
        setItemsVisibleCount(wheelSize);
    }

    public void setWheelAdapter(WheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        wheelAdapter.setData(list);
        setAdapter(wheelAdapter);
        setCurrentItem(0);
    }

    public void setSkin(Skin skin) {
        setDividerColor(skin == Skin.None ? Color.TRANSPARENT : 0xFFD5D5D5);
    }

    public void setStyle(WheelViewStyle style) {
        if (style.textColor != -1) {
            setTextColorOut(style.textColor);
        }
        if (style.selectedTextColor != -1) {
            setTextColorCenter(style.selectedTextColor);
        }
        if (style.textSize != -1) {
            setTextSize(style.textSize);
        }
        if (style.selectedTextSize != -1) {
            setCenterTextSize(style.selectedTextSize);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        onWheelItemSelectedListener = listener;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    @Override
    protected void onItemSelected() {
        super.onItemSelected();
        if (onWheelItemSelectedListener != null && wheelAdapter != null) {
            int position = getCurrentItem();
            onWheelItemSelectedListener.onItemSelected(position, wheelAdapter.getItem(position));
        }
    }
}
