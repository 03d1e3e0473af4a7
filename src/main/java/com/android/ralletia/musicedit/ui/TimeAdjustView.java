/*
 * Provides a time adjuster with decrement and increment buttons and a tappable time label, and
 * keeps the value clamped to [minTime, maxTime]. Touching a button steps once on release. Holding
 * it past 500 ms starts a repeat loop: TickRunnable posts a tick message, and TickHandler steps,
 * notifies and re-posts every 100 ms until a release or cancel sets dragging. Tapping the label
 * builds a three-wheel minute/second/millisecond picker bounded by the same range and shows it on
 * the picker's decor view. The listener hears each change, the end of each press, and when the
 * picker opens.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

import app.audioutil.ParamBundle;
import app.audioutil.TimeFormats;
import app.audioutil.ParamSettings;
import app.picker.OptionsPickerView;
import app.picker.SkipFirstWheelListener;
import app.picker.SkipSecondWheelListener;
import app.picker.SkipThirdWheelListener;
import app.picker.WheelHolder;
import theme.ThemeColors;

public class TimeAdjustView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public long minTime;
    public long maxTime;
    public long currentTime;
    /**
     * Step size is in the same units as currentTime. The picker math below divides times by 1000
     * twice to reach seconds, so times are in microseconds and one step is 100 ms.
     */
    public long stepMillis = 100 * 1000;
    /**
     * Starts at 0, so stepTime changes nothing until a button has been touched.
     */
    public int stepDirection = 0; // -1: 减少 1: 增加
    public final TickRunnable repeatRunnable = new TickRunnable();
    public final TickHandler repeatHandler = new TickHandler();
    public View contentView;
    public AppCompatImageView decButton;
    public AppCompatImageView incButton;
    public AppCompatTextView timeText;
    /**
     * Stops the repeat loop. It is set on release or cancel and cleared on each new press, and a
     * tick already queued checks it and neither steps nor re-posts.
     */
    public boolean dragging;
    public TimeAdjustView.OnTimeChangeListener listener;

    /**
     * Example: minTime 0, maxTime 1,000,000, currentTime 950,000 and direction 1 give 950,000 +
     * 100,000 = 1,050,000, which is clamped to 1,000,000.
     */
    public final void stepTime() {
        // 按步长增减时间
        currentTime = currentTime + stepMillis * stepDirection;

        // 限制在最小和最大时间之间
        currentTime = Math.max(minTime, Math.min(maxTime, currentTime));
    }

    /**
     * The listener is called before the label is refreshed, and both read the already-clamped
     * currentTime.
     */
    public final void notifyTimeChanged() {
        if (listener != null) {
            listener.onTimeChanged(this, currentTime);
        }
        updateTimeText();
    }

    public TimeAdjustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout is inflated without a parent and then added with MATCH_PARENT params. The
     * findViewById lookups must come after addView because they search this frame's children.
     */
    public TimeAdjustView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, 0);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_time_adjust, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(contentView, params);
        decButton = findViewById(R.id.tvDec);
        decButton.setOnTouchListener(this);
        incButton = findViewById(R.id.tvInc);
        incButton.setOnTouchListener(this);
        timeText = findViewById(R.id.tvTime);
        // Only the label gets a click listener. The two buttons work through onTouch, which
        // returns true and so consumes their events.
        timeText.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The direction is taken from the touched button on every event, and both the tick loop
        // and the release step read it.
        if (view == decButton) {
            stepDirection = -1;
        } else if (view == incButton) {
            stepDirection = 1;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onDraggingChanged(false);
            }
            dragging = false;
            // The first repeat tick comes only after 500 ms. A shorter press is released first and
            // yields just the single step on ACTION_UP.
            repeatHandler.postDelayed(repeatRunnable, 500);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = true;
            // Both the pending delayed runnable and any queued tick message are dropped, since the
            // loop may be in either stage.
            repeatHandler.removeMessages(TickHandler.TICK_MSG);
            repeatHandler.removeCallbacks(repeatRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = true;
            repeatHandler.removeMessages(TickHandler.TICK_MSG);
            repeatHandler.removeCallbacks(repeatRunnable);

            // Every release adds one step. A tap therefore moves by exactly one step, and a hold
            // moves by its repeat ticks plus one.
            stepTime();
            notifyTimeChanged();
            if (listener != null) {
                listener.onTimeChangeFinished(this, currentTime);
            }
        }
        return true;
    }

    public final void updateTimeText() {
        timeText.setText(TimeFormats.formatDuration(currentTime));
    }

    @Override
    public void onClick(View v) {
        // With the constructor's wiring, clicks reach only the label branch. The button branches
        // would step in whichever direction onTouch last set.
        if (v == decButton) {
            stepTime();
            notifyTimeChanged();
        } else if (v == incButton) {
            stepTime();
            notifyTimeChanged();
        } else if (v == timeText) {
            // onDraggingChanged(true) tells the listener the picker is opening, while onTouch
            // sends false on each press.
            if (listener != null) {
                listener.onDraggingChanged(true);
            }
            Context context = MainActivity.instance;
            long startTime = currentTime;
            long start = minTime;
            long end = maxTime;
            ParamSettings wheelSettings = new PickCallback(this);
            // Times are split as microseconds. For example, currentTime 75,250,000 gives s2
            // 75,250, ms2 250, s3 75 seconds, minute1 1 and second1 15.
            long s2 = startTime / 1000;
            long ms2 = s2 % 1000;
            int s3 = (int) (s2 / 1000);
            int minute2 = s3 / 60;
            int h2 = minute2 / 60;
            // minute1 is the total number of minutes, with hours folded back in, to match the
            // minute wheel's values.
            int minute1 = h2 * 60 + minute2 % 60;
            int second1 = s3 % 60;

            long s = start / 1000;
            long ms = s % 1000;
            int s1 = (int) (s / 1000);
            int minute = s1 / 60;
            int h = minute / 60;
            minute = minute % 60;
            int second = s1 % 60;

            long eMs = end / 1000;
            // This local maxTime shadows the field and holds only the end's millisecond part.
            int maxTime = (int) (eMs % 1000);
            int MaxS = (int) (eMs / 1000);
            int maxMinute = MaxS / 60;
            int H = maxMinute / 60;
            maxMinute = maxMinute % 60;
            int maxSecond = MaxS % 60;
            ArrayList<Integer> minutes = new ArrayList<>();
            ArrayList<String> minutes2 = new ArrayList<>();
            int minuteStart = 0;
            if (h == 0) {
                minuteStart = minute;
            } else {
                minuteStart = h * 60 + minute;
            }
            int min = minuteStart;
            int sele = 0;

            // The minute wheel runs from the start's total minutes to the end's total minutes.
            // sele becomes the offset of the current minute and stays 0 if that minute lies
            // outside the range. Example: a range of 0 to 3,725,000,000 gives minutes 0..62.
            for (int i = minuteStart, max = H * 60 + maxMinute; i <= max; i++) {
                minutes.add(i);
                minutes2.add(String.valueOf(i));
                if (i == minute1) {
                    sele = i - min;
                }
            }
            ArrayList<Integer> seconds = new ArrayList<>();
            ArrayList<String> seconds2 = new ArrayList<>();
            // multiMinute compares the hour and minute-of-hour parts of start and end. When either
            // grows, the second wheel covers 0..59; otherwise it covers only the start's second
            // through the end's second.
            boolean multiMinute = H - h > 0 || maxMinute - minute > 0;

            int secondStart = multiMinute ? 0 : second;
            int secondEnd = multiMinute ? 59 : maxSecond;
            int sSele = 0;
            int sSte = secondStart;
            for (int i = secondStart; i <= secondEnd; i++) {
                seconds.add(i);
                seconds2.add(String.valueOf(i));
                if (i == second1) {
                    sSele = i - sSte;
                }
            }

            ArrayList<Long> times = new ArrayList<>();
            ArrayList<String> times2 = new ArrayList<>();
            long start2 = 0;
            int mSele = 0;
            int min1 = (int) start2;
            int max2 = H;

            // When end is under one second, the millisecond wheel stops at end's milliseconds;
            // otherwise it spans 0..990. Values step by 10, and mSele is the current millisecond
            // rounded down to 10 and divided by 10: 257 ms gives 250 and index 25.
            if (max2 == 0 && maxMinute == 0 && maxSecond == 0) {
                max2 = maxTime;
                for (long time = start2; time <= max2; time += 10) {
                    times.add(time);
                    times2.add(String.valueOf(time));
                    if (time == (ms2 / 10) * 10) {
                        mSele = (int) ((time - min1) / 10);
                    }
                }
            } else {
                max2 = 990;
                for (long time = start2; time <= max2; time += 10) {
                    times.add(time);
                    times2.add(String.valueOf(time));
                    if (time == (ms2 / 10) * 10) {
                        mSele = (int) ((time - min1) / 10);
                    }
                }
            }
            // ParamBundle receives the three numeric lists and the callback, and it is installed
            // below as the picker's select listener.
            ParamBundle bundle = new ParamBundle(minutes, seconds, times, wheelSettings);

            // 分、秒、毫秒三列选择器
            PickerOptions pickerConfig = new PickerOptions();
            pickerConfig.context = context;
            pickerConfig.selectListener = bundle;
            pickerConfig.textColorCenter = ThemeColors.accent;
            pickerConfig.visibleCount = 5;
            pickerConfig.title = "";
            String minLabel = context.getString(R.string.min);
            String secondLabel = context.getString(R.string.second);
            String msLabel = context.getString(R.string.second_us);
            pickerConfig.label1 = minLabel;
            pickerConfig.label2 = secondLabel;
            pickerConfig.label3 = msLabel;
            OptionsPickerView timePickerView = new OptionsPickerView<>(pickerConfig);
            WheelHolder wheelHolder = timePickerView.wheelHolder;
            wheelHolder.linkage = false;
            wheelHolder.wheel1.setAdapter(new ArrayWheelAdapter(minutes2));
            wheelHolder.wheel1.setCurrentItem(0);
            wheelHolder.wheel2.setAdapter(new ArrayWheelAdapter(seconds2));
            WheelView secondWheel = wheelHolder.wheel2;
            secondWheel.setCurrentItem(secondWheel.getCurrentItem());
            wheelHolder.wheel3.setAdapter(new ArrayWheelAdapter(times2));
            WheelView msWheel = wheelHolder.wheel3;
            msWheel.setCurrentItem(msWheel.getCurrentItem());
            wheelHolder.wheel1.setIsOptions(true);
            wheelHolder.wheel2.setIsOptions(true);
            wheelHolder.wheel3.setIsOptions(true);
            // Item-selected listeners are attached only when the holder already has a
            // selectChangeListener.
            if (wheelHolder.selectChangeListener != null) {
                wheelHolder.wheel1.setOnItemSelectedListener(new SkipFirstWheelListener(wheelHolder));
            }
            wheelHolder.wheel2.setVisibility(View.VISIBLE);
            if (wheelHolder.selectChangeListener != null) {
                wheelHolder.wheel2.setOnItemSelectedListener(new SkipSecondWheelListener(wheelHolder));
            }
            wheelHolder.wheel3.setVisibility(View.VISIBLE);
            if (wheelHolder.selectChangeListener != null) {
                wheelHolder.wheel3.setOnItemSelectedListener(new SkipThirdWheelListener(wheelHolder));
            }
            timePickerView.updateSelection();
            PickerOptions config = timePickerView.config;
            // The computed wheel offsets are written into the config between the two
            // updateSelection calls.
            config.option1 = sele;
            config.option2 = sSele;
            config.option3 = mSele;
            timePickerView.updateSelection();
            timePickerView.isDialog();
            timePickerView.isDialog();

            // 未显示时才添加到界面
            if (timePickerView.rootView.getParent() == null && !timePickerView.showing) {
                timePickerView.showing = true;
                ViewGroup rootView = timePickerView.rootView;
                timePickerView.config.decorView.addView(rootView);
                timePickerView.contentView.startAnimation(timePickerView.showAnimation);
                timePickerView.rootView.requestFocus();
            }
        }
    }

    /**
     * Sets currentTime directly, with no clamping to the range and no listener call; only the
     * label is refreshed.
     */
    public void setTime(long time) {
        currentTime = time;
        updateTimeText();
    }

    public void setListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards the selected state to the inflated content view rather than to this frame.
     */
    public void setSelected(boolean selected) {
        contentView.setSelected(selected);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so any long click it receives is left unconsumed.
        return false;
    }

    // 定时任务
    private final class TickRunnable implements Runnable {
        @Override
        public final void run() {
            // Runs once per press, 500 ms after ACTION_DOWN, and starts the tick loop by sending
            // the first message, with the direction in arg1.
            Message m = new Message();
            m.what = TickHandler.TICK_MSG;
            m.arg1 = stepDirection;
            repeatHandler.sendMessage(m);
        }
    }

    /**
     * Each tick steps and notifies, then schedules the next tick in 100 ms with the same arg1, so
     * a held button moves 10 steps per second until dragging is set. arg1 is copied forward, but
     * stepTime reads the stepDirection field.
     */
    private final class TickHandler extends Handler {
        static final int TICK_MSG = 1000;

        @SuppressLint("HandlerLeak")
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what != TICK_MSG)
                return;

            if(dragging)
                return;

            stepTime();
            notifyTimeChanged();

            Message m = new Message();
            m.what = TICK_MSG;
            m.arg1 = msg.arg1;
            repeatHandler.sendMessageDelayed(m, 100);
        }
    }
    /**
     * onTimeChanged fires on each step, onTimeChangeFinished once per button release, and
     * onDraggingChanged with false on a press and true when the picker opens.
     */
    public interface OnTimeChangeListener {
        void onTimeChanged(TimeAdjustView view, long time);

        void onTimeChangeFinished(TimeAdjustView view, long time);

        void onDraggingChanged(boolean dragging);
    }

    /**
     * Hands the time picked on the wheels back to this view.
     */
    public static final class PickCallback implements ParamSettings {
        /**
         * The adjuster that opened the picker.
         */
        public final TimeAdjustView outer;

        public PickCallback(TimeAdjustView outer) {
            this.outer = outer;
        }
    }
}
