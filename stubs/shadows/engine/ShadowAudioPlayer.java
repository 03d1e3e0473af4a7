package engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.AudioPlayer. Mode 1 previews on a
 * clock that follows SystemClock (so the main looper's time drives it); mode 3 renders the
 * timeline with {@link Render} and writes WAV (65536) or MP3 (86017) to the AudioSaveParam's
 * outputPath; any other encodeFormat, or a source it cannot read, ends in state 5.
 * Events: type 1 = state (2 paused, 3 playing, 4 completed, 5 save failed, 6 seek done,
 * 7 save finished), type 2 = position in output microseconds.
 */
@Implements(className = "com.android.ralletia.musicedit.AudioPlayer", isInAndroidSdk = false)
public class ShadowAudioPlayer {
    private static final AtomicLong HANDLES = new AtomicLong(1);

    @RealObject
    private Object player;

    private Object weakThis;
    private int mode;
    private Object param;
    private final List<Render.Item> items = new ArrayList<>();
    private long totalUs;
    private long cursorUs;
    private long previewTotalUs;
    private long clockStartMs;
    private long clockStartUs;
    private int state;
    private float volume = 1;
    private AtomicBoolean cancelled = new AtomicBoolean();
    private Handler main;
    private final Runnable tick = this::onTick;

    @Implementation
    protected static void nativeInit() {
    }

    @Implementation
    protected synchronized int nativeISetup(Object weak, int mode, Object param, boolean showDevices) {
        if (mode == 3) {
            String out = param == null ? null : (String) Render.get(param, "outputPath");
            int channels = param == null ? 0 : (Integer) Render.get(param, "channels");
            int freq = param == null ? 0 : (Integer) Render.get(param, "freq");
            if (out == null || out.isEmpty() || channels < 1 || channels > 2 || freq <= 0) {
                return -1;
            }
        }
        stopClock();
        cancelWorker();
        this.weakThis = weak;
        this.mode = mode;
        this.param = param;
        this.main = new Handler(Looper.getMainLooper());
        items.clear();
        totalUs = 0;
        cursorUs = 0;
        state = 0;
        Render.set(player, "mNativeContext", HANDLES.getAndIncrement());
        return 0;
    }

    @Implementation
    protected synchronized int nativeAddAudioItem(int track, String path,
            @ClassName("com.android.ralletia.musicedit.AudioItem") Object item) {
        Render.Item snapshot = Render.Item.of(path, item);
        snapshot.row = track;
        items.add(snapshot);
        try {
            Codec.probe(snapshot.path);
        } catch (IOException e) {
            return -1;
        }
        return items.size() - 1;
    }

    @Implementation
    protected synchronized int nativeUpdateAudioItem(int track, int index,
            @ClassName("com.android.ralletia.musicedit.AudioItem") Object item) {
        if (index < 0 || index >= items.size()) {
            return -1;
        }
        Render.Item snapshot = Render.Item.of(items.get(index).path, item);
        snapshot.row = items.get(index).row;
        items.set(index, snapshot);
        return 0;
    }

    @Implementation
    protected synchronized int nativeDeleteAudioItem(int track, int index) {
        if (track == -10) {
            items.clear();
        } else if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
        return 0;
    }

    @Implementation
    protected synchronized void nativeSetTotalDuration(long duration) {
        totalUs = Math.max(0, duration);
    }

    @Implementation
    protected synchronized int nativeSeek(int index, long us, boolean isFile) {
        boolean playing = mode == 1 && state == 3;
        stopClock();
        previewTotalUs = total();
        cursorUs = Math.max(0, Math.min(us, previewTotalUs));
        post(1, 6);
        post(2, cursorUs);
        if (playing) {
            state = 3;
            post(1, 3);
            startClock();
        } else {
            state = 6;
        }
        return 0;
    }

    @Implementation
    protected synchronized int nativeStart() {
        if (state == 3) {
            return 0;
        }
        state = 3;
        post(1, 3);
        if (mode == 3) {
            startSave();
        } else {
            previewTotalUs = total();
            startClock();
        }
        return 0;
    }

    @Implementation
    protected synchronized int nativePause() {
        if (state != 3) {
            return 0;
        }
        if (mode == 3) {
            cancelWorker();
        } else {
            cursorUs = position();
            stopClock();
        }
        state = 2;
        post(1, 2);
        return 0;
    }

    @Implementation
    protected synchronized long nativeGetPosition() {
        return position();
    }

    @Implementation
    protected synchronized void nativeChangeVolume(float volume) {
        this.volume = volume;
    }

    @Implementation
    protected synchronized void nativeRelease() {
        stopClock();
        cancelWorker();
        items.clear();
        state = 0;
    }

    @Implementation
    protected int nativeSwitchAudioItem(int track, int index, int mode, long highLevel) {
        return 0;
    }

    @Implementation
    protected void nativeMute() {
    }

    @Implementation
    protected void nativeUnmute() {
    }

    private long total() {
        return totalUs > 0 ? totalUs : Render.autoDuration(new ArrayList<>(items));
    }

    private long position() {
        if (mode == 1 && state == 3) {
            long us = clockStartUs + (SystemClock.uptimeMillis() - clockStartMs) * 1000L;
            return Math.min(us, previewTotalUs);
        }
        return cursorUs;
    }

    private void startClock() {
        clockStartMs = SystemClock.uptimeMillis();
        clockStartUs = cursorUs;
        main.post(tick);
    }

    private void stopClock() {
        if (main != null) {
            main.removeCallbacks(tick);
        }
    }

    private synchronized void onTick() {
        if (state != 3 || mode != 1) {
            return;
        }
        long us = position();
        if (us >= previewTotalUs) {
            cursorUs = previewTotalUs;
            state = 4;
            post(2, cursorUs);
            post(1, 4);
            return;
        }
        post(2, us);
        main.postDelayed(tick, 100);
    }

    private void cancelWorker() {
        cancelled.set(true);
    }

    private void startSave() {
        final List<Render.Item> timeline = new ArrayList<>(items);
        final long from = cursorUs;
        final long total = totalUs;
        final Object saveParam = param;
        final AtomicBoolean cancel = new AtomicBoolean();
        cancelled = cancel;
        new Thread(() -> save(timeline, from, total, saveParam, cancel), "AudioPlayerSave").start();
    }

    private void save(List<Render.Item> timeline, long from, long total, Object saveParam,
                      AtomicBoolean cancelled) {
        String path = (String) Render.get(saveParam, "outputPath");
        int encodeFormat = (Integer) Render.get(saveParam, "encodeFormat");
        int rate = (Integer) Render.get(saveParam, "freq");
        int channels = (Integer) Render.get(saveParam, "channels");
        int bitRate = (Integer) Render.get(saveParam, "bitRate");
        File out = new File(path);
        try {
            if (encodeFormat != Codec.PCM_S16LE && encodeFormat != Codec.MP3) {
                throw new IOException("the stand-in cannot encode codec " + encodeFormat);
            }
            long end = total > 0 ? total : Render.autoDuration(timeline);
            Codec.Pcm pcm = Render.mix(timeline, from, end, rate, channels, (done, count) -> {
                post(2, from + (end - from) * done * 9 / (10L * count));
                return !cancelled.get();
            });
            File dir = out.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            if (encodeFormat == Codec.MP3) {
                Codec.writeMp3(pcm, bitRate, out);
            } else {
                try (OutputStream os = new FileOutputStream(out)) {
                    Codec.WavWriter writer = new Codec.WavWriter(os, rate, channels, pcm.frames());
                    int slice = Math.max(1, rate);
                    for (int i = 0; i < pcm.frames() && !cancelled.get(); i += slice) {
                        writer.write(pcm, i, Math.min(pcm.frames(), i + slice));
                    }
                }
            }
            if (cancelled.get()) {
                out.delete();
                return;
            }
            synchronized (this) {
                cursorUs = end;
                state = 7;
            }
            post(2, end);
            post(1, 7);
        } catch (IOException | RuntimeException e) {
            out.delete();
            if (cancelled.get()) {
                return;
            }
            synchronized (this) {
                state = 5;
            }
            post(1, 5);
        }
    }

    private void post(int type, long value) {
        try {
            Method m = player.getClass().getDeclaredMethod("postEventFromNative", Object.class,
                    int.class, long.class, long.class, Object.class);
            m.setAccessible(true);
            m.invoke(null, weakThis, type, value, 0L, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
