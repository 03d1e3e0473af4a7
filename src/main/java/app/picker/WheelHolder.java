package app.picker;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

/**
 * Holds the three option wheels found by id under view; linkage starts true, so syncWheels leaves
 * their positions alone.
 */
public final class WheelHolder<T> {
    public OnOptionsSelectChangeListener selectChangeListener;
    public boolean linkage = true;
    public View rootView;
    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;

    public WheelHolder(View view) {
        super();
        this.rootView = view;
        this.wheel1 = (WheelView) view.findViewById(R.id.options1);
        this.wheel2 = (WheelView) view.findViewById(R.id.options2);
        this.wheel3 = (WheelView) view.findViewById(R.id.options3);
    }
}
