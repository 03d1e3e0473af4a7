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
import com.contrarywind.view.WheelView;

import e2.r_2;

import app.audioutil.ParamBundle;
import app.audioutil.TimePickListener;

import java.util.List;
import java.util.Objects;

/**
 * Three-wheel picker in a sliding sheet; submit turns the chosen entries into a time and passes it
 * to a TimeAdjustView.
 */
public final class OptionsPickerView<T> extends SlideDialog
        implements View.OnClickListener {

    public WheelHolder<T> wheelHolder;

    /**
     * Config f, g and h become wheel positions only when the wheels are not linked; WheelHolder
     * starts with linked true, so nothing moves until that is cleared.
     */
    public final void syncWheels() {
        WheelHolder<T> wheels;
        wheels = this.wheelHolder;
        if (wheels != null) {
            int option1 = this.config.f;
            int option2 = this.config.g;
            int option3 = this.config.h;
            if (!wheels.linked) {
                WheelView firstWheel = wheels.firstWheel;
                firstWheel.setCurrentItem(option1);
                wheels.secondWheel.setCurrentItem(option2);
                wheels.thirdWheel.setCurrentItem(option3);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the submit and cancel buttons, tagged in the constructor, use this listener; both
        // paths end in dismiss().
        String tagName = (String) v.getTag();

        // Without config.a, submit still dismisses but reports no time.
        if (tagName.equals("submit")) {
            if (this.config.a != null) {
                WheelHolder<T> wheels = this.wheelHolder;
                int[] anArray = new int[]{
                        wheels.firstWheel.getCurrentItem(),
                        wheels.secondWheel.getCurrentItem(),
                        wheels.thirdWheel.getCurrentItem()
                };
                ParamBundle listener = this.config.a;
                // The wheel positions index the ParamBundle lists: first into names as minutes,
                // second into values as seconds, third into flags as milliseconds.
                int Minutes = anArray[0];
                int Seconds = anArray[1];
                int Flags = anArray[2];
                List minutes = listener.names;
                List seconds = listener.values;
                List flags = listener.flags;
                TimePickListener Listener = listener.settings;
                int min = (Integer) minutes.get(Minutes);
                int sec = (Integer) seconds.get(Seconds);
                // With 2 min, 5 s and 300 ms the total is 120,000,000 + 5,000,000 + 300,000 =
                // 125,300,000 microseconds.
                long milliSec = (Long) flags.get(Flags);
                // minutes, seconds and milliseconds combined into microseconds
                long timeMicros = min * 60 * 1000 * 1000L + sec * 1000 * 1000L + milliSec * 1000L;
                if (Listener != null) {
                    TimeAdjustView.PickCallback callback = (TimeAdjustView.PickCallback) Listener;
                    TimeAdjustView Outer = callback.outer;
                    // The time is clamped to minTime..maxTime before it is shown and before the
                    // listener gets it.
                    Outer.currentTime = Math.max(
                        Outer.minTime,
                        Math.min(Outer.maxTime,
                        timeMicros));
                    callback.outer.updateTimeText();
                    TimeAdjustView.OnTimeChangeListener timeAdjustListener = Outer.listener;
                    if(timeAdjustListener != null) {
                        timeAdjustListener.onTimeChangeFinished(Outer, Outer.currentTime);
                    }
                }
            }
        } else if (tagName.equals("cancel")) {
            Objects.requireNonNull(this.config);
        }

        this.dismiss();
    }

    @Override
    public final boolean canDismiss() {
        Objects.requireNonNull(this.config);
        return false;
    }

    /**
     * Builds the whole view tree at once; when config.j is unset it becomes the decor view of
     * config.k, so config.k must then be an Activity.
     */
    public OptionsPickerView(h3.a_2 configMembers) {
        super(configMembers.k);
        this.config = configMembers;
        LayoutInflater inflater;
        View.OnKeyListener keyListener;
        h3.a_2 config;
        Context configContext = configMembers.k;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        inflater = LayoutInflater.from(context);
        canDismiss();

        config = this.config;
        if (config.j == null) {
            config.j = (ViewGroup) (((Activity) context).getWindow().getDecorView());
        }

        // config.j is passed only so the layout params resolve; with attachToRoot false, nothing
        // is attached here.
        this.rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_basepickerview,
                this.config.j,
                false);
        ViewGroup outerMost = rootView;
        outerMost.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        Objects.requireNonNull(this.config);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(contentParams);
        canDismiss();

        keyListener = this.keyListener;
        outerMost = this.rootView;
        // rootView must be focusable in touch mode to get key events, so that keyListener sees the
        // back key.
        outerMost.setFocusable(true);
        outerMost.setFocusableInTouchMode(true);
        outerMost.setOnKeyListener(keyListener);
        this.enterAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
        this.exitAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_out_bottom);
        Objects.requireNonNull(this.config);
        // config.i is inflated as a layout into contentContainer; the ids looked up below must
        // exist in it or in the base layout.
        LayoutInflater.from(configContext).inflate(this.config.i, contentContainer);
        TextView title = (TextView) findView(R.id.tvTitle);
        RelativeLayout topBar = (RelativeLayout) findView(R.id.rv_topbar);
        Button submit = (Button) findView(R.id.btnSubmit);
        Button cancel = (Button) findView(R.id.btnCancel);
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
        // A null or empty config.l gives an empty title.
        title.setText(TextUtils.isEmpty(this.config.l) ? "" : this.config.l);
        Objects.requireNonNull(this.config);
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
        ViewGroup contentPickerView = (LinearLayout) contentContainer.findViewById(R.id.optionspicker);
        Objects.requireNonNull(this.config);
        contentPickerView.setBackgroundColor(-1);
        Objects.requireNonNull(this.config);
        // All three wheels are found inside optionspicker and are configured the same way below.
        wheelHolder = new WheelHolder<>(contentPickerView);
        WheelHolder<T> wheelHolder1;
        wheelHolder1 = wheelHolder;

        r_2 adapter = this.config.b;
        // A null config.b leaves the holder's adapter unchanged.
        if (adapter != null) {
            wheelHolder1.adapter = adapter;
        }
        wheelHolder1.firstWheel.setTextSize(18);
        wheelHolder1.secondWheel.setTextSize(18);
        wheelHolder1.thirdWheel.setTextSize(18);
        wheelHolder1 = wheelHolder;
        // config.o sets how many rows each wheel shows.
        int size = this.config.o;
        wheelHolder1.firstWheel.setItemsVisibleCount(size);
        wheelHolder1.secondWheel.setItemsVisibleCount(size);
        wheelHolder1.thirdWheel.setItemsVisibleCount(size);
        wheelHolder1 = wheelHolder;
        Objects.requireNonNull(this.config);
        wheelHolder1.firstWheel.setAlphaGradient(false);
        wheelHolder1.secondWheel.setAlphaGradient(false);
        wheelHolder1.thirdWheel.setAlphaGradient(false);
        WheelHolder<T> wheels2 = wheelHolder;
        h3.a_2 dialog = this.config;
        String label1 = dialog.c;
        String label2 = dialog.d;
        String label3 = dialog.e;
        Objects.requireNonNull(wheels2);
        // A label is set only when its config string is non-null; otherwise the wheel keeps its
        // own label.
        if (label1 != null) {
            wheels2.firstWheel.setLabel(label1);
        }
        if (label2 != null) {
            WheelView wheelView2 = wheels2.secondWheel;
            wheelView2.setLabel(label2);
        }
        if (label3 != null) {
            WheelView wheelView3 = wheels2.thirdWheel;
            wheelView3.setLabel(label3);
        }
        WheelHolder<T> wheels3 = wheelHolder;
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        wheels3.firstWheel.setTextXOffset(0);
        WheelView wheelView5 = wheels3.secondWheel;
        wheelView5.setTextXOffset(0);
        WheelView wheelView6 = wheels3.thirdWheel;
        wheelView6.setTextXOffset(0);
        WheelHolder<T> wheels5 = wheelHolder;
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        Objects.requireNonNull(this.config);
        WheelView wheelView8 = wheels5.firstWheel;
        wheelView8.setCyclic(false);
        WheelView wheelView9 = wheels5.secondWheel;
        wheelView9.setCyclic(false);
        WheelView wheelView10 = wheels5.thirdWheel;
        wheelView10.setCyclic(false);
        WheelHolder<T> wheels6 = wheelHolder;
        Typeface typeface = this.config.m;
        WheelView wheelView12 = wheels6.firstWheel;
        wheelView12.setTypeface(typeface);
        WheelView wheelView13 = wheels6.secondWheel;
        wheelView13.setTypeface(typeface);
        WheelView wheelView14 = wheels6.thirdWheel;
        wheelView14.setTypeface(typeface);
        Objects.requireNonNull(this.config);
        View v = rootView;
        // A touch on outmost_container goes to touchListener, which dismisses on ACTION_DOWN.
        if (v != null) {
            View v15 = v.findViewById(R.id.outmost_container);
            v15.setOnTouchListener(touchListener);
        }
        WheelHolder<T> wheels8 = wheelHolder;
        Objects.requireNonNull(this.config);
        wheels8.firstWheel.setDividerColor(-2763307);
        wheels8.secondWheel.setDividerColor(-2763307);
        wheels8.thirdWheel.setDividerColor(-2763307);
        WheelHolder<T> wheels9 = wheelHolder;
        WheelView.DividerType dialog7 = this.config.n;
        wheels9.firstWheel.setDividerType(dialog7);
        wheels9.secondWheel.setDividerType(dialog7);
        wheels9.thirdWheel.setDividerType(dialog7);
        WheelHolder<T> wheels10 = wheelHolder;
        Objects.requireNonNull(this.config);
        WheelView wheelView22 = wheels10.firstWheel;
        wheelView22.setLineSpacingMultiplier(1.6F);
        WheelView wheelView23 = wheels10.secondWheel;
        wheelView23.setLineSpacingMultiplier(1.6F);
        WheelView wheelView24 = wheels10.thirdWheel;
        wheelView24.setLineSpacingMultiplier(1.6F);
        WheelHolder<T> wheels12 = wheelHolder;
        Objects.requireNonNull(this.config);
        WheelView wheelView27 = wheels12.firstWheel;
        wheelView27.setTextColorOut(-5723992);
        WheelView wheelView28 = wheels12.secondWheel;
        wheelView28.setTextColorOut(-5723992);
        WheelView wheelView29 = wheels12.thirdWheel;
        wheelView29.setTextColorOut(-5723992);
        WheelHolder<T> wheels13 = wheelHolder;

        Objects.requireNonNull(this.config);
        wheels13.firstWheel.setTextColorCenter(-14013910);
        wheels13.secondWheel.setTextColorCenter(-14013910);
        wheels13.thirdWheel.setTextColorCenter(-14013910);
        WheelHolder<T> wheels14 = wheelHolder;

        Objects.requireNonNull(this.config);
        wheels14.firstWheel.A = false;
        wheels14.secondWheel.A = false;
        wheels14.thirdWheel.A = false;
    }

}
