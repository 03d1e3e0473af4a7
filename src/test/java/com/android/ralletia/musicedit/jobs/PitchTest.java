package com.android.ralletia.musicedit.jobs;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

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
        View window = screen.requireActivity().getWindow().getDecorView();
        String loading = screen.getString(R.string.loading);
        assertTrue(Host.until(() -> Host.withText(window, loading) == null, 5));

        slide(screen.seekBarSpeed, 19);
        slide(screen.seekBarPitch, 100);
        assertEquals(19, screen.seekBarSpeed.getProgress());
        assertEquals(100, screen.seekBarPitch.getProgress());
        finger(screen.tvSave, screen.tvSave.getWidth() / 2f);

        File out = Pick.result(20);
        assertTrue(Host.until(() -> Host.withText(window, loading) == null, 5));
        assertEquals("tone_changer.wav", out.getName());
        short[] pcm = Host.samples(out);
        assertEquals(2 * 44100, pcm.length, 441);
        assertEquals(660, Pick.frequency(pcm, 1, 44100, 22050, 66150), 10);
    }

    /** Drags a finger along the bar to where it reads progress. */
    private static void slide(SeekBar bar, int progress) {
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        finger(bar, bar.getPaddingLeft() + track * progress / (float) bar.getMax());
    }

    /** A finger put down on the middle of view and lifted at x in it, through the window, so what covers the view takes it. */
    private static void finger(View view, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + x, y, 0));
        Host.idle(0.3);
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
