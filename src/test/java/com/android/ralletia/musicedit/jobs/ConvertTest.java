package com.android.ralletia.musicedit.jobs;

import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J6: a WAV converted to the MP3 picked in the format list. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private static final int RATE = 44100;

    @Test
    public void convertWritesThePickedFormat() throws Exception {
        short[] pcm = Host.swell(2, RATE, 2);
        Host.online();
        MainActivity main = Host.openTool("Convert", Host.wav(new File(Host.music(), "song.wav"), pcm, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, SelectFormatFragment.class) != null, 5));
        View list = Host.shown(main, SelectFormatFragment.class).getView();
        Host.tapRow(list, "MP3");
        list.findViewById(R.id.tvOk).performClick();
        assertTrue(Host.until(() -> Host.shown(main, AudioConvertFragment.class) != null, 5));
        AudioConvertFragment convert = Host.shown(main, AudioConvertFragment.class);
        boolean ok = Host.until(() -> !convert.taskList.isEmpty() && convert.taskList.get(0).endIndex == 2, 30);
        System.out.println("TASKS " + convert.taskList.size() + " " + com.android.ralletia.musicedit.manager.AudioTaskManager.getInstance().tasks.size() + " " + new com.google.gson.Gson().toJson(com.android.ralletia.musicedit.manager.AudioTaskManager.getInstance().tasks));
        assertTrue(ok);

        File out = new File(convert.taskList.get(0).saveParam.outputPath);
        assertEquals("song.mp3", out.getName());
        short[] decoded = Host.mp3Samples(out);
        assertTrue(decoded.length >= pcm.length && decoded.length <= pcm.length + 3 * 1152 * 2);
        assertTrue(Host.bestCorrelation(pcm, decoded, 2, 3000) > 0.95);
    }
}
