/*
 * Java front end for a native player that plays or processes one track and reports to a
 * PlaybackListener on the main thread. Java code here only reads nativePtr, and while it is 0,
 * isPlaying and the playback controls return false without a native call. A successful setup
 * submits mStateMonitor to a shared pool. That loop polls play state and position until release
 * sets mRelease, then calls nativeRelease on the pool thread.
 */
package com.android.ralletia.musicedit;

import androidx.annotation.Keep;

import app.audioutil.ThreadUtil;

import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class FModPlayer {


    public long nativePtr = 0;

    @Keep
    public static void postEventFromNative(Object weakThiz, int what, long arg1, long arg2, Object obj) {

    }
    public interface PlaybackListener{
        void onPlayStateChanged(FModPlayer player, boolean playing);

        void onPositionChanged(FModPlayer player, long positionMs);
    }
    /**
     * Last state the monitor saw. Because it starts at false, a first poll that reports playing
     * posts onPlayStateChanged(true), while one that reports stopped posts nothing.
     */
    public volatile boolean mIsPlaying = false;
    /**
     * Volatile so the monitor's pool thread sees the write that release makes on another thread.
     */
    public volatile boolean mRelease = false;
    public PlaybackListener mCallback;
    private boolean mSaveMode = false;
    /**
     * Static, so every instance shares the same two threads, and the queue has no bound, so tasks
     * wait instead of being rejected. Each monitor holds its thread until release: with three
     * players set up, the third monitor sits in the queue and posts nothing until one of the first
     * two is released.
     */
    public static ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(
            2, 2,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new ThreadPoolExecutor.DiscardOldestPolicy());

    public PlaybackListener getCallback() {
        return mCallback;
    }

    public void setCallback(PlaybackListener mCallback) {
        this.mCallback = mCallback;
    }

    public boolean isPlaying() {
        if (nativePtr == 0) {
            return false;
        }
        return native_isPlaying();
    }

    public boolean pause() {
        if (nativePtr == 0) {
            return false;
        }
        return nativePause();
    }

    public boolean play() {
        if (nativePtr == 0) {
            return false;
        }
        return native_play();
    }

    /**
     * Only raises the flag; nativeRelease runs later on the monitor thread once its current pass
     * ends, up to about 200 ms later outside save mode. The result says whether nativePtr is
     * non-zero, not whether release has finished.
     */
    public boolean release() {
        mRelease = true;
        return nativePtr != 0;
    }

    public boolean seekTo(long position) {
        if (nativePtr == 0) {
            return false;
        }
        return native_seekTo(position);
    }

    public boolean setPitch(float pitch) {
        if (nativePtr == 0) {
            return false;
        }
        return native_setPitch(pitch);
    }

    public boolean setSpeed(float speed) {
        if (nativePtr == 0) {
            return false;
        }
        return native_setSpeed(speed);
    }

    /**
     * Refused once nativePtr is non-zero. The state monitor starts only when nativeISetup
     * succeeds, and the method returns what nativeISetup returned.
     */
    public boolean setup(int processMode,
                         int channels,
                         String trackPath,
                         String savePath) {
        if (nativePtr != 0) {
            return false;
        }
        // Mode 1 writes to a file, so the state monitor runs without pausing.
        mSaveMode = (processMode == 1);
        boolean ret = nativeISetup(processMode, channels, trackPath, savePath);
        if (ret) {
            mThreadPool.execute(mStateMonitor);
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PlaybackListener callback = mCallback;
                if (callback != null) {
                    Objects.requireNonNull(callback);
                }
            }
        });
        return ret;
    }

    public boolean stop() {
        if (nativePtr == 0) {
            return false;
        }
        return native_stop();
    }

    public final Runnable mStateMonitor = new Runnable() {
        @Override
        public void run() {
            while (!mRelease) {
                boolean playing = native_isPlaying();
                if (playing != mIsPlaying) {
                    mIsPlaying = playing;
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Read into a local once so that a setCallback(null) from another
                            // thread, between the check and the call, cannot cause a
                            // NullPointerException.
                            PlaybackListener callback = mCallback;
                            if (callback != null) {
                                Objects.requireNonNull(callback);
                                callback.onPlayStateChanged(FModPlayer.this, playing);
                            }
                        }
                    });
                }
                if (playing) {
                    long position = native_getPosition();
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            PlaybackListener callback = mCallback;
                            if (callback != null) {
                                Objects.requireNonNull(callback);
                                callback.onPositionChanged(FModPlayer.this, position);
                            }
                        }
                    });
                }
                // Outside save mode the 200 ms sleep limits position posts to about five per
                // second; in save mode the loop polls back to back.
                if (!mSaveMode) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // The interrupt is only printed and the loop goes on; only mRelease ends
                        // it.
                        e.printStackTrace();
                    }
                }
            }
            if (mRelease) {
                // Runs on this thread after the final poll, so it never overlaps a
                // native_isPlaying or native_getPosition call made by the loop.
                nativeRelease();
            }
        }
    };

    @Keep
    public native boolean nativeISetup(int processMode, int channels,
                                       String trackPath, String savePath);

    @Keep
    public native long native_getPosition();

    @Keep
    public native boolean native_isPlaying();

    @Keep
    public native boolean native_play();

    @Keep
    public native boolean native_seekTo(long milliSec);

    @Keep
    public native boolean native_setPitch(float pitch);

    @Keep
    public native boolean native_setSpeed(float speed);

    @Keep
    public native boolean native_stop();

    @Keep
    public native boolean nativeInit();

    @Keep
    public native boolean nativePause();

    @Keep
    public native boolean nativeRelease();

    public boolean init() {
        //如果返回true，可以正常使用
        return nativeInit();
    }

}
