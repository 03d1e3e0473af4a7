package app.picker;

import java.util.Objects;

public final class DismissRunnable implements Runnable {
    @Override
    public final void run() {
        // This detaches the picker and resets both flags, so a later dismiss() can animate again.
        h3.a_2 configMembers = owner.config;
        configMembers.j.removeView(owner.rootView);
        SlideDialog pickerView = owner;
        pickerView.dismissing = false;
        pickerView.animating = false;
        Objects.requireNonNull(pickerView);
    }
    public DismissRunnable(SlideDialog owner){
        super();
        this.owner = owner;
    }
    public final SlideDialog owner;
}
