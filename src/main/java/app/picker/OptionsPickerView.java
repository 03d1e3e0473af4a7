/*
 * Builds a three-wheel option picker inside a slide-up sheet and turns a submit into a clamped
 * time. The constructor inflates the base layout and then config.layoutRes into contentView. It
 * wires the submit and cancel buttons to onClick through their tags and styles all three wheels
 * from config plus fixed values. On submit, onClick reads the three wheel positions, uses them as
 * indexes into the ParamBundle lists, writes the resulting microseconds into the TimeAdjustView
 * held by the callback, and then dismisses. updateSelection copies config option1 to option3 onto
 * the wheels only when linkage is off.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralletia.musicedit.ui.TimeAdjustView;
import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.view.WheelView;

import app.audioutil.ParamBundle;
import app.audioutil.ParamSettings;

import java.util.List;
import java.util.Objects;

public final class OptionsPickerView<T> extends SlideDialog
        implements View.OnClickListener {

    /**
     * Set once in the constructor to the wheels found under R.id.optionspicker; onClick uses it
     * without a null check.
     */
    public WheelHolder<T> wheelHolder;

    /**
     * Config option1, option2 and option3 become wheel positions only when the wheels are not
     * linked; WheelHolder starts with linkage true, so nothing moves until that is cleared.
     */
    public final void updateSelection() {
        WheelHolder<T> wheels;
        wheels = this.wheelHolder;
        // The null check lets updateSelection be called before the constructor has created the
        // holder.
        if (wheels != null) {
            int option1 = this.config.option1;
            int option2 = this.config.option2;
            int option3 = this.config.option3;
            if (!wheels.linkage) {
                WheelView firstWheel = wheels.wheel1;
                firstWheel.setCurrentItem(option1);
                wheels.wheel2.setCurrentItem(option2);
                wheels.wheel3.setCurrentItem(option3);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // The tag is cast to String and equals is called on it, so the clicked view must carry a
        // non-null String tag; the constructor tags only the submit and cancel buttons.
        String tagName = (String) v.getTag();

        // Without config.selectListener, submit still dismisses but reports no time.
        if (tagName.equals("submit")) {
            if (this.config.selectListener != null) {
                WheelHolder<T> wheels = this.wheelHolder;
                // All three positions are read at click time.
                int[] anArray = new int[]{
                        wheels.wheel1.getCurrentItem(),
                        wheels.wheel2.getCurrentItem(),
                        wheels.wheel3.getCurrentItem()
                };
                // config.selectListener must be a ParamBundle or the cast throws
                // ClassCastException; its names, values and flags lists are indexed by the
                // positions of wheel1, wheel2 and wheel3.
                ParamBundle listener = (ParamBundle) this.config.selectListener;
                int Minutes = anArray[0];
                int Seconds = anArray[1];
                int Flags = anArray[2];
                List minutes = listener.names;
                List seconds = listener.values;
                List flags = listener.flags;
                ParamSettings Listener = listener.settings;
                // Each position must be a valid index into its list or get throws
                // IndexOutOfBoundsException; names and values hold Integer entries and flags holds
                // Long entries.
                int min = (Integer) minutes.get(Minutes);
                int sec = (Integer) seconds.get(Seconds);
                long milliSec = (Long) flags.get(Flags);
                // minutes, seconds and milliseconds combined into microseconds
                long timeMicros = min * 60 * 1000 * 1000L + sec * 1000 * 1000L + milliSec * 1000L;
                // A null settings skips the time update, but the sheet still dismisses below.
                if (Listener != null) {
                    // settings must be a TimeAdjustView.PickCallback; its outer view receives the
                    // result.
                    TimeAdjustView.PickCallback callback = (TimeAdjustView.PickCallback) Listener;
                    TimeAdjustView Outer = callback.outer;
                    // Clamps the result into the range from minTime to maxTime. With minTime 0 and
                    // maxTime 100,000,000, the 125,300,000 above is stored as 100,000,000.
                    Outer.currentTime = Math.max(
                        Outer.minTime,
                        Math.min(Outer.maxTime,
                        timeMicros));
                    // The text is refreshed from the clamped value before the listener hears of
                    // it.
                    callback.outer.updateTimeText();
                    TimeAdjustView.OnTimeChangeListener timeAdjustListener = Outer.listener;
                    if(timeAdjustListener != null) {
                        // The listener gets the stored, clamped time, not the raw timeMicros.
                        timeAdjustListener.onTimeChangeFinished(Outer, Outer.currentTime);
                    }
                }
            }
        } else if (tagName.equals("cancel")) {
            Objects.requireNonNull(this.config);
        }

        // Every tag, whether submit, cancel or any other, ends here; dismiss only starts the exit
        // animation, and the view is removed later.
        this.dismiss();
    }

    @Override
    public final boolean isDialog() {
        // Replaces the base version, which throws; the constructor, dismiss and the back-key
        // listener call it without reading the false result.
        Objects.requireNonNull(this.config);
        return false;
    }

    /**
     * Builds the whole view tree at once; when config.decorView is unset it becomes the decor view
     * of config.context, so config.context must then be an Activity.
     */
    public OptionsPickerView(PickerOptions configMembers) {
        // The super call stores configMembers.context as the context field, which the inflater and
        // the animation loads below use.
        super(configMembers.context);
        this.config = configMembers;
        LayoutInflater inflater;
        View.OnKeyListener keyListener;
        PickerOptions config;
        Context configContext = configMembers.context;
        // Content parameters are match-parent width, wrap-content height and bottom gravity, so
        // the content container sits at the foot of the root.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        inflater = LayoutInflater.from(context);
        isDialog();

        config = this.config;
        if (config.decorView == null) {
            config.decorView = (ViewGroup) (((Activity) context).getWindow().getDecorView());
        }

        // config.decorView is passed only so the layout params resolve; with attachToRoot false,
        // nothing is attached here.
        this.rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_basepickerview,
                this.config.decorView,
                false);
        ViewGroup outerMost = rootView;
        // The root is set to match-parent on both axes.
        outerMost.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        Objects.requireNonNull(this.config);
        // contentView must be set before any findView call, because findView searches only inside
        // it.
        contentView = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentView.setLayoutParams(contentParams);
        isDialog();

        keyListener = this.keyListener;
        outerMost = this.rootView;
        // The root is made focusable, including in touch mode, so it can take focus and receive
        // the back key through keyListener.
        outerMost.setFocusable(true);
        outerMost.setFocusableInTouchMode(true);
        outerMost.setOnKeyListener(keyListener);
        // Both animations are loaded here; dismiss calls methods on exitAnimation, so it must be
        // non-null by then.
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
        this.exitAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_out_bottom);
        Objects.requireNonNull(this.config);
        // config.layoutRes is inflated as a layout into contentView; the ids looked up below must
        // exist in it or in the base layout.
        LayoutInflater.from(configContext).inflate(this.config.layoutRes, contentView);
        // These ids are looked up within contentView, so they must come from the content container
        // or from config.layoutRes.
        TextView title = (TextView) findView(R.id.tvTitle);
        RelativeLayout topBar = (RelativeLayout) findView(R.id.rv_topbar);
        Button submit = (Button) findView(R.id.btnSubmit);
        Button cancel = (Button) findView(R.id.btnCancel);
        // The tags match the strings that onClick compares.
        submit.setTag("submit");
        cancel.setTag("cancel");
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Objects.requireNonNull(this.config);
        if (TextUtils.isEmpty(null)) {
            submit.setText(configContext.getResources().getString(R.string.pickerview_submit));
        } else {
            Objects.requireNonNull(this.config);
            submit.setText(null);
        }
        Objects.requireNonNull(this.config);
        if (TextUtils.isEmpty(null)) {
            cancel.setText(configContext.getResources().getString(R.string.pickerview_cancel));
        } else {
            Objects.requireNonNull(this.config);
            cancel.setText(null);
        }
        // A null or empty config.title gives an empty title.
        title.setText(TextUtils.isEmpty(this.config.title) ? "" : this.config.title);
        Objects.requireNonNull(this.config);
        // The text colors, background colors and sizes here are fixed values and are not taken
        // from config.
        submit.setTextColor(-16417281);
        Objects.requireNonNull(this.config);
        cancel.setTextColor(-16417281);
        Objects.requireNonNull(this.config);
        title.setTextColor(-16777216);
        Objects.requireNonNull(this.config);
        topBar.setBackgroundColor(-657931);
        Objects.requireNonNull(this.config);
        submit.setTextSize(17);
        Objects.requireNonNull(this.config);
        cancel.setTextSize(17);
        Objects.requireNonNull(this.config);
        title.setTextSize(18);
        // A layout without R.id.optionspicker gives null here, and the setBackgroundColor call
        // below then throws NullPointerException.
        ViewGroup contentPickerView = (LinearLayout) contentView.findViewById(R.id.optionspicker);
        Objects.requireNonNull(this.config);
        contentPickerView.setBackgroundColor(-1);
        Objects.requireNonNull(this.config);
        // WheelHolder finds options1 to options3 under this view; each wheel setting below is
        // applied to all three wheels in turn.
        wheelHolder = new WheelHolder<>(contentPickerView);
        WheelHolder<T> wheelHolder1;
        wheelHolder1 = wheelHolder;

        OnOptionsSelectChangeListener adapter = this.config.optionsSelectChangeListener;
        // A null config.optionsSelectChangeListener leaves the holder's listener unchanged.
        if (adapter != null) {
            wheelHolder1.selectChangeListener = adapter;
        }
        wheelHolder1.wheel1.setTextSize(18);
        wheelHolder1.wheel2.setTextSize(18);
        wheelHolder1.wheel3.setTextSize(18);
        wheelHolder1 = wheelHolder;
        // config.visibleCount sets how many rows each wheel shows.
        int size = this.config.visibleCount;
        wheelHolder1.wheel1.setItemsVisibleCount(size);
        wheelHolder1.wheel2.setItemsVisibleCount(size);
        wheelHolder1.wheel3.setItemsVisibleCount(size);
        wheelHolder1 = wheelHolder;
        Objects.requireNonNull(this.config);
        wheelHolder1.wheel1.setAlphaGradient(false);
        wheelHolder1.wheel2.setAlphaGradient(false);
        wheelHolder1.wheel3.setAlphaGradient(false);
        WheelHolder<T> wheels2 = wheelHolder;
        PickerOptions dialog = this.config;
        String label1 = dialog.label1;
        String label2 = dialog.label2;
        String label3 = dialog.label3;
        Objects.requireNonNull(wheels2);
        // A null label skips setLabel for that wheel only.
        if (label1 != null) {
            wheels2.wheel1.setLabel(label1);
        }
        if (label2 != null) {
            WheelView wheelView2 = wheels2.wheel2;
            wheelView2.setLabel(label2);
        }
        if (label3 != null) {
            WheelView wheelView3 = wheels2.wheel3;
            wheelView3.setLabel(label3);
        }
        WheelHolder<T> wheels3 = wheelHolder;
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        wheels3.wheel1.setTextXOffset(0);
        WheelView wheelView5 = wheels3.wheel2;
        wheelView5.setTextXOffset(0);
        WheelView wheelView6 = wheels3.wheel3;
        wheelView6.setTextXOffset(0);
        WheelHolder<T> wheels5 = wheelHolder;
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        WheelView wheelView8 = wheels5.wheel1;
        wheelView8.setCyclic(false);
        WheelView wheelView9 = wheels5.wheel2;
        wheelView9.setCyclic(false);
        WheelView wheelView10 = wheels5.wheel3;
        wheelView10.setCyclic(false);
        WheelHolder<T> wheels6 = wheelHolder;
        // config.font is passed as is to all three wheels, with no null check.
        Typeface typeface = this.config.font;
        WheelView wheelView12 = wheels6.wheel1;
        wheelView12.setTypeface(typeface);
        WheelView wheelView13 = wheels6.wheel2;
        wheelView13.setTypeface(typeface);
        WheelView wheelView14 = wheels6.wheel3;
        wheelView14.setTypeface(typeface);
        Objects.requireNonNull(this.config);
        View v = rootView;
        if (v != null) {
            // rootView was set by the inflate above, and a press that reaches outmost_container
            // starts dismiss through touchListener.
            View v15 = v.findViewById(R.id.outmost_container);
            v15.setOnTouchListener(touchListener);
        }
        WheelHolder<T> wheels8 = wheelHolder;
        Objects.requireNonNull(this.config);
        wheels8.wheel1.setDividerColor(-2763307);
        wheels8.wheel2.setDividerColor(-2763307);
        wheels8.wheel3.setDividerColor(-2763307);
        WheelHolder<T> wheels9 = wheelHolder;
        // The divider type comes from config, while the divider color above is fixed.
        WheelView.DividerType dialog7 = this.config.dividerType;
        wheels9.wheel1.setDividerType(dialog7);
        wheels9.wheel2.setDividerType(dialog7);
        wheels9.wheel3.setDividerType(dialog7);
        WheelHolder<T> wheels10 = wheelHolder;
        Objects.requireNonNull(this.config);
        WheelView wheelView22 = wheels10.wheel1;
        wheelView22.setLineSpacingMultiplier(1.6F);
        WheelView wheelView23 = wheels10.wheel2;
        wheelView23.setLineSpacingMultiplier(1.6F);
        WheelView wheelView24 = wheels10.wheel3;
        wheelView24.setLineSpacingMultiplier(1.6F);
        WheelHolder<T> wheels12 = wheelHolder;
        Objects.requireNonNull(this.config);
        WheelView wheelView27 = wheels12.wheel1;
        wheelView27.setTextColorOut(-5723992);
        WheelView wheelView28 = wheels12.wheel2;
        wheelView28.setTextColorOut(-5723992);
        WheelView wheelView29 = wheels12.wheel3;
        wheelView29.setTextColorOut(-5723992);
        WheelHolder<T> wheels13 = wheelHolder;

        // The centre text color comes from config, while the outer text color above is fixed.
        int centerColor = this.config.textColorCenter;
        wheels13.wheel1.setTextColorCenter(centerColor);
        wheels13.wheel2.setTextColorCenter(centerColor);
        wheels13.wheel3.setTextColorCenter(centerColor);
        WheelHolder<T> wheels14 = wheelHolder;

        Objects.requireNonNull(this.config);
        wheels14.wheel1.isCenterLabel(false);
        wheels14.wheel2.isCenterLabel(false);
        wheels14.wheel3.isCenterLabel(false);
    }

}
