package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioFadeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** A 6 s tone faded in over 2 s and out over 1 s. */
@RunWith(RobolectricTestRunner.class)
public class FadeTest {
    private static final int RATE = 44100;

    @Test
    public void rampsTheStartAndTheEnd() throws Exception {
        short[] pcm = Host.sine(6, RATE, 1, 440);
        AudioFadeFragment screen = Pick.open("Fade in Fade out", AudioFadeFragment.class,
                Host.wav(new File(Host.music(), "tone.wav"), pcm, RATE, 1));
        assertEquals(3, screen.seekBarFadeIn.getMax());
        screen.seekBarFadeIn.setProgress(2);
        screen.onStopTrackingTouch(screen.seekBarFadeIn);
        screen.seekBarFadeOut.setProgress(1);
        screen.onStopTrackingTouch(screen.seekBarFadeOut);

        File out = Host.save(Pick.main, "WAV");
        assertEquals("tone_fade.wav", out.getName());
        short[] got = Host.samples(out);
        assertEquals(pcm.length, got.length);
        for (int i = 0; i < got.length; i++) {
            double gain = Math.min(1, Math.min(i / (2.0 * RATE), (got.length - 1 - i) / (1.0 * RATE)));
            assertEquals("sample " + i, pcm[i] * gain, got[i], 12000 * 0.01);
        }
    }
}
