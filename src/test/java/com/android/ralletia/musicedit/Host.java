package com.android.ralletia.musicedit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.ui.AudioSaveSelectFmtFragment;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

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

    /** A 440 Hz tone whose loudness grows from quiet to loud, so each part of it differs. */
    public static short[] swell(double seconds, int rate, int channels) {
        short[] pcm = sine(seconds, rate, channels, 440);
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (short) (pcm[i] * (0.1 + 1.6 * i / pcm.length));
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

    /** Samples of an MP3 file decoded by jlayer, interleaved. */
    public static short[] mp3Samples(File mp3) throws Exception {
        ShortArrayOut out = new ShortArrayOut();
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(mp3))) {
            javazoom.jl.decoder.Bitstream bits = new javazoom.jl.decoder.Bitstream(in);
            javazoom.jl.decoder.Decoder decoder = new javazoom.jl.decoder.Decoder();
            for (javazoom.jl.decoder.Header h = bits.readFrame(); h != null; h = bits.readFrame()) {
                javazoom.jl.decoder.SampleBuffer buf = (javazoom.jl.decoder.SampleBuffer) decoder.decodeFrame(h, bits);
                out.add(buf.getBuffer(), buf.getBufferLength());
                bits.closeFrame();
            }
        }
        return out.get();
    }

    private static final class ShortArrayOut {
        private short[] data = new short[1 << 16];
        private int size;

        void add(short[] s, int n) {
            if (size + n > data.length) {
                data = java.util.Arrays.copyOf(data, Math.max(size + n, data.length * 2));
            }
            System.arraycopy(s, 0, data, size, n);
            size += n;
        }

        short[] get() {
            return java.util.Arrays.copyOf(data, size);
        }
    }

    /** The largest normalised correlation of b shifted against a by 0 to maxLag frames. */
    public static double bestCorrelation(short[] a, short[] b, int channels, int maxLag) {
        double best = -1;
        for (int lag = 0; lag <= maxLag; lag++) {
            double ab = 0, aa = 0, bb = 0;
            for (int i = 0; i < a.length && i + lag * channels < b.length; i++) {
                double x = a[i], y = b[i + lag * channels];
                ab += x * y;
                aa += x * x;
                bb += y * y;
            }
            best = Math.max(best, ab / Math.sqrt(aa * bb + 1e-9));
        }
        return best;
    }

    /** Pearson correlation of two series over their common length. */
    public static double correlation(double[] a, double[] b) {
        int n = Math.min(a.length, b.length);
        double ma = 0, mb = 0;
        for (int i = 0; i < n; i++) {
            ma += a[i] / n;
            mb += b[i] / n;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < n; i++) {
            ab += (a[i] - ma) * (b[i] - mb);
            aa += (a[i] - ma) * (a[i] - ma);
            bb += (b[i] - mb) * (b[i] - mb);
        }
        return ab / Math.sqrt(aa * bb + 1e-9);
    }

    /**
     * Starts the program with the files in the device's media, taps the tool's tile, ticks each
     * file in the picker and taps Next.
     */
    public static com.android.ralletia.musicedit.ui.MainActivity openTool(String tool, File... files) throws IOException {
        grantAll();
        // A device starts each run in a new process; the host keeps the app's statics from the
        // test before, so the media lists scanned then and the picker's selection are dropped.
        com.android.ralletia.musicedit.manager.LocalAudioManager.audioByFolder.clear();
        com.android.ralletia.musicedit.manager.LocalAudioManager.videosByFolder.clear();
        com.android.ralletia.musicedit.manager.AudioSelectManager2.getInstance().clearSelected();
        com.android.ralletia.musicedit.manager.AudioSelectManager.getInstance().clear();
        MediaTable media = media();
        for (File f : files) {
            media.add(f, durationMs(f));
        }
        com.android.ralletia.musicedit.ui.MainActivity main = (com.android.ralletia.musicedit.ui.MainActivity) StartApp.startToMain();
        View screen = main.getWindow().getDecorView();
        tapRow(screen, tool);
        if (!until(() -> shown(main, com.android.ralletia.musicedit.ui.AudioSelectFragment.class) != null, 5)) {
            throw new AssertionError("no picker for " + tool);
        }
        for (File f : files) {
            until(() -> withText(screen, f.getName()) != null, 10);
            tapInRow(screen, f.getName(), R.id.ivSelect);
        }
        tap(main, R.id.tvNextStep);
        return main;
    }

    /** Taps the screen's save button and saves in the format named; returns the one file saved. */
    public static File save(FragmentActivity main, String format) {
        tap(main, R.id.tvSave);
        return saveAs(main, format);
    }

    /** In the format screen, picks the format named (null keeps the one shown) and taps OK; returns the one file saved. */
    public static File saveAs(FragmentActivity main, String format) {
        if (!until(() -> shown(main, AudioSaveSelectFmtFragment.class) != null, 5)) {
            throw new AssertionError("no format screen");
        }
        AudioSaveSelectFmtFragment screen = shown(main, AudioSaveSelectFmtFragment.class);
        if (format == null) {
            format = String.valueOf(screen.spinnerFormat.getSelectedItem());
        }
        choose(screen.spinnerFormat, format);
        tap(main, R.id.tvOk);
        File[] files = results(main);
        if (files.length != 1 || !files[0].getName().endsWith("." + format.toLowerCase())) {
            throw new AssertionError("saved " + java.util.Arrays.toString(files));
        }
        return files[0];
    }

    /** Waits for the result screen, checks that it shows each saved file, closes it and returns the files. */
    public static File[] results(FragmentActivity main) {
        if (!until(() -> shown(main, SaveResultFragment.class) != null, 30)) {
            throw new AssertionError("no result screen");
        }
        SaveResultFragment result = shown(main, SaveResultFragment.class);
        String[] paths = new com.google.gson.Gson().fromJson(result.getArguments().getString("KEY_AUDIO_SAVE_PATH"), String[].class);
        File[] files = new File[paths.length];
        idle(0.3);
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(paths[i]);
            boolean listed = paths.length == 1 ? result.tvPath.getText().toString().contains(paths[i])
                    : withText(result.rvResult, files[i].getName()) != null;
            if (!listed) {
                throw new AssertionError("the result screen does not show " + paths[i]);
            }
        }
        tap(main, R.id.ivTitleBack);
        until(() -> shown(main, SaveResultFragment.class) == null, 5);
        return files;
    }

    /** Draws the activity's window once, as the screen does before the user sees it. */
    public static void draw(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** Touches the middle of a view that answers touches rather than clicks (time steppers, waveforms) times times. */
    public static void press(View button, int times) {
        for (int i = 0; i < times; i++) {
            long t = android.os.SystemClock.uptimeMillis();
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f, 0));
            button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, button.getWidth() / 2f, button.getHeight() / 2f, 0));
            idle(0.05);
        }
    }

    /** Selects the spinner's entry that reads label. */
    public static void choose(android.widget.Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                idle(0.3);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the spinner");
    }

    /** Length of a WAV file in ms from its header; 0 for other files. */
    public static long durationMs(File f) throws IOException {
        if (!f.getName().endsWith(".wav")) {
            return 0;
        }
        ByteBuffer head = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(f.toPath()), 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        return samples(f).length * 1000L / head.getShort(22) / head.getInt(24);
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

    /** Taps the view with that id in the row of a list that shows text (e.g. a row's select box). */
    public static void tapInRow(View root, String text, int id) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        idle(0.5);
    }

    /** Touches the last shown view under root whose text is text, as a finger does (dialogs and menus need the touch). */
    public static void touch(View root, String text) {
        View[] found = new View[1];
        if (!until(() -> (found[0] = last(root, text)) != null, 5)) {
            throw new AssertionError("nothing shows " + text);
        }
        int[] at = new int[2];
        found[0].getLocationInWindow(at);
        float x = at[0] + found[0].getWidth() / 2f;
        float y = at[1] + found[0].getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        found[0].getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        found[0].getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0.5);
    }

    private static View last(View root, String text) {
        View found = root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText()) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = last(((ViewGroup) root).getChildAt(i), text);
                found = v != null ? v : found;
            }
        }
        return found;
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
