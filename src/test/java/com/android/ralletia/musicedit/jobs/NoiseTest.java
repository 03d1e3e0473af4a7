package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioNoiseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hum at 100 Hz and a hiss at 8 kHz around a 1 kHz tone, filtered to 500 Hz - 3 kHz. */
@RunWith(RobolectricTestRunner.class)
public class NoiseTest {
    private static final int RATE = 44100;

    @Test
    public void keepsTheBandBetweenTheCutoffs() throws Exception {
        short[] pcm = Pick.tones(3, RATE, 1, 100, 1000, 8000);
        AudioNoiseFragment screen = Pick.open("Noise remove", AudioNoiseFragment.class,
                Host.wav(new File(Host.music(), "noisy.wav"), pcm, RATE, 1));
        assertEquals(4000, screen.audioItem.getLowPass());
        assertEquals(300, screen.audioItem.getHighPass());
        screen.seekBarLowPass.setProgress(300);
        screen.onStopTrackingTouch(screen.seekBarLowPass);
        screen.seekBarHighPass.setProgress(50);
        screen.onStopTrackingTouch(screen.seekBarHighPass);

        File out = Host.save(Pick.main, "WAV");
        assertEquals("noisy_noise.wav", out.getName());
        short[] got = Host.samples(out);
        assertEquals(pcm.length, got.length);
        for (double[] f : new double[][]{{100, 0.01}, {8000, 0.05}}) {
            double kept = Pick.energy(got, 1, RATE, f[0]) / Pick.energy(pcm, 1, RATE, f[0]);
            assertTrue(f[0] + " Hz kept " + kept, kept < f[1]);
        }
        assertTrue(Pick.energy(got, 1, RATE, 1000) / Pick.energy(pcm, 1, RATE, 1000) > 0.7);
    }
}
