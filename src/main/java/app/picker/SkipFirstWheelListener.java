package app.picker;

import e2.r_2;

import java.util.Objects;

/**
 * Reads the second and third wheel positions; throws NullPointerException when holder.adapter is
 * null.
 */
public final class SkipFirstWheelListener implements n4.b_2 {
    @Override
    public final void a() {
        WheelHolder<?> holder = this.holder;
        r_2 adapter = holder.adapter;
        holder.secondWheel.getCurrentItem();
        this.holder.thirdWheel.getCurrentItem();
        Objects.requireNonNull(adapter);
    }
    public SkipFirstWheelListener(WheelHolder<?> holder) {
        super();
        this.holder = holder;
    }
    public final WheelHolder<?> holder;
}
