package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioMixFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Two files played together, as long as the longest and then as the shortest. */
@RunWith(RobolectricTestRunner.class)
public class MixTest {
    private static final int RATE = 44100;

    @Test
    public void mixSumsTheFiles() throws Exception {
        short[] a = half(Host.swell(2, RATE, 2));
        short[] b = half(Host.sine(3, RATE, 2, 660));
        MainActivity main = Host.openTool("Mix", Host.wav(new File(Host.music(), "a.wav"), a, RATE, 2),
                Host.wav(new File(Host.music(), "b.wav"), b, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioMixFragment.class) != null, 5));
        Host.idle(0.5);
        assertTrue(Host.shown(main, AudioMixFragment.class).rbLongest.isChecked());

        short[] longest = Host.samples(Host.save(main, "WAV"));
        assertEquals(b.length, longest.length);
        for (int i = 0; i < longest.length; i++) {
            assertEquals((i < a.length ? a[i] : 0) + b[i], longest[i], 1);
        }

        Host.tap(main, R.id.rbShort);
        short[] shortest = Host.samples(Host.save(main, "WAV"));
        assertEquals(a.length, shortest.length);
        for (int i = 0; i < shortest.length; i++) {
            assertEquals(a[i] + b[i], shortest[i], 1);
        }
    }

    @Test
    public void oneFileIsTooFewToMix() throws Exception {
        MainActivity main = Host.openTool("Mix", Host.wav(new File(Host.music(), "a.wav"), Host.sine(1, RATE, 2, 440), RATE, 2));
        assertEquals(main.getString(R.string.at_least_two_audio), ShadowToast.getTextOfLatestToast());
        assertNotNull(Host.shown(main, AudioSelectFragment.class));
        assertNull(Host.shown(main, AudioMixFragment.class));
    }

    private static short[] half(short[] pcm) {
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] /= 2;
        }
        return pcm;
    }
}
