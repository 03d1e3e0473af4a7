package com.android.ralletia.musicedit.jobs;

import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.loader.WaveformLoader;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioSaveSelectFmtFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SaveProgressFragment;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tone cut to seconds 1 to 3 and saved as WAV, MP3 and AAC; the middle removed; speed and pitch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CutTest {
    private static final int RATE = 44100;

    @Test
    public void cutKeepsTheRangeAndSavesIt() throws Exception {
        short[] pcm = Host.swell(5, RATE, 2);
        MainActivity main = Host.openTool("Cut", Host.wav(new File(Host.music(), "tone.wav"), pcm, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        AudioCutFragment cut = Host.shown(main, AudioCutFragment.class);
        Host.idle(0.5);

        Host.draw(main);
        assertTrue(Host.until(() -> cut.viewWaveform.waveformData.length > 0, 5));
        assertTrue(Host.correlation(envelope(pcm, 2, RATE / 100), waveform(cut.viewWaveform.waveformData)) > 0.99);

        assertTrue(cut.audioPlayer.isPlaying());
        cut.ivPlayPause.performClick();
        Host.idle(0.2);
        assertFalse(cut.audioPlayer.isPlaying());

        Host.press(cut.viewStartTimeAdjust.incButton, 10);
        Host.press(cut.viewEndTimeAdjust.decButton, 20);
        short[] kept = java.util.Arrays.copyOfRange(pcm, RATE * 2, RATE * 3 * 2);

        File wav = Host.save(main, "WAV");
        assertArrayEquals(kept, Host.samples(wav));

        File mp3 = Host.save(main, "MP3");
        short[] decoded = Host.mp3Samples(mp3);
        // An MP3 adds the encoder's delay and pads its last frame: at most 3 frames of 1152.
        int frames = decoded.length / 2;
        assertTrue(frames >= 2 * RATE && frames <= 2 * RATE + 3 * 1152);
        assertTrue(Host.bestCorrelation(kept, decoded, 2, 3000) > 0.95);

        Host.tap(main, R.id.tvSave);
        AudioSaveSelectFmtFragment fmt = Host.shown(main, AudioSaveSelectFmtFragment.class);
        Host.choose(fmt.spinnerFormat, "AAC(M4A)");
        Host.tap(main, R.id.tvOk);
        assertTrue(Host.until(() -> Host.shown(main, SaveProgressFragment.class) != null
                && Host.shown(main, SaveProgressFragment.class).layout_retry.getVisibility() == View.VISIBLE, 20));
        assertNull(Host.shown(main, SaveResultFragment.class));
    }

    @Test
    public void aWaveformAskedForAgainWhileItDecodesReachesBothViews() throws Exception {
        StartApp.startToMain();
        String path = Host.wav(new File(Host.music(), "twice.wav"), Host.swell(2, RATE, 2), RATE, 2).getAbsolutePath();
        byte[][] got = new byte[2][];
        for (int i = 0; i < 2; i++) {
            final int view = i;
            WaveformLoader.getWaveform(path, 0, 2000, new WaveformLoader.WaveformCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(byte[] data) {
                    got[view] = data;
                }
            });
        }
        assertTrue(Host.until(() -> got[0] != null && got[1] != null, 5));
        assertArrayEquals(got[0], got[1]);
    }

    @Test
    public void trimMiddleRemovesTheRangeAndRefusesAnEmptyOutput() throws Exception {
        short[] pcm = Host.swell(5, RATE, 2);
        MainActivity main = Host.openTool("Cut", Host.wav(new File(Host.music(), "tone.wav"), pcm, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        AudioCutFragment cut = Host.shown(main, AudioCutFragment.class);
        Host.idle(0.5);

        cut.layout_trim_middle.performClick();
        Host.idle(0.2);
        Host.tap(main, R.id.tvSave);
        assertEquals(main.getString(R.string.please_select_save_region), ShadowToast.getTextOfLatestToast());
        assertNull(Host.shown(main, AudioSaveSelectFmtFragment.class));

        Host.press(cut.viewStartTimeAdjust.incButton, 10);
        Host.press(cut.viewEndTimeAdjust.decButton, 20);
        cut.seekBarVolume.setProgress(50);
        short[] out = Host.samples(Host.save(main, "WAV"));
        assertEquals(3 * RATE * 2, out.length);
        for (int i = 0; i < out.length; i++) {
            int from = i < RATE * 2 ? i : i + 2 * RATE * 2;
            assertEquals(pcm[from] * 0.5, out[i], 1);
        }
    }

    @Test
    public void speedShortensAndPitchRaisesTheTone() throws Exception {
        MainActivity main = Host.openTool("Cut", Host.wav(new File(Host.music(), "a440.wav"), Host.sine(4, RATE, 2, 440), RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        AudioCutFragment cut = Host.shown(main, AudioCutFragment.class);
        Host.idle(0.5);

        cut.seekBarSpeed.setProgress(19);
        short[] fast = Host.samples(Host.save(main, "WAV"));
        assertEquals(2 * RATE, fast.length / 2, 2);
        assertEquals(440, Pick.frequency(fast, 2, RATE, RATE / 10, fast.length / 2 - RATE / 10), 10);

        Host.tap(main, R.id.ivResetSpeed);
        cut.seekBarPitch.setProgress(150);
        short[] high = Host.samples(Host.save(main, "WAV"));
        assertEquals(4 * RATE, high.length / 2, 2);
        assertEquals(880, Pick.frequency(high, 2, RATE, RATE / 10, high.length / 2 - RATE / 10), 20);

        Host.tap(main, R.id.ivResetPitch);
        assertEquals(50, cut.seekBarPitch.getProgress());
        assertEquals(1.0, cut.audioItem.getPitch(), 0.01);
    }

    /** The peak of each window of frames of the interleaved samples. */
    private static double[] envelope(short[] pcm, int channels, int window) {
        double[] out = new double[pcm.length / channels / window];
        for (int i = 0; i < out.length * window * channels; i++) {
            out[i / channels / window] = Math.max(out[i / channels / window], Math.abs(pcm[i]));
        }
        return out;
    }

    private static double[] waveform(byte[] bytes) {
        double[] out = new double[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = Math.abs((bytes[i] & 0xFF) - 128);
        }
        return out;
    }
}
