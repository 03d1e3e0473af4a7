/*
 * Screen that plays an audio item with adjustable speed and pitch, shows its position, and saves a
 * result to outputPath. Changes on the speed and pitch seek bars update the item's speed and the
 * pitch field at once. The player receives them only when a drag ends or a reset button is tapped.
 * Position is shown in whole seconds of the sped-up timeline and is converted back when seeking.
 * Background tasks run in order on one single-thread executor. A second player, fallbackPlayer,
 * drives the save progress bar, and its stop completes the save.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.ralletia.musicedit.FModPlayer;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

import app.ads.AdMainThreadTask;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.TimeFormats;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.ipc.AudioSaveTask;
import app.ipc.UiActionTask;
import app.ipc.UiTaskRunnable;
import app.ipc.WorkerDispatchTask;
import app.transcode.DialogDismissTask;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPitchFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener, FModPlayer.PlaybackListener {
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvSpeed)
    public AppCompatTextView tvSpeed;
    @BindView(R.id.seekBarSpeed)
    public SeekBar seekBarSpeed;
    @BindView(R.id.tvPitch)
    public AppCompatTextView tvPitch;
    @BindView(R.id.seekBarPitch)
    public SeekBar seekBarPitch;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public SeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.layout_retry)
    public ViewGroup layout_retry;
    @BindView(R.id.tvError)
    public AppCompatTextView tvError;
    @BindView(R.id.tvRetry)
    public AppCompatTextView tvRetry;
    @BindView(R.id.tvCancelRetry)
    public AppCompatTextView tvCancelRetry;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvCancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tvProgress)
    public AppCompatTextView tvProgress;
    @BindView(R.id.rlSave)
    public ViewGroup rlSave;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Preview player. The listener callbacks compare their source against this field to tell it
     * apart from fallbackPlayer.
     */
    public final FModPlayer player = new FModPlayer();
    /**
     * Second player whose position feeds the save progress bar and whose stop finishes the save.
     * onPlayStateChanged releases it.
     */
    public FModPlayer fallbackPlayer;
    /**
     * Speed in tenths. Seek bar progress 0..49 plus the lower bound 1 gives 1..50, that is 0.1x to
     * 5.0x.
     */
    public final Range<Integer> speedRange = new Range<>(1, 50);
    /**
     * Pitch in hundredths. Progress 0..150 plus 50 gives 0.5 to 2.0.
     */
    public final Range<Integer> pitchRange = new Range<>(50, 200);
    /**
     * Pitch chosen on the bar. It reaches the player only in onStopTrackingTouch or through the
     * reset button, and it is kept across recreation under the key mPatch.
     */
    public float pitch = 1.0f;
    public String outputPath;

    /**
     * One thread, so the load, cancel and destroy tasks run one at a time in the order they are
     * queued.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_rise_tone, null);
    }

    /**
     * Turns every user control on or off together. onViewCreated turns them off before loading
     * starts.
     */
    public final void setUiEnabled(boolean enable) {
        Log.e("AudioRiseToneFragment", "enableUI enable = " + enable);
        ivPlayPause.setEnabled(enable);
        tvSave.setEnabled(enable);
        seekBarPitch.setEnabled(enable);
        seekBarSpeed.setEnabled(enable);
        seekBarPos.setEnabled(enable);
    }

    /**
     * Appends the float from progressToPitch after the localized word and a space, so progress 50
     * ends in 1.0.
     */
    public final String formatPitchLabel(int progress) {
        StringBuilder builder = new StringBuilder();
        builder.append(localContext.getString(R.string.pitch)).append(" ");
        builder.append(progressToPitch(progress));
        return builder.toString();
    }

    /**
     * Showing builds a new dialog each time. Hiding removes pending posts of the shared dismiss
     * runnable from ThreadUtil and runs it on the main thread.
     */
    public final void toggleLoadingDialog(boolean show) {
        if (show) {
            String message = localContext.getString(R.string.loading);
            final WaitDialog dialog = WaitDialog.build()
                    .setTheme(DialogX.THEME.DARK)
                    .setMessageContent(message);
            dialog.show();
        } else {
            ThreadUtil.removeCallbacks(DialogDismissTask.dismissDialogInstance);
            ThreadUtil.runOnMainThread(DialogDismissTask.dismissDialogInstance);
        }
    }

    /**
     * Showing also resets the bar and label to zero, so a new save never starts from the previous
     * percentage.
     */
    public final void setSaveProgressVisible(boolean show) {
        rlSave.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            progressBar.setProgress(0);
            tvProgress.setText("0%");
        }
    }

    // Seek bar progress is offset by the lower bound of the pitch range, in hundredths
    public final float progressToPitch(int progress) {
        // Example: progress 0 gives 0.5, progress 50 gives 1.0, and the maximum 150 gives 2.0.
        final float pitch = (progress + pitchRange.getLower()) * 1.0f / 100;
        return pitch;
    }

    @OnClick({R.id.ivTitleBack, R.id.ivPlayPause, R.id.tvSave, R.id.tvCancelRetry, R.id.tvCancel, com.kongzue.dialogx.R.id.layout, R.id.ivResetSpeed, R.id.ivResetPitch})
    public void onClick(View view) {
        if (player == null) {
            return;
        }
        // All bound clicks arrive here, and the view id selects the branch.
        final int id = view.getId();
        if (id == R.id.ivTitleBack) {
            FragmentRoute.navigateBack(getActivity(), this);
        } else if (id == R.id.ivPlayPause) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        } else if (id == R.id.tvSave) {
            // Playback is paused before the save path runs. If checkNetworkAndPrompt returns true,
            // nothing further happens; otherwise UiTaskRunnable code 2 goes through
            // runWhenAdReady.
            player.pause();
            if (checkNetworkAndPrompt()) return;

            runWhenAdReady(new UiTaskRunnable(this, 2));
        } else if (id == R.id.tvCancelRetry) {
            setSaveProgressVisible(false);
        } else if (id == R.id.tvCancel) {
            Log.e("FModClass", "cancelSave 11");
            // Cancellation is queued on the executor, so it runs only after any task already
            // waiting there.
            executor.execute(new AudioSaveTask(this, 4));
        } else if (id == com.kongzue.dialogx.R.id.layout) {
            // A tap on the root layout takes focus away from the position bar.
            seekBarPos.clearFocus();
        }  else if (id == R.id.ivResetSpeed) {
            // 1.0x is 10 tenths, and minus the lower bound 1 that gives progress 9. setProgress
            // fires onProgressChanged, which stores 1.0 in audioItem before the player gets it.
            seekBarSpeed.setProgress(((int) (1.0f * 10)) - this.speedRange.getLower());
            boolean ret = player.setSpeed(1.0f);
            Log.i("AudioRiseToneFragment", "setSpeed ret = " + ret);
        } else if (id == R.id.ivResetPitch) {
            pitch = 1.0f;
            // 1.0 is 100 hundredths minus 50, which gives progress 50. pitch is set first, so the
            // callback fired by setProgress recomputes the same value.
            seekBarPitch.setProgress(((int) (1.0f * 100)) - this.pitchRange.getLower());
            player.setPitch(pitch);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Queued after super.onDestroy on the same executor, so it follows any unfinished load or
        // cancel task.
        executor.execute(new AdMainThreadTask(this, 1));
    }

    @OnTouch(com.kongzue.dialogx.R.id.layout)
    public void onTouch(View view, MotionEvent motionEvent) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == seekBarPitch) {
            tvPitch.setText(formatPitchLabel(progress));
            // Only the field changes during a drag; the player is updated when tracking stops.
            pitch = progressToPitch(progress);
        } else if (seekBar == seekBarSpeed) {
            if (audioItem == null) return;

            // Example: progress 9 gives (9 + 1) / 10 = 1.0. The item's speed changes live, but the
            // player does not.
            final float speed = (progress + speedRange.getLower()) / 10.0f;
            audioItem.setSpeed(speed);
            StringBuilder builder = new StringBuilder();
            builder.append(localContext.getString(R.string.speed)).append(" x");
            builder.append(audioItem.getSpeed());
            String str = builder.toString();
            tvSpeed.setText(str);
        } else if (seekBar == seekBarPos) {
            // The bar counts whole seconds. Multiplying by a million puts the value on the same
            // scale as getTotalDuration, which onViewCreated divides by a million to get the bar's
            // maximum.
            final long curPos = progress * 1000L * 1000L;
            tvCurPos.setText(TimeFormats.formatDuration(curPos));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onViewStateRestored.
        outState.putFloat("mPatch", pitch);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first creation there is no bundle, so pitch keeps its default of 1.0.
        if (savedInstanceState != null) {
            pitch = savedInstanceState.getFloat("mPatch");
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        // These guards come before every branch, so a missing audio item also blocks speed and
        // pitch changes.
        if (audioItem == null) {
            return;
        }

        if (player == null) {
            return;
        }

        if (seekbar == seekBarSpeed) {
            boolean ret = player.setSpeed(audioItem.getSpeed());
            Log.i("AudioRiseToneFragment", "setSpeed ret = " + ret);

        } else if (seekbar == seekBarPitch) {
            boolean ret = player.setPitch(pitch);
            Log.i("AudioRiseToneFragment", "setPitch ret = " + ret);

        } else if (seekbar == seekBarPos) {
            // Scale the position by the playback speed before seeking
            final long seekTime = (long) (TimeFormats.secondsToMicros(seekbar.getProgress()) / audioItem.getSpeed());
            // Example: a bar at 30 s with speed 2.0 seeks to half that time on the player's
            // timeline, and seekTo receives the value divided by 1000. play is called after the
            // seek whatever the earlier state was.
            player.pause();
            boolean ret = player.seekTo(seekTime / 1000);
            Log.i("AudioRiseToneFragment", "onStopTrackingTouch seekTo ret = " + ret);
            player.play();
            // The label uses the bar's own value rather than seekTime, so it stays on the sped-up
            // timeline.
            tvCurPos.setText(TimeFormats.formatDuration(TimeFormats.secondsToMicros(seekbar.getProgress())));
        }
    }

    @Override
    public final void onPlayStateChanged(FModPlayer source, boolean playing) {
        if (source == player) {
            // Every state change of the preview player posts WorkerDispatchTask code 3, the same
            // task that onViewCreated posts.
            handler.post(new WorkerDispatchTask(this, 3));
        } else if (source == fallbackPlayer && !playing) {
            source.release();
            setSaveProgressVisible(false);
            MediaScanUtils.scanFile(localContext, outputPath, new TaskCallback(this, 0));
            FragmentRoute.showSaveResult(getActivity(), outputPath);
        }
    }

    @Override
    public final void onPositionChanged(FModPlayer source, long positionMs) {
        if (audioItem == null) {
            return;
        }
        if (source == player) {
            // This is the inverse of the seek in onStopTrackingTouch: 15,000 ms at speed 2.0 gives
            // progress 30 in bar seconds.
            seekBarPos.setProgress((int) (positionMs * audioItem.getSpeed() / 1000));
        } else if (source == fallbackPlayer) {
            // positionMs * 1000 gives microseconds, and * 100 turns the ratio into a percentage.
            // For example, 15,000 ms at speed 2.0 over 60,000,000 gives 50.
            int progress = (int) (positionMs * 1000 * 100 * audioItem.getSpeed() / audioItem.getTotalDuration());
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (audioItem != null) {
            Bitmap bitmap = ImageCache.getInstance().loadCover(audioItem.getPath());
            // An invalid cover falls back to a placeholder icon centred in the view.
            if (!BitmapUtils.isValid(bitmap)) {
                ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivAudio.setImageResource(R.mipmap.audio_shiting);
            } else {
                ivAudio.setImageBitmap(bitmap);
            }

            // Set the audio name
            String audioName = FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath()));
            tvAudioName.setText(audioName);

            // Display audio progress
            long durationMicros = audioItem.getTotalDuration();
            // Dividing the duration twice by 1000 gives the bar's maximum in whole seconds,
            // truncated, so 90,500,000 gives 90.
            seekBarPos.setMax((int) (durationMicros / 1000 / 1000));
            seekBarPos.setOnSeekBarChangeListener(this);
            tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));

            tvTitle.setText(localContext.getString(R.string.sheng_jiao_diao));

            StringBuilder builder = new StringBuilder();
            builder.append(localContext.getString(R.string.speed)).append(" x");
            builder.append(audioItem.getSpeed());
            String str = builder.toString();
            tvSpeed.setText(str);

            if (ivPlayPause != null) {
                mainHandler.post(new WorkerDispatchTask(this, 3));
            }
            // Initialize SeekBar listeners
            int range = speedRange.getUpper() - speedRange.getLower();
            seekBarSpeed.setMax(range);
            // Speed 1.0 gives (int) 10 minus 1, which is progress 9. The listener is attached only
            // afterwards, so this first value does not pass through onProgressChanged.
            seekBarSpeed.setProgress((int) (audioItem.getSpeed() * 10) - speedRange.getLower());
            seekBarSpeed.setOnSeekBarChangeListener(this);

            float value = pitch;
            // This listener is attached before setMax and setProgress. The initial progress
            // therefore runs through onProgressChanged, which recomputes pitch from the truncated
            // progress.
            seekBarPitch.setOnSeekBarChangeListener(this);
            seekBarPitch.setMax(pitchRange.getUpper() - pitchRange.getLower());
            seekBarPitch.setProgress((int) (value * 100) - pitchRange.getLower());
            tvPitch.setText(formatPitchLabel(seekBarPitch.getProgress()));
        }

        // This runs even without an audio item, so the save panel is hidden and every control
        // disabled.
        setSaveProgressVisible(false);
        setUiEnabled(false);

        if (audioItem != null) {
            // Loading starts only when there is an item. The dialog is shown before UiActionTask
            // code 3 is queued on the executor.
            toggleLoadingDialog(true);
            executor.execute(new UiActionTask(this, 3));
        }
    }
}
