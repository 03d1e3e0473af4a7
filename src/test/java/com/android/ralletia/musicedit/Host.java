package com.android.ralletia.musicedit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFormat;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: input files made for the purpose, the host's media table, taps and waits. */
public final class Host {

    public static File music() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        return dir;
    }

    /** 16-bit PCM samples of a sine at freq Hz, interleaved over channels. */
    public static short[] sine(double seconds, int rate, int channels, double freq) {
        int frames = (int) Math.round(seconds * rate);
        short[] pcm = new short[frames * channels];
        for (int i = 0; i < frames; i++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * i / rate) * 12000);
            for (int c = 0; c < channels; c++) {
                pcm[i * channels + c] = v;
            }
        }
        return pcm;
    }

    public static File wav(File file, short[] pcm, int rate, int channels) throws IOException {
        ByteBuffer data = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : pcm) {
            data.putShort(s);
        }
        ByteBuffer head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        head.put("RIFF".getBytes()).putInt(36 + data.capacity()).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt(data.capacity());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head.array());
            out.write(data.array());
        }
        return file;
    }

    public static File mp3(File file, short[] pcm, int rate, int channels) throws IOException {
        LameEncoder encoder = new LameEncoder(new AudioFormat(rate, 16, channels, true, false), 128,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_STEREO, LameEncoder.QUALITY_MIDDLE, false);
        ByteBuffer in = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : pcm) {
            in.putShort(s);
        }
        byte[] src = in.array();
        byte[] buf = new byte[encoder.getPCMBufferSize()];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int pos = 0; pos < src.length; pos += encoder.getPCMBufferSize()) {
            int len = Math.min(encoder.getPCMBufferSize(), src.length - pos);
            out.write(buf, 0, encoder.encodeBuffer(src, pos, len, buf));
        }
        out.write(buf, 0, encoder.encodeFinish(buf));
        encoder.close();
        file.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(file)) {
            out.writeTo(f);
        }
        return file;
    }

    /** Samples of a 16-bit PCM WAV file, interleaved. */
    public static short[] samples(File wav) throws IOException {
        byte[] all = java.nio.file.Files.readAllBytes(wav.toPath());
        ByteBuffer b = ByteBuffer.wrap(all).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12;
        while (pos + 8 <= all.length) {
            int size = b.getInt(pos + 4);
            if (new String(all, pos, 4).equals("data")) {
                short[] out = new short[Math.min(size, all.length - pos - 8) / 2];
                b.position(pos + 8);
                b.asShortBuffer().get(out);
                return out;
            }
            pos += 8 + size + (size & 1);
        }
        throw new IOException("no data chunk in " + wav);
    }

    /** Registers the host's media table, as the device's media provider. */
    public static MediaTable media() {
        return Robolectric.setupContentProvider(MediaTable.class, "media");
    }

    public static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper, and gives background threads time, until done holds or seconds pass. */
    public static boolean until(BooleanSupplier done, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    public static void idle(double seconds) {
        until(() -> false, seconds);
    }

    /** The fragment of that class that is added, searched through every fragment manager. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The shown view under root whose text is text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list or grid that shows text. */
    public static void tapRow(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(0.2);
    }

    /** Taps the view with that id under the activity's window. */
    public static void tap(Activity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private Host() {
    }
}
