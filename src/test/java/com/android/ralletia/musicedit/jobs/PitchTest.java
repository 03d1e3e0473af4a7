package com.android.ralletia.musicedit.jobs;

import android.os.Looper;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PitchTest {

    @Test
    public void savesTheToneTwiceAsFastAndAFifthHigher() throws Exception {
        Pick.network("WIFI");
        AudioPitchFragment screen = Pick.open("Pitch", AudioPitchFragment.class,
                Host.wav(new File(Host.music(), "tone.wav"), Host.sine(4, 44100, 1, 440), 44100, 1));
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

    @Test
    public void noSaveWithoutNetworkAndCancelLeavesNoFile() throws Exception {
        Pick.network(null);
        AudioPitchFragment screen = Pick.open("Pitch", AudioPitchFragment.class,
                Host.wav(new File(Host.music(), "long.wav"), Host.sine(120, 44100, 2, 440), 44100, 2));
        assertTrue(Host.until(() -> screen.tvSave.isEnabled(), 5));
        screen.seekBarPitch.setProgress(100);

        screen.tvSave.performClick();
        Host.idle(1);
        assertEquals(View.GONE, screen.rlSave.getVisibility());
        assertNull(screen.fallbackPlayer);

        Pick.network("WIFI");
        screen.tvSave.performClick();
        assertEquals(View.VISIBLE, screen.rlSave.getVisibility());
        assertTrue(Host.until(() -> screen.fallbackPlayer != null && screen.fallbackPlayer.isPlaying(), 5));
        shadowOf(Looper.getMainLooper()).idle();
        screen.tvCancel.performClick();
        assertTrue(Host.until(() -> screen.rlSave.getVisibility() == View.GONE, 5));
        Host.idle(3);
        assertFalse(new File(screen.outputPath).exists());
        assertNull(Host.shown(Pick.main, SaveResultFragment.class));
    }
}
