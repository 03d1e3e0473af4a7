package app.picker;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import e2.r_2;

/**
 * Holds the three option wheels found by id under view; linked starts true, so syncWheels leaves
 * their positions alone.
 */
public final class WheelHolder<T> {
    public r_2 adapter;
    public boolean linked = true;
    public View rootView;
    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;

    public WheelHolder(View view) {
        super();
        this.rootView = view;
        this.firstWheel = (WheelView) view.findViewById(R.id.options1);
        this.secondWheel = (WheelView) view.findViewById(R.id.options2);
        this.thirdWheel = (WheelView) view.findViewById(R.id.options3);
    }
}
