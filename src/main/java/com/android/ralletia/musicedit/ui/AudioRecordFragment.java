/*
 * Runs a recording screen. It sends start, pause, resume and stop requests to a shared
 * RecordController and RecordService, and redraws its buttons and timer from the controller's
 * numeric state. onViewCreated must run first. It sets the controller's context, the output
 * directory and the format, and registers this fragment and its callbacks on b_2.a(). The service
 * intents are skipped while that context is null. State changes come back through onStateChanged
 * into updateViewsForState, which also owns the 100 ms Timer. onDestroy undoes the timer, the
 * screen flag and the registrations.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.zlw.main.recorderlib.RecordController;
import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.recorder.listener.RecordStateObserver;
import app.audioutil.AppPrefs;
import app.audioutil.DialogUtils;
import com.zlw.main.recorderlib.utils.LogConfig;
import menu.MenuUtil;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.io.File;
import java.util.Timer;

public class AudioRecordFragment extends BaseAudioFragment implements MediaPlayer.OnCompletionListener, RecordStateObserver {

    /**
     * Reset value for secondsElapsed on start and discard, and the start index when the list
     * fragment trims a path.
     */
    public static final int     DEFAULT_VALUE = 0;

    @BindView(R.id.tvStatus)
    public TextView             tvStatus;
    @BindView(R.id.tvTimer)
    public TextView             tvTimer;

    @BindView(R.id.ivDiscard)
    public AppCompatImageView   ivDiscard;
    @BindView(R.id.tvDiscard)
    public AppCompatTextView    tvDiscard;

    @BindView(R.id.ivRecordAndSave)
    public AppCompatImageView   ivRecordAndSave;
    @BindView(R.id.ivPauseResume)
    public AppCompatImageView   ivPauseResume;
    @BindView(R.id.tvPauseResume)
    public AppCompatTextView    tvPauseResume;
    @BindView(R.id.tvTap)
    public AppCompatTextView    tvTap;
    @BindView(R.id.tvSave)
    public AppCompatTextView    tvSave;

    @BindView(R.id.tvTitle)
    public AppCompatTextView    tvTitle;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView   ivTitleBack;
    @BindView(R.id.audioView)
    public AudioView            audioView;

    /**
     * Taken from EXTRA_KEEP_DISPLAY_ON; when true, the window keeps the screen on from
     * onViewCreated until onDestroy clears the flag.
     */
    public boolean              keepScreenOn;
    /**
     * Taken from EXTRA_COLOR and used only to choose black text; it stays 0, which is
     * Color.TRANSPARENT, when the fragment has no arguments.
     */
    public int                  recordColor;
    /**
     * Reset to 0 when recording starts or is discarded, written to instance state, and on restore
     * raised by one for every 100 ms spent away while recording.
     */
    public int                  secondsElapsed;
    /**
     * Set when the record/save button stops a recording in progress; it is the only thing that
     * tells that stop apart from a discard, which sends the same request.
     */
    public boolean              saveRequested;
    /**
     * Created only on entering state 2; cancelTimer stops it and drops the reference.
     */
    public Timer recordTimer;

    /**
     * The controller is a static instance, so every fragment of this class shares it and its state
     * outlives any one fragment.
     */
    public final RecordController recordController;

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating a controller.
     */
    public AudioRecordFragment() {
        if (RecordController.instance == null) {
            synchronized (RecordController.class) {
                if (RecordController.instance == null) {
                    RecordController.instance = new RecordController();
                }
            }
        }
        this.recordController = RecordController.instance;
    }

    /**
     * Check if the recorder is busy (i.e. recording or paused).
     * @return True if in recording or paused state, false otherwise
     */
    public final boolean isBusy() {
        // States 2 and 3 count as busy. 2 is what isRecording tests, and 3 is the state in which
        // the pause button sends a resume request.
        return isRecording() || recordController.getState() == 3;
    }

    /**
     * Displays a confirmation dialog to discard when currently recording or paused.
     */
    public final void confirmDiscard() {
        // Without a live activity there is nothing to host the dialog, so the call does nothing
        // and the recording keeps running.
        final FragmentActivity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Confirming runs discardRecording. Cancelling only closes the dialog, and the
        // recording keeps going.
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt),
              activity.getString(R.string.dialog_save_cancel_tip), activity.getString(R.string.general_discard),
              activity.getString(R.string.general_cancel), new Runnable() {
                  public void run() {
                      discardRecording();
                  }
              }, null);
    }

    /**
     * Stops the recording service and resets the elapsed time.
     */
    public final void discardRecording() {
        // Action type 2 goes to RecordService. While the controller has no context (before
        // onViewCreated sets it) nothing is sent, yet the counter is still reset.
        Context context = recordController.context;
        if (context != null) {
            com.zlw.main.recorderlib.recorder.a_2 config = RecordService.t;
            Intent intent = new Intent(context, RecordService.class);
            intent.putExtra("action_type", 2);
            context.startService(intent);
        }
        secondsElapsed = DEFAULT_VALUE;
    }

    /**
     * Cancels any currently running timer.
     */
    public final void cancelTimer() {
        // Once the field is null, further calls do nothing; purge removes the cancelled tasks from
        // the timer's queue.
        if (null != recordTimer) {
            recordTimer.cancel();
            recordTimer.purge();
            recordTimer = null;
        }
    }

    /**
     * Updates the controls and the timer for the recorder's current state.
     */
    public final void updateViewsForState() {
        // States 1 and 5 draw the same idle layout. States 2 and 3 draw the same active layout,
        // differing only in the pause/resume label and icon. State 4 only stops the timer, and any
        // other value changes nothing.
        final int state = recordController.getState();

        if (state == 1) {
            // Idle: only the start button and its tap hint show, and the timer text goes back to
            // zero.
            tvTimer.setText("00:00.00");

            ivDiscard.setVisibility(View.GONE);
            tvDiscard.setVisibility(View.GONE);
            ivPauseResume.setVisibility(View.GONE);
            tvPauseResume.setVisibility(View.GONE);
            ivRecordAndSave.setVisibility(View.VISIBLE);
            tvTap.setVisibility(View.VISIBLE);
            ivRecordAndSave.setImageResource(R.mipmap.ic_record_start);
        } else if (state == 2) {
            ivDiscard.setVisibility(View.VISIBLE);
            tvDiscard.setVisibility(View.VISIBLE);
            tvPauseResume.setVisibility(View.VISIBLE);
            tvPauseResume.setText(localContext.getText(R.string.general_pause));
            ivPauseResume.setVisibility(View.VISIBLE);
            ivPauseResume.setImageResource(R.mipmap.ic_record_pause);

            ivRecordAndSave.setVisibility(View.VISIBLE);
            tvTap.setVisibility(View.GONE);
            ivRecordAndSave.setImageResource(R.mipmap.ic_record_finish);
            // The old timer is cancelled first, so entering state 2 twice never leaves two timers
            // scheduling RecordTimerTask.
            cancelTimer();

            recordTimer = new Timer();
            // RecordTimerTask runs at once and then every 100 ms until cancelTimer.
            recordTimer.scheduleAtFixedRate(new RecordTimerTask(this), 0, 100);
        } else if (state == 3) {
            ivDiscard.setVisibility(View.VISIBLE);
            tvDiscard.setVisibility(View.VISIBLE);
            tvPauseResume.setVisibility(View.VISIBLE);
            tvPauseResume.setText(localContext.getText(R.string.general_resume));
            ivPauseResume.setVisibility(View.VISIBLE);
            ivPauseResume.setImageResource(R.mipmap.ic_record_resume);

            ivRecordAndSave.setVisibility(View.VISIBLE);
            tvTap.setVisibility(View.GONE);
            ivRecordAndSave.setImageResource(R.mipmap.ic_record_finish);
            // No RecordTimerTask runs while in state 3; a new Timer starts only when state 2 is
            // entered again.
            cancelTimer();
        } else if (state == 4) {
            cancelTimer();
        } else if (state == 5) {
            // Same idle layout as state 1, but any running timer is cancelled first.
            cancelTimer();
            tvTimer.setText("00:00.00");

            ivDiscard.setVisibility(View.GONE);
            tvDiscard.setVisibility(View.GONE);
            ivPauseResume.setVisibility(View.GONE);
            tvPauseResume.setVisibility(View.GONE);
            ivRecordAndSave.setVisibility(View.VISIBLE);
            tvTap.setVisibility(View.VISIBLE);
            ivRecordAndSave.setImageResource(R.mipmap.ic_record_start);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true consumes the back key, so leaving a busy recorder goes through the
        // discard dialog.
        if (isBusy()) {
            confirmDiscard();
            return true;
        }
        return super.onBackPressed();
    }

    public final boolean isRecording() {
        return recordController.getState() == 2;
    }

    @Override
    public final void onStateChanged(int state) {
        // The views are null before the view binding fills them and after unbind clears them, so
        // redraws are skipped outside that window.
        if (tvTimer != null) {
            updateViewsForState();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutinflater.inflate(R.layout.fragment_audio_record, null);
        return view;
    }

    @Override
    public final void onDestroy() {
        cancelTimer();
        // Clears only the flag that onViewCreated added, and only while an activity is still
        // attached.
        if (keepScreenOn && getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // onViewCreated stores this fragment in b and the callbacks in d and e. They are cleared
        // only while b still holds this fragment, so a newer instance that has already replaced b
        // keeps its own.
        if (com.zlw.main.recorderlib.recorder.b_2.a().b == this) {
            com.zlw.main.recorderlib.recorder.b_2.a().b = null;
            com.zlw.main.recorderlib.recorder.b_2.a().d = null;
            com.zlw.main.recorderlib.recorder.b_2.a().e = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @OnClick
    public void onClick(View v) {
        // The four bound views share this handler; the branch depends on the view id and the
        // controller's state.
        int id = v.getId();
        if (id == R.id.ivPauseResume) {
            // While recording it sends action 4. Otherwise it sends action 3 in state 3, or starts
            // a new recording in any other state.
            if (isRecording()) {
                tvStatus.setText(R.string.general_pause);
                tvStatus.setVisibility(View.VISIBLE);
                // Ask the recording service to pause
                Context context = recordController.context;
                if (context != null) {
                    com.zlw.main.recorderlib.recorder.a_2 config = RecordService.t;
                    Intent intent = new Intent(context, RecordService.class);
                    intent.putExtra("action_type", 4);
                    context.startService(intent);
                }
            } else {
                tvStatus.setText(R.string.recording);
                tvStatus.setVisibility(View.VISIBLE);
                if (recordController.getState() == 3) {
                    // Ask the recording service to resume
                    Context context = recordController.context;
                    if (context != null) {
                        com.zlw.main.recorderlib.recorder.a_2 config = RecordService.t;
                        Intent intent = new Intent(context, RecordService.class);
                        intent.putExtra("action_type", 3);
                        context.startService(intent);
                    }
                } else {
                    recordController.startRecording();
                }
            }
        } else if (id == R.id.ivRecordAndSave) {
            // In state 1 it starts a fresh recording with the counter at 0. In any other state it
            // sets saveRequested and sends the same stop request as discardRecording.
            if (recordController.getState() == 1) {
                if (null != tvStatus) {
                    tvStatus.setVisibility(View.INVISIBLE);
                }
                secondsElapsed = DEFAULT_VALUE;
                recordController.startRecording();
            } else {
                saveRequested = true;
                discardRecording();
            }
        } else if (id == R.id.ivDiscard) {
            // While busy, leaving needs confirmation. Otherwise the service is still told to stop
            // before the fragment is popped.
            if (isBusy()) {
                confirmDiscard();
            } else {
                discardRecording();
                FragmentRoute.popFragment(getActivity(), this);
            }
        } else if (id == R.id.ivTitleBack) {
            // Same rule as the discard button.
            if (isBusy()) {
                confirmDiscard();
            } else {
                discardRecording();
                FragmentRoute.popFragment(getActivity(), this);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The timestamp is stored only while recording; 0 tells onViewCreated that no time spent
        // away needs adding.
        savedInstanceState.putInt("color", recordColor);
        savedInstanceState.putInt("recorderSecondsElapsed", secondsElapsed);
        savedInstanceState.putLong("currentTimeMillis", isRecording() ? System.currentTimeMillis() : 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(localContext.getString(R.string.general_recorder));
        tvSave.setVisibility(View.INVISIBLE);

        final Bundle args = getArguments();
        if (null != args) {
            recordColor = args.getInt("EXTRA_COLOR");
            args.getBoolean("EXTRA_AUTO_START");
            keepScreenOn = args.getBoolean("EXTRA_KEEP_DISPLAY_ON");
        }

        // The flag is added to the window here and cleared in onDestroy.
        if (keepScreenOn) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Use black text on a light or transparent background
        boolean light = true;
        // Brightness weights red, green and blue by 0.241, 0.691 and 0.068 before the square root.
        // White gives 255 and turns the text black; pure red gives about 125 and keeps the default
        // color. Transparent skips the test and counts as light.
        if (Color.TRANSPARENT != recordColor) {
            int colorAsColor = recordColor;
            int[] colorComponents = {Color.red(colorAsColor), Color.green(colorAsColor), Color.blue(colorAsColor)};
            int lum = (int) Math.sqrt(colorComponents[0] * colorComponents[0] * 0.241
                    + colorComponents[1] * colorComponents[1] * 0.691
                    + colorComponents[2] * colorComponents[2] * 0.068);
            light = lum >= 200;
        }
        if (light) {
            tvStatus.setTextColor(Color.BLACK);
            tvTimer.setTextColor(Color.BLACK);
        }

        // Must be set before any service intent, since discardRecording and the pause and resume
        // paths send nothing while this is null.
        recordController.context = (Application) RalleTiaApplication.appContext;
        LogConfig.enabled = false;
        com.zlw.main.recorderlib.recorder.a_2.a_3 format = com.zlw.main.recorderlib.recorder.a_2.a_3.MP3;
        com.zlw.main.recorderlib.recorder.a_2 config = RecordService.t;
        // MP3 is written to RecordService.t.t only when b_2.a().a_5 equals 1.
        if (com.zlw.main.recorderlib.recorder.b_2.a().a_5 == 1) {
            RecordService.t.t = format;
        }

        // The stored directory ends with a separator; AudioRecordListFragment strips one trailing
        // separator when it lists the same setting.
        String recordDir = AppPrefs.getRecordSavePath(localContext) + File.separator;
        RecordService.t.v = recordDir;
        // Registers this fragment and, below, its callbacks; onDestroy clears b, d and e again.
        com.zlw.main.recorderlib.recorder.b_2.a().b = this;

        com.zlw.main.recorderlib.recorder.b_2.a().c = new MenuUtil();
        com.zlw.main.recorderlib.recorder.b_2.a().d = new AudioRecordCallback(this);
        com.zlw.main.recorderlib.recorder.b_2.a().e = new AudioRecordStateListener(this);

        // Draws the controls for the controller's current state at once, without waiting for a
        // state callback.
        updateViewsForState();

        // Restore already recorded time, adding the time passed while recording
        if (null != savedInstanceState) {
            secondsElapsed = savedInstanceState.getInt("recorderSecondsElapsed", 0);
            long timeMillis = savedInstanceState.getLong("currentTimeMillis", 0);
            if (timeMillis != 0) {
                // Adds the milliseconds passed since saving, divided by 100. For example, 2500 ms
                // away adds 25, one per timer period.
                secondsElapsed += (int) ((System.currentTimeMillis() - timeMillis) / 100);
            }
        }

    }

}
