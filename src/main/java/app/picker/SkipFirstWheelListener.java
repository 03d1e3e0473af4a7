package app.picker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Reports the first wheel's new position, with the second and third wheel positions, to
 * holder.selectChangeListener; throws NullPointerException when that listener is null.
 */
public final class SkipFirstWheelListener implements OnItemSelectedListener {
    @Override
    public final void onItemSelected(int index) {
        WheelHolder<?> holder = this.holder;
        OnOptionsSelectChangeListener listener = holder.selectChangeListener;
        int second = holder.wheel2.getCurrentItem();
        int third = this.holder.wheel3.getCurrentItem();
        listener.onOptionsSelectChanged(index, second, third);
    }
    public SkipFirstWheelListener(WheelHolder<?> holder) {
        super();
        this.holder = holder;
    }
    public final WheelHolder<?> holder;
}
