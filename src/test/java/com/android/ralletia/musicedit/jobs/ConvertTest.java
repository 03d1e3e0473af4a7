package com.android.ralletia.musicedit.jobs;

import android.view.View;

import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.interfaces.BaseDialog;

import app.audioutil.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A WAV converted to the MP3 picked in the format list; the network and free-save checks before it. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private static final int RATE = 44100;

    @Before
    public void freshProcess() {
        BaseDialog.cleanContext();
    }

    @Test
    public void convertWritesThePickedFormat() throws Exception {
        short[] pcm = Host.swell(2, RATE, 2);
        Pick.network("WIFI");
        MainActivity main = Host.openTool("Convert", Host.wav(new File(Host.music(), "song.wav"), pcm, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, SelectFormatFragment.class) != null, 5));
        View list = Host.shown(main, SelectFormatFragment.class).getView();
        Host.tapRow(list, "MP3");
        list.findViewById(R.id.tvOk).performClick();
        assertTrue(Host.until(() -> Host.shown(main, AudioConvertFragment.class) != null, 5));
        AudioConvertFragment convert = Host.shown(main, AudioConvertFragment.class);
        assertTrue(Host.until(() -> !convert.taskList.isEmpty() && convert.taskList.get(0).endIndex == 2, 30));

        assertEquals(1, convert.taskList.size());
        File out = new File(convert.taskList.get(0).saveParam.outputPath);
        assertEquals("song.mp3", out.getName());
        assertNotNull(Host.withText(convert.getView(), "song.mp3"));
        assertNotNull(Host.withText(convert.getView(), main.getString(R.string.completed)));
        short[] decoded = Host.mp3Samples(out);
        assertTrue(decoded.length >= pcm.length && decoded.length <= pcm.length + 3 * 1152 * 2);
        assertTrue(Host.bestCorrelation(pcm, decoded, 2, 3000) > 0.95);
    }

    @Test
    public void backWhileConvertingAsksThenCancelsTheSave() throws Exception {
        Pick.network("WIFI");
        MainActivity main = Host.openTool("Convert", Host.wav(new File(Host.music(), "long.wav"), Host.swell(60, RATE, 2), RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, SelectFormatFragment.class) != null, 5));
        View list = Host.shown(main, SelectFormatFragment.class).getView();
        Host.tapRow(list, "MP3");
        list.findViewById(R.id.tvOk).performClick();
        assertTrue(Host.until(() -> AudioSaver.getInstance().isSaving(), 10));
        AudioConvertFragment convert = Host.shown(main, AudioConvertFragment.class);
        File out = new File(convert.taskList.get(0).saveParam.outputPath);

        Host.tap(main, R.id.ivTitleBack);
        assertNotNull(Host.shown(main, AudioConvertFragment.class));
        Host.touch(main.getWindow().getDecorView(), main.getString(R.string.general_confirm));
        assertTrue(Host.until(() -> Host.shown(main, AudioConvertFragment.class) == null, 5));
        Host.idle(3);
        assertFalse(AudioSaver.getInstance().isSaving());
        assertTrue(convert.taskList.get(0).endIndex != 2);
        assertFalse(out.exists());
    }

    @Test
    public void convertNeedsTheNetworkAndAFreeSavePerFile() throws Exception {
        Pick.network(null);
        MainActivity main = Host.openTool("Convert", Host.wav(new File(Host.music(), "a.wav"), Host.sine(1, RATE, 2, 440), RATE, 2),
                Host.wav(new File(Host.music(), "b.wav"), Host.sine(1, RATE, 2, 660), RATE, 2));
        View screen = main.getWindow().getDecorView();
        assertTrue(Host.until(() -> Host.withText(screen, main.getString(R.string.data_load_fail_please_open_network)) != null, 5));
        assertNull(Host.shown(main, SelectFormatFragment.class));

        Pick.network("WIFI");
        BaseDialog.cleanContext();
        Host.tap(main, R.id.tvNextStep);
        String quota = String.format(main.getString(R.string.free_count_not_enough_to_multi_format_convert_desc), 1, 2);
        assertTrue(Host.until(() -> Host.withText(screen, quota) != null, 5));
        assertNull(Host.shown(main, SelectFormatFragment.class));

        // Watching the ad, which never fills, says so and converts nothing.
        Host.touch(screen, main.getString(R.string.watch_ad));
        assertTrue(Host.until(() -> ShadowToast.showedToast(main.getString(R.string.fail_load_reward_ad)), 5));
        assertFalse(main.isFinishing());
        assertEquals(1, AppPrefs.getFreeSaveCount(main));
        assertNull(Host.shown(main, SelectFormatFragment.class));
        assertNull(Host.shown(main, AudioConvertFragment.class));
    }
}
