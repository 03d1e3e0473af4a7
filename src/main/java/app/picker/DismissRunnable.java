/*
 * Runs after the exit animation ends. It removes the owner's rootView from config.decorView and
 * clears showing and animating, so a later dismiss starts the exit animation again.
 */
package app.picker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Objects;

public final class DismissRunnable implements Runnable {
    @Override
    public final void run() {
        PickerOptions configMembers = owner.config;
        configMembers.decorView.removeView(owner.rootView);
        SlideDialog pickerView = owner;
        pickerView.showing = false;
        pickerView.animating = false;
        Objects.requireNonNull(pickerView);
    }
    public DismissRunnable(SlideDialog owner){
        super();
        this.owner = owner;
    }
    public final SlideDialog owner;
}
