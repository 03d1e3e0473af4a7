package app.picker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Reports the third wheel's new position, with the first and second wheel positions, to
 * holder.selectChangeListener; throws NullPointerException when that listener is null.
 */
public final class SkipThirdWheelListener implements OnItemSelectedListener {
    @Override
    public final void onItemSelected(int index) {
        WheelHolder<?> holder = this.holder;
        OnOptionsSelectChangeListener listener = holder.selectChangeListener;
        int first = holder.wheel1.getCurrentItem();
        int second = this.holder.wheel2.getCurrentItem();
        listener.onOptionsSelectChanged(first, second, index);
    }
    public SkipThirdWheelListener(WheelHolder<?> holder) {
        super();
        this.holder = holder;
    }
    public final WheelHolder<?> holder;
}
