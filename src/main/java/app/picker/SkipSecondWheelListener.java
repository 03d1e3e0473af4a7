package app.picker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Reports the second wheel's new position, with the first and third wheel positions, to
 * holder.selectChangeListener; throws NullPointerException when that listener is null.
 */
public final class SkipSecondWheelListener implements OnItemSelectedListener {
    @Override
    public final void onItemSelected(int index) {
        WheelHolder<?> holder = this.holder;
        OnOptionsSelectChangeListener listener = holder.selectChangeListener;
        int first = holder.wheel1.getCurrentItem();
        int third = this.holder.wheel3.getCurrentItem();
        listener.onOptionsSelectChanged(first, index, third);
    }
    public SkipSecondWheelListener(WheelHolder<?> holder) {
        super();
        this.holder = holder;
    }
    public final WheelHolder<?> holder;
}
