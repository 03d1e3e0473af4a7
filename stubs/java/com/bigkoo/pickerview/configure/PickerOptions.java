// Stands in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

/**
 * Settings of an options picker. selectListener holds what the caller hands back on submit.
 */
public class PickerOptions {
    public Object selectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String label1;
    public String label2;
    public String label3;
    public int option1;
    public int option2;
    public int option3;
    public int layoutRes = R.layout.pickerview_options;
    public ViewGroup decorView;
    public Context context;
    public String title;
    public int textColorCenter = 0xFF2A2A2A;
    public Typeface font = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int visibleCount = 9;
}
