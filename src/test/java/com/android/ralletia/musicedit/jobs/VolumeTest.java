package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioVolumeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** A tone boosted to 250 %. */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    @Test
    public void scalesEverySample() throws Exception {
        short[] pcm = Host.sine(3, 44100, 2, 440);
        AudioVolumeFragment screen = Pick.open("Volume booster", AudioVolumeFragment.class,
                Host.wav(new File(Host.music(), "tone.wav"), pcm, 44100, 2));
        assertEquals(100, screen.seekBarVolume.getProgress());
        screen.seekBarVolume.setProgress(250);
        screen.onStopTrackingTouch(screen.seekBarVolume);

        short[] got = Host.samples(Host.save(Pick.main, "WAV"));
        assertEquals(pcm.length, got.length);
        for (int i = 0; i < got.length; i++) {
            assertEquals("sample " + i, pcm[i] * 2.5, got[i], 1);
        }
    }
}
