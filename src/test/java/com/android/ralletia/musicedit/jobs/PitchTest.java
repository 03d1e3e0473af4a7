package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PitchTest {

    @Test
    public void savesTheToneTwiceAsFastAndAFifthHigher() throws Exception {
        Host.grantAll();
        Pick.network("WIFI");
        File in = Host.wav(new File(Host.music(), "tone.wav"), Host.sine(4, 44100, 1, 440), 44100, 1);
        Host.media().add(in, 4000);
        AudioPitchFragment screen = Pick.open("Pitch", AudioPitchFragment.class, "tone.wav");
        assertTrue(Host.until(() -> screen.tvSave.isEnabled(), 5));

        screen.seekBarSpeed.setProgress(19);
        screen.onStopTrackingTouch(screen.seekBarSpeed);
        screen.seekBarPitch.setProgress(100);
        screen.onStopTrackingTouch(screen.seekBarPitch);
        screen.tvSave.performClick();

        File out = Pick.result(20);
        assertEquals("tone_changer.wav", out.getName());
        short[] pcm = Host.samples(out);
        assertEquals(2 * 44100, pcm.length, 441);
        assertEquals(660, Pick.frequency(pcm, 1, 44100, 22050, 66150), 10);
    }
}
