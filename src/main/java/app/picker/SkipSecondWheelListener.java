package app.picker;

import e2.r_2;

import java.util.Objects;

/**
 * Reads the first and third wheel positions; throws NullPointerException when holder.adapter is
 * null.
 */
public final class SkipSecondWheelListener implements n4.b_2 {
    @Override
    public final void a() {
        WheelHolder<?> holder = this.holder;
        r_2 adapter = holder.adapter;
        holder.firstWheel.getCurrentItem();
        this.holder.thirdWheel.getCurrentItem();
        Objects.requireNonNull(adapter);
    }
    public SkipSecondWheelListener(WheelHolder<?> holder) {
        super();
        this.holder = holder;
    }
    public final WheelHolder<?> holder;
}
