package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.MainActivity;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A mono file saved in two channels straight from the picker, in the format the screen offers. */
@RunWith(RobolectricTestRunner.class)
public class StereoTest {
    private static final int RATE = 44100;

    @Test
    public void toStereoWritesTwoChannels() throws Exception {
        short[] mono = Host.swell(2, RATE, 1);
        MainActivity main = Host.openTool("To stereo", Host.wav(new File(Host.music(), "voice.wav"), mono, RATE, 1));
        File out = Host.saveAs(main, null);
        assertTrue(out.getName().startsWith("voice_") && out.getName().endsWith(".mp3"));
        try (FileInputStream in = new FileInputStream(out)) {
            Header header = new Bitstream(in).readFrame();
            assertNotEquals(Header.SINGLE_CHANNEL, header.mode());
        }
        short[] stereo = Host.mp3Samples(out);
        short[] left = new short[stereo.length / 2];
        short[] right = new short[stereo.length / 2];
        for (int i = 0; i < left.length; i++) {
            left[i] = stereo[2 * i];
            right[i] = stereo[2 * i + 1];
        }
        assertTrue(Host.bestCorrelation(mono, left, 1, 3000) > 0.95);
        assertTrue(Host.bestCorrelation(mono, right, 1, 3000) > 0.95);
    }
}
