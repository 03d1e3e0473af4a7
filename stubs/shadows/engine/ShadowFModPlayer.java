package engine;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.FModPlayer. Mode 0 plays on a clock
 * that follows SystemClock; mode 1 renders the track with the set speed and pitch to a WAV at the
 * save path, reporting playing until the file is written. Positions are in output milliseconds.
 */
@Implements(className = "com.android.ralletia.musicedit.FModPlayer", isInAndroidSdk = false)
public class ShadowFModPlayer {
    private static final AtomicLong HANDLES = new AtomicLong(1);

    @RealObject
    private Object player;

    private int mode;
    private String track;
    private String save;
    private long sourceMs;
    private float speed = 1;
    private float pitch = 1;
    private boolean playing;
    private long positionMs;
    private long clockStartMs;
    private long clockStartPos;
    private long changedNs;
    private volatile boolean stopped;
    private static final long SETTLE_MS = 100;

    @Implementation
    protected boolean nativeInit() {
        return true;
    }

    @Implementation
    protected synchronized boolean nativeISetup(int processMode, int channels, String trackPath, String savePath) {
        try {
            Codec.Info info = Codec.probe(trackPath);
            sourceMs = info.frames * 1000L / info.rate;
        } catch (IOException | RuntimeException e) {
            return false;
        }
        mode = processMode;
        track = trackPath;
        save = savePath;
        speed = 1;
        pitch = 1;
        playing = false;
        positionMs = 0;
        Render.set(player, "nativePtr", HANDLES.getAndIncrement());
        return true;
    }

    @Implementation
    protected synchronized boolean native_play() {
        if (playing) {
            return true;
        }
        if (mode == 1) {
            if (save == null || save.isEmpty()) {
                return false;
            }
            playing = true;
            stopped = false;
            changedNs = System.nanoTime();
            final File out = new File(save);
            new Thread(() -> render(out), "FModPlayerSave").start();
            return true;
        }
        if (positionMs >= durationMs()) {
            positionMs = 0;
        }
        playing = true;
        clockStartMs = SystemClock.uptimeMillis();
        clockStartPos = positionMs;
        return true;
    }

    /** Speed and pitch set on the channel after play still apply: the render waits until they settle. */
    private void render(File out) {
        final Render.Item item = Render.Item.of(track, null);
        synchronized (this) {
            while (System.nanoTime() - changedNs < SETTLE_MS * 1000000) {
                try {
                    wait(SETTLE_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
            item.speed = speed;
            item.pitch = pitch;
        }
        try {
            Codec.Pcm source = Codec.decode(item.path);
            float[][] data = Render.renderItem(item, source.rate, source.channels());
            positionMs = data[0].length * 1000L / source.rate;
            if (stopped) {
                throw new IOException("stopped");
            }
            Codec.writeWav(new Codec.Pcm(source.rate, data), out);
        } catch (IOException | RuntimeException e) {
            out.delete();
        }
        synchronized (this) {
            playing = false;
        }
    }

    @Implementation
    protected synchronized boolean native_isPlaying() {
        if (mode == 0 && playing && position() >= durationMs()) {
            positionMs = durationMs();
            playing = false;
        }
        return playing;
    }

    @Implementation
    protected synchronized long native_getPosition() {
        return position();
    }

    @Implementation
    protected synchronized boolean native_seekTo(long milliSec) {
        positionMs = Math.max(0, Math.min(milliSec, durationMs()));
        clockStartMs = SystemClock.uptimeMillis();
        clockStartPos = positionMs;
        return true;
    }

    @Implementation
    protected synchronized boolean native_setSpeed(float speed) {
        if (speed < 0.1f || speed > 5f) {
            return false;
        }
        positionMs = (long) (position() * this.speed / speed);
        this.speed = speed;
        changedNs = System.nanoTime();
        clockStartMs = SystemClock.uptimeMillis();
        clockStartPos = positionMs;
        return true;
    }

    @Implementation
    protected synchronized boolean native_setPitch(float pitch) {
        if (pitch < 0.5f || pitch > 2f) {
            return false;
        }
        this.pitch = pitch;
        changedNs = System.nanoTime();
        return true;
    }

    @Implementation
    protected synchronized boolean nativePause() {
        if (mode == 0 && playing) {
            positionMs = position();
            playing = false;
        }
        return true;
    }

    @Implementation
    protected synchronized boolean native_stop() {
        stopped = true;
        if (mode == 0) {
            playing = false;
            positionMs = 0;
        }
        return true;
    }

    @Implementation
    protected synchronized boolean nativeRelease() {
        if (mode == 0) {
            playing = false;
        }
        Render.set(player, "nativePtr", 0L);
        return true;
    }

    private long durationMs() {
        return (long) (sourceMs / speed);
    }

    private long position() {
        if (mode == 0 && playing) {
            return Math.min(durationMs(), clockStartPos + SystemClock.uptimeMillis() - clockStartMs);
        }
        return positionMs;
    }
}
