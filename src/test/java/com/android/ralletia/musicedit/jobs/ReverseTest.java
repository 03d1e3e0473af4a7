package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** The picked file played backwards, saved straight from the picker. */
@RunWith(RobolectricTestRunner.class)
public class ReverseTest {
    private static final int RATE = 44100;

    @Test
    public void reverseSavesTheFileBackwards() throws Exception {
        short[] pcm = Host.swell(2, RATE, 2);
        pcm[0] = 1000;
        MainActivity main = Host.openTool("Reverse", Host.wav(new File(Host.music(), "tone.wav"), pcm, RATE, 2));
        File out = Host.saveAs(main, "WAV");
        assertEquals("tone_reverse.wav", out.getName());
        short[] back = Host.samples(out);
        assertEquals(pcm.length, back.length);
        for (int i = 0; i < pcm.length; i += 2) {
            assertEquals(pcm[pcm.length - 2 - i], back[i]);
            assertEquals(pcm[pcm.length - 1 - i], back[i + 1]);
        }
    }
}
