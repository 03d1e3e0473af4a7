package engine;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.FModUtil: the voice effects of
 * {@link Effects}. playSound blocks for the effected clip's length on SystemClock, or until
 * stopSound; saveSound writes a WAV and ends in state 5 (saved) or 4 (stopped or failed); a stop
 * is no error.
 */
@Implements(className = "com.android.ralletia.musicedit.FModUtil", isInAndroidSdk = false)
public class ShadowFModUtil {
    private static volatile int state;
    private static volatile long savePositionMs;
    private static volatile boolean stopSave;
    private static volatile boolean stopSound;

    @Implementation
    protected static int native_playSound(String path, int mode) {
        long lengthMs;
        try {
            Codec.Info info = Codec.probe(path);
            lengthMs = (long) (info.frames * 1000L / info.rate / Effects.tempo(mode));
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        stopSound = false;
        long start = SystemClock.uptimeMillis();
        while (!stopSound && SystemClock.uptimeMillis() - start < lengthMs) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return 0;
    }

    @Implementation
    protected static int native_saveSound(String pcmInput, int channels, int soundFormat, String extPath) {
        state = 1;
        stopSave = false;
        savePositionMs = 0;
        File out = new File(extPath);
        try {
            Codec.Pcm source = Codec.decode(pcmInput);
            int rate = soundFormat > 0 ? soundFormat : source.rate;
            Codec.Pcm pcm = Codec.convert(source, rate, source.channels());
            long sourceMs = source.durationUs() / 1000;
            float[][] data = new float[pcm.channels()][];
            for (int c = 0; c < data.length; c++) {
                if (stopSave) {
                    throw new IOException("stopped");
                }
                data[c] = Effects.apply(pcm.data[c].clone(), channels, rate);
                savePositionMs = sourceMs * (c + 1) / data.length;
            }
            Codec.writeWav(new Codec.Pcm(rate, data), out);
            if (stopSave) {
                throw new IOException("stopped");
            }
            state = 5;
            return 0;
        } catch (IOException | RuntimeException e) {
            out.delete();
            state = 4;
            return stopSave ? 0 : -1;
        }
    }

    @Implementation
    protected static void native_stopSave() {
        stopSave = true;
        state = 4;
    }

    @Implementation
    protected static void native_stopSound() {
        stopSound = true;
    }

    @Implementation
    protected static long native_getSavePositionMs() {
        return savePositionMs;
    }

    @Implementation
    protected static int native_getState() {
        return state;
    }
}
