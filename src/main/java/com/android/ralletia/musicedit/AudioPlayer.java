/*
 * Wraps a native audio playback engine behind a lazily created shared instance. Construction loads
 * the native library and runs nativeInit at most once per process, guarded by the class lock and
 * the static initialized flag. setup then hands native code a weak reference to the player. Each
 * public control checks isReady and forwards to the matching native call, doing nothing or
 * returning -1 while no native context is held. Native code reports back through
 * postEventFromNative, which posts a PlayerEvent to the main thread; dispatchProgress feeds
 * registered listeners.
 */
package com.android.ralletia.musicedit;

import data.AudioRepository;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Keep;

import audio.NativeLoader;

import com.android.ralletia.musicedit.app.RalleTiaApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import event.PlayerEvent;

public class AudioPlayer {
    public final EventHandler handler;
    public static AudioPlayer instance;
    /**
     * Public and only initialized here; isPlaying treats 3 as playing and isCompleted treats 4 as
     * completed.
     */
    public long state;
    public final List<PlayerListener> listeners;
    /**
     * Java code only ever clears this, in release; isReady treats zero as no native player.
     */
    @Keep
    private volatile long mNativeContext;
    public static volatile boolean initialized;

    /**
     * The first call builds the player and runs setup(false, null); later calls return the same
     * object.
     */
    public static AudioPlayer getInstance(){
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                    instance.setup(false,null);
                    Log.e("AudioPlayer","getInstance");
                }
            }
        }
        return instance;
    }

    /**
     * Messages go to the default handling; the handler is used to run posted PlayerEvent runnables
     * on the main looper.
     */
    public static final class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Loading and nativeInit happen under the class lock, so concurrent constructions run
     * nativeInit at most once. If loading fails, initialized stays false and every ready check
     * fails.
     */
    public AudioPlayer() {
        this.handler = new AudioPlayer.EventHandler(Looper.getMainLooper());
        this.state = 0;
        this.listeners = AudioRepository.createList();
        synchronized (AudioPlayer.class) {
            if (!NativeLoader.loaded) {
                NativeLoader.load(RalleTiaApplication.appContext);
            }
            if (NativeLoader.loaded && !initialized) {
                nativeInit();
                initialized = true;
            }
        }
    }

    /**
     * Ignores null and duplicates, so each listener is notified once per dispatch.
     */
    public final void addListener(PlayerListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Keep
    private native int nativeAddAudioItem(int index, String trackName, AudioItem item);

    public final int addAudioItem(int index, String trackName, AudioItem item) {
        if(!isReady()){
            return -1;
        }
        return this.nativeAddAudioItem(index, trackName, item);
    }

    @Keep
    private native void nativeChangeVolume(float volume);

    public final void changeVolume(float volume) {
        if(!isReady()){
            return ;
        }
        nativeChangeVolume(volume);
    }

    /**
     * Deletes through the native call with the fixed arguments -10 and 0, then resets the total
     * duration to 0.
     */
    public final void clear() {
        if(!isReady()){
            return ;
        }
        this.nativeDeleteAudioItem(-10, 0);
        this.nativeSetTotalDuration(0);

    }

    @Keep
    private native int nativeDeleteAudioItem(int track, int index);

    @Keep
    private native long nativeGetPosition();

    /**
     * Returns -1 when not ready, and reports a native Long.MIN_VALUE as 0.
     */
    public final long getPosition() {
        if(!isReady()){
            return -1L;
        }
        long position = this.nativeGetPosition();
        return position == Long.MIN_VALUE ? 0L : position;
    }

    @Keep
    private native int nativeISetup(Object object, int mode, Object obj, boolean showDevices);

    @Keep
    private static native void nativeInit();

    @Keep
    private native void nativeMute();

    @Keep
    private native int nativePause();

    @Keep
    private native void nativeRelease();

    @Keep
    private native int nativeSeek(int isAutoPlay, long milliSecond, boolean isFile);

    @Keep
    private native void nativeSetTotalDuration(long duration);

    @Keep
    private native int nativeStart();

    @Keep
    private native int nativeSwitchAudioItem(int track, int index, int mode, long highLevel);

    @Keep
    private native void nativeUnmute();

    @Keep
    private native int nativeUpdateAudioItem(int track, int index, AudioItem item);

    /**
     * Holds the list's lock while iterating and skips null entries; callbacks run on the calling
     * thread.
     */
    public final void dispatchProgress(long ms) {
        synchronized (this.listeners) {

            for (PlayerListener playerListener : this.listeners) {
                if (playerListener != null) {
                    playerListener.onProgress(ms);
                }
            }

        }
    }

    public final boolean isCompleted() {
        return this.state == 4;
    }

    public final boolean isReady() {
        return initialized && mNativeContext != 0;
    }

    public final boolean isPlaying() {
        return state == 3;
    }

    public final void removeListener(PlayerListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }

    }

    public final void pause() {
        if(!isReady()){
            return ;
        }
        this.nativePause();
    }

    /**
     * Runs restart first so a completed playback rewinds before the engine starts.
     */
    public final void play() {
        if(!isReady()){
            return ;
        }
        this.restart();
        this.nativeStart();
    }
    /**
     * Clearing mNativeContext makes isReady false, so a second release and all later controls do
     * nothing.
     */
    public final void release() {
        if(!isReady()){
            return ;
        }
        this.nativeRelease();
        this.mNativeContext=0;
    }
    /**
     * Acts only when state is 4 and the position is not 0: it pauses, then seeks to 0 with isFile
     * true.
     */
    public final void restart() {
        if (this.state == 4 && this.getPosition() != 0L) {
            this.nativePause();
            this.nativeSeek(0, 0L, true);
        }
    }

    /**
     * Pauses before seeking, so playback stays paused; seekAndPlay runs the same steps and then
     * starts.
     */
    public final void seek(int index, long milliSecond, boolean isFile) {
        if(!isReady()){
            return ;
        }
        this.nativePause();
        this.nativeSeek(index, milliSecond, isFile);
    }

    public final void seekAndPlay(int index, long milliSecond, boolean isFile) {
        if(!isReady()){
            return ;
        }
        this.nativePause();
        this.nativeSeek(index, milliSecond, isFile);
        this.nativeStart();
    }

    public final void setTotalDuration(long duration) {
        if(!isReady()){
            return ;
        }
        nativeSetTotalDuration(duration);
    }

    /**
     * Returns -1 until nativeInit has run. showDevices selects mode 3, otherwise 1, and the
     * WeakReference lets native code refer to the player without keeping it alive.
     */
    public final int setup(boolean showDevices,Object obj) {
        if(!initialized){
            return -1;
        }
        return this.nativeISetup(new WeakReference<>(this), showDevices?3:1,obj,false);
    }

    /**
     * Always updates on track 0, whichever track the item was added to.
     */
    public final int updateAudioItem(int index, AudioItem item) {
        if(!isReady()){
            return -1;
        }
        return this.nativeUpdateAudioItem(0, index, item);
    }

    /**
     * Uses the item's own path as the track name argument.
     */
    public final int addAudioItem(int track, AudioItem item) {
        return addAudioItem(track, item.getPath(), item);
    }

    public final int addTrack(int track, String path, AudioItem item) {
        return addAudioItem(track, path, item);
    }

    public final void clearTracks() {
        clear();
    }

    /**
     * Alias for setup; save is passed through as showDevices.
     */
    public final int init(boolean save, Object param) {
        return setup(save, param);
    }

    public final void setListener(PlayerListener listener) {
        addListener(listener);
    }

    public final void start() {
        play();
    }

    public final void stop() {
        pause();
    }

    /**
     * Native callback; obj is cast to the WeakReference handed over in setup. It returns quietly
     * if that is null or the player was collected. Otherwise it logs the value for event type 1
     * and posts a PlayerEvent to the main thread, dropping extra and extraObj.
     */
    @Keep
    private static void postEventFromNative(Object obj, int eventType, long value, long extra, Object extraObj) {
        if (obj == null) {
            return;
        }

        AudioPlayer player = (AudioPlayer) ((WeakReference) obj).get();
        if (player == null) {
            return;
        }
        if (eventType == 1) {
            Log.i("AudioPlayer", "processEvent mState = " + value);
        }
        player.handler.post(new PlayerEvent(player, eventType, value));
    }
       /**
        * Player callbacks; onProgress is driven by dispatchProgress.
        */
       public interface PlayerListener {
        void onProgress(long progress);

        void onStateChanged(int state);
    }
}
