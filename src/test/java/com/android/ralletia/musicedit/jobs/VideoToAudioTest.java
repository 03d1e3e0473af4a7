package com.android.ralletia.musicedit.jobs;

import android.view.View;
import android.widget.TextView;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.app.PayActivity;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.android.ralletia.musicedit.ui.VideoExtractAudioFragment;
import com.android.ralletia.musicedit.ui.VideoSelectFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import app.audio.edit.AudioSelection;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The videos are made by the test. The engine stand-in reads no video container, so the ones the
 * batch runs on carry their sound as an MP3 stream, which it does read; a real MP4 container is
 * refused where the app first probes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {

    private MainActivity main;
    private View screen;

    private static File movies() {
        return new File(Host.music().getParentFile(), "Movies");
    }

    /** Starts the program with those videos in the device's media and a user with that many free saves, and opens the tool. */
    private VideoSelectFragment open(int freeSaves, File... videos) {
        Host.grantAll();
        Pick.network("WIFI");
        MediaTable media = Host.media();
        for (File v : videos) {
            media.add(v, 0);
        }
        main = Pick.main = (MainActivity) StartApp.startToMain();
        AppPrefs.setFreeSaveCount(main, freeSaves);
        screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Video to MP3");
        assertTrue(Host.until(() -> Host.shown(main, VideoSelectFragment.class) != null, 5));
        Host.idle(1);
        for (File v : videos) {
            int selected = AudioSelectManager2.getInstance().getSelectedCount();
            int toasts = ShadowToast.shownToastCount();
            Host.tapInRow(screen, v.getName().replace(".mp4", ""), R.id.ivSelect);
            assertTrue(Host.until(() -> AudioSelectManager2.getInstance().getSelectedCount() > selected
                    || ShadowToast.shownToastCount() > toasts, 10));
        }
        return Host.shown(main, VideoSelectFragment.class);
    }

    /** Taps extract, picks the format named in the format list and taps OK; returns the task screen. */
    private VideoExtractAudioFragment extractAs(String format) {
        Host.tap(main, R.id.tvExtract);
        assertTrue(Host.until(() -> Host.shown(main, SelectFormatFragment.class) != null, 10));
        View list = Host.shown(main, SelectFormatFragment.class).getView();
        Host.tapRow(list, format);
        list.findViewById(R.id.tvOk).performClick();
        assertTrue(Host.until(() -> Host.shown(main, VideoExtractAudioFragment.class) != null, 10));
        VideoExtractAudioFragment tasks = Host.shown(main, VideoExtractAudioFragment.class);
        assertTrue(Host.until(() -> tasks.audioItems.stream().allMatch(t -> t.endIndex >= 2), 30));
        return tasks;
    }

    /** The tests share one process: each starts with no selection and dialogs on its own activity, as a fresh process would. */
    @Before
    public void freshProcess() {
        AudioSelectManager2.getInstance().clearSelected();
        BaseDialog.cleanContext();
    }

    @Test
    public void extractsTheSoundOfEachSelectedVideoIntoAnMp3NamedAfterIt() throws Exception {
        File a = Host.mp3(new File(movies(), "clip1.mp4"), Host.sine(2, 44100, 2, 440), 44100, 2);
        File b = Host.mp3(new File(movies(), "clip2.mp4"), Host.sine(3, 44100, 2, 660), 44100, 2);
        open(2, a, b);
        VideoExtractAudioFragment tasks = extractAs("MP3");

        assertEquals(2, tasks.audioItems.size());
        double[] seconds = {2, 3};
        double[] freqs = {440, 660};
        for (int i = 0; i < 2; i++) {
            AudioSelection task = tasks.audioItems.get(i);
            assertEquals(2, task.endIndex);
            File out = new File(task.saveParam.outputPath);
            assertEquals(new File(AppPrefs.getSavePath(main), "clip" + (i + 1) + ".mp3"), out);
            short[] pcm = Host.mp3Samples(out);
            int frames = pcm.length / 2;
            assertEquals(seconds[i], frames / 44100.0, 0.1);
            assertEquals(freqs[i], Pick.frequency(pcm, 2, 44100, 4410, frames - 4410), 5);
        }
        assertTrue(Host.withText(tasks.getView(), "clip1.mp3") != null);
        assertTrue(Host.withText(tasks.getView(), main.getString(R.string.completed)) != null);
    }

    @Test
    public void aFormatTheEngineCannotWriteEndsEachTaskInItsErrorState() throws Exception {
        File a = Host.mp3(new File(movies(), "clip1.mp4"), Host.sine(2, 44100, 2, 440), 44100, 2);
        File b = Host.mp3(new File(movies(), "clip2.mp4"), Host.sine(2, 44100, 2, 660), 44100, 2);
        open(2, a, b);
        VideoExtractAudioFragment tasks = extractAs("AAC(M4A)");

        for (AudioSelection task : tasks.audioItems) {
            assertEquals(3, task.endIndex);
            assertTrue(task.saveParam.outputPath.endsWith(".m4a"));
            assertFalse(new File(task.saveParam.outputPath).exists());
        }
        assertTrue(Host.withText(tasks.getView(), main.getString(R.string.error)) != null);
    }

    @Test
    public void fewerFreeSavesThanVideosAsksToBuyProOrWatchAnAd() throws Exception {
        File a = Host.mp3(new File(movies(), "clip1.mp4"), Host.sine(1, 44100, 2, 440), 44100, 2);
        File b = Host.mp3(new File(movies(), "clip2.mp4"), Host.sine(1, 44100, 2, 660), 44100, 2);
        open(1, a, b);
        Host.tap(main, R.id.tvExtract);
        assertTrue(Host.until(() -> screen.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive) != null, 5));
        assertNull(Host.shown(main, SelectFormatFragment.class));
        TextView buy = screen.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals("Buy Pro", buy.getText().toString());
        assertEquals("Watch an ad", ((TextView) screen.findViewById(com.kongzue.dialogx.R.id.btn_selectNegative)).getText().toString());
        buy.performClick();
        Host.idle(0.5);
        assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoContainerTheEngineCannotReadIsNotSelected() throws Exception {
        File mp4 = new File(movies(), "movie.mp4");
        mp4.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(ByteBuffer.allocate(32).putInt(24).put("ftypisom".getBytes()).putInt(0x200)
                    .put("isommp41".getBytes()).putInt(8).put("mdat".getBytes()).array());
        }
        VideoSelectFragment select = open(2, mp4);
        Host.idle(0.5);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("unsupported container"));
        assertFalse(select.tvExtract.isEnabled());
    }
}
