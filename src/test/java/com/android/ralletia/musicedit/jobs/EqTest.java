package com.android.ralletia.musicedit.jobs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioEqFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tones at 60 Hz, 910 Hz and 14 kHz through the Rock preset, then through bands set by hand. */
@RunWith(RobolectricTestRunner.class)
public class EqTest {
    private static final int RATE = 44100;

    @Test
    public void presetAndBandsShapeTheSpectrum() throws Exception {
        short[] pcm = Pick.tones(3, RATE, 1, 60, 910, 14000);
        AudioEqFragment screen = Pick.open("Equalizer", AudioEqFragment.class,
                Host.wav(new File(Host.music(), "tones.wav"), pcm, RATE, 1));

        Host.tapRow(screen.rvVoice, "Rock");
        File rock = Host.save(Pick.main, "WAV");
        assertEquals("tones_eq.wav", rock.getName());
        short[] got = Host.samples(rock);
        assertEquals(pcm.length, got.length);
        assertEquals(5, gainDb(pcm, got, 60), 1.5);
        assertEquals(5, gainDb(pcm, got, 14000), 1.5);

        drag(band(screen, 0), -12);
        drag(band(screen, 4), 6);
        got = Host.samples(Host.save(Pick.main, "WAV"));
        assertTrue(gainDb(pcm, got, 60) < -9);
        assertEquals(6, gainDb(pcm, got, 14000), 1.5);
    }

    private static double gainDb(short[] before, short[] after, double freq) {
        return 10 * Math.log10(Pick.energy(after, 1, RATE, freq) / Pick.energy(before, 1, RATE, freq));
    }

    private static RangeSeekBar band(AudioEqFragment screen, int index) {
        View row = screen.rvMoreEffect.findViewHolderForAdapterPosition(index).itemView;
        return row.findViewById(R.id.seekBar);
    }

    /** A touch on the standing seek bar at the height of gain dB (-15 at the bottom, 15 at the top), released there. */
    private static void drag(RangeSeekBar bar, float gain) {
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float top = bar.getPaddingTop() + r;
        float bottom = bar.getHeight() - bar.getPaddingBottom() - r;
        float y = bottom - (bottom - top) * (gain + 15) / 30;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        Host.idle(0.2);
    }
}
