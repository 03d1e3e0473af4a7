/*
 * Runs an audio save (export) through a private AudioPlayer and reports its progress and outcome.
 * A caller calls setSaverParam first, because it sets up the player and turns on the mInit flag;
 * every method that checks mInit does nothing until then. start clears the stored save state and
 * subscribes to player events. onPlayPosChanged and onPlayStateChanged then write progress,
 * success or failure to PrefUtil and forward them to the registered callback. pause, cancel and
 * release end the run.
 */
package com.android.audioedit.musicedit;

import com.android.audioedit.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.util.FileUtil;
import com.android.audioedit.musicedit.util.PrefUtil;

public class AudioSaver implements AudioPlayer.OnPlayerListener {

    private static final String TAG = "AudioSaver";

    /**
     * Single shared instance, created lazily by getInstance and cleared by release so that the
     * next getInstance builds a new saver.
     */
    private static AudioSaver sInstance;

    private OnSaverCallback mCallback;

    private final AudioPlayer mAudioPlayer;

    /**
     * Divisor for progress percentages; it must be in the same unit as the timestamps passed to
     * onPlayPosChanged.
     */
    private long mTotalDuration;

    private AudioSaveParam mSaveParam;

    /**
     * Set only by setSaverParam and cleared on the release thread; most public methods return
     * silently while it is false.
     */
    private boolean mInit = false;

    private AudioSaver() {
        mAudioPlayer = new AudioPlayer();
    }

    /**
     * Resets the three stored flags so that a new run does not show the previous run's success,
     * failure or progress.
     */
    private void clearLastSaveState() {
        PrefUtil.setLastSaveFail(RalleTiaApplication.getContext(), false);
        PrefUtil.setLastSaveSuccess(RalleTiaApplication.getContext(), false);
        PrefUtil.setLastSaveProgress(RalleTiaApplication.getContext(), 0);
    }

    public static AudioSaver getInstance() {
        if (sInstance == null) {
            synchronized (AudioSaver.class) {
                if (sInstance == null) {
                    sInstance = new AudioSaver();
                }
            }
        }
        return sInstance;
    }

    public void addAudioClip(int type, String path, AudioItem audioItem) {
        if (!mInit) return;
        mAudioPlayer.addAudioClip(type, path, audioItem);
    }

    /**
     * Pausing first also unsubscribes this saver, so no progress or finish event arrives after the
     * partial output file is deleted.
     */
    public void cancel() {
        if (!mInit) return;
        pause();
        // delete output file
        if (null != mSaveParam) {
            FileUtil.deleteFile(mSaveParam.outputPath);
        }
    }

    public void deleteAllAudioClip() {
        if (!mInit) return;
        mAudioPlayer.deleteAllAudioClip();
    }

    public AudioSaveParam getSaveParam() {
        return mSaveParam;
    }

    public boolean isPlaying() {
        return mAudioPlayer.isPlaying();
    }

    @Override
    public void onPlayPosChanged(long timeUs) {
        if (mCallback != null) {
            // Percent is position times 100 divided by mTotalDuration; for example, 5,000,000 of
            // 20,000,000 gives 25.
            float percent = timeUs * 100L * 1.0F;
            PrefUtil.setLastSaveProgress(RalleTiaApplication.getContext(), (int) (percent / mTotalDuration));
            mCallback.onSaveProgress((int) (percent / mTotalDuration));
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        OnSaverCallback callback = mCallback;
        // 7: save finished, 5: save failed
        if (state == 7) {
            PrefUtil.setLastSaveSuccess(RalleTiaApplication.getContext(), true);
            if (null != callback) {
                callback.onSaveFinished(mSaveParam);
            }
        } else if (state == 5) {
            PrefUtil.setLastSaveFail(RalleTiaApplication.getContext(), true);
            if (null != callback) {
                callback.onSaveFailed();
            }
        }
    }

    public void pause() {
        if (!mInit) return;
        // Removing the listener before pausing stops a stale progress or state event from reaching
        // the callback.
        mAudioPlayer.removePlayListener(this);
        mAudioPlayer.pause();
    }

    /**
     * sInstance is cleared at once, but the player is released and mInit reset on a new thread, so
     * this call returns before the release has finished.
     */
    public void release() {
        if (!mInit) return;
        sInstance = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioPlayer.release();
                mInit = false;
            }
        }).start();
    }

    public void seek(int id, long timeMS, boolean reset) {
        if (!mInit) return;
        mAudioPlayer.seek(id, timeMS, reset);
    }

    public void setCallback(OnSaverCallback callback) {
        mCallback = callback;
    }

    public void setPitch(float pitch) {
        if (!mInit) return;
        mAudioPlayer.setPitch(pitch);
    }

    public void setPitchOctaves(float octaves) {
        if (!mInit) return;
        mAudioPlayer.setPitchOctaves(octaves);
    }

    public void setPitchSemiTones(float semiTones) {
        if (!mInit) return;
        mAudioPlayer.setPitchSemiTones(semiTones);
    }

    public void setSaverParam(AudioSaveParam saveParam) {
        mSaveParam = saveParam;
        mAudioPlayer.setup(true, mSaveParam);
        mInit = true;
    }

    /**
     * Does not check mInit. It adds a clip of type 200 with an empty path whose end time equals
     * the total duration.
     */
    public void setTotalDuration(long totalDuration) {
        mTotalDuration = totalDuration;
        AudioItem media = new AudioItem();
        media.setEndTime(totalDuration);
        mAudioPlayer.addAudioClip(200, "", media);
    }

    /**
     * The order matters: stored state is cleared, then the listener is attached, then playback
     * starts, so the first progress report lands on a reset state.
     */
    public void start() {
        if (!mInit) return;
        clearLastSaveState();
        mAudioPlayer.addPlayListener(this);
        mAudioPlayer.start();
    }

    public interface OnSaverCallback {

        void onSaveProgress(int percent);

        void onSaveFailed();

        void onSaveFinished(AudioSaveParam saveParam);
    }
}
