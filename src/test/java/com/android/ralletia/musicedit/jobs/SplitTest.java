package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioSplitFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A 5 s file split in two at the playhead, set to 2 s. */
@RunWith(RobolectricTestRunner.class)
public class SplitTest {
    private static final int RATE = 44100;

    @Test
    public void splitWritesBothParts() throws Exception {
        short[] pcm = Host.swell(5, RATE, 2);
        MainActivity main = Host.openTool("Split", Host.wav(new File(Host.music(), "song.wav"), pcm, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioSplitFragment.class) != null, 5));
        AudioSplitFragment split = Host.shown(main, AudioSplitFragment.class);
        Host.idle(0.5);
        split.ivPlayPause.performClick();
        Host.idle(0.2);
        assertFalse(split.audioPlayer.isPlaying());
        Host.press(split.timeAdjustView.decButton, 60);
        Host.press(split.timeAdjustView.incButton, 20);
        assertEquals(2000000, split.audioPlayer.getPosition());

        Host.tap(main, R.id.tvSave);
        File[] parts = Host.results(main);
        assertEquals(2, parts.length);
        assertEquals("song_split_1.mp3", parts[0].getName());
        assertEquals("song_split_2.mp3", parts[1].getName());
        check(Arrays.copyOfRange(pcm, 0, 2 * RATE * 2), Host.mp3Samples(parts[0]));
        check(Arrays.copyOfRange(pcm, 2 * RATE * 2, pcm.length), Host.mp3Samples(parts[1]));
    }

    /** The decoded MP3 has the part's length (plus the encoder's delay and padding) and its samples. */
    private static void check(short[] part, short[] decoded) {
        assertTrue(decoded.length >= part.length && decoded.length <= part.length + 3 * 1152 * 2);
        assertTrue(Host.bestCorrelation(part, decoded, 2, 3000) > 0.95);
    }
}
