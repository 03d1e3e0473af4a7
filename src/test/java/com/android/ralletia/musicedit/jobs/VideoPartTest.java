package com.android.ralletia.musicedit.jobs;

import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.VideoPartExtractFragment;
import com.android.ralletia.musicedit.ui.VideoSelectFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The video is made by the test and carries its sound as an MP3 stream, the one kind of stream the
 * engine stand-in reads.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPartTest {
    private static final int RATE = 44100;

    private static void drag(View bar, RectF handle, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = handle.centerY();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handle.centerX(), y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = handle.centerX() + (toX - handle.centerX()) * i / 10;
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, toX, y, 0));
        Host.idle(0.2);
    }

    @Test
    public void savesThePartSetOnTheRangeBarFromTheOneSelectedVideo() throws Exception {
        File video = Host.mp3(new File(new File(Host.music().getParentFile(), "Movies"), "clip.mp4"),
                Host.swell(4, RATE, 2), RATE, 2);
        Uri uri = Uri.parse("file:///" + video.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
        Host.grantAll();
        Host.media().add(video, 4000);
        MainActivity main = (MainActivity) StartApp.startToMain();
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Video to MP3");
        assertTrue(Host.until(() -> Host.shown(main, VideoSelectFragment.class) != null, 5));
        Host.idle(1);
        Host.tapInRow(screen, "clip", R.id.ivSelect);
        assertTrue(Host.until(() -> AudioSelectManager2.getInstance().getSelectedCount() == 1, 10));
        Host.tap(main, R.id.tvExtract);
        assertTrue(Host.until(() -> Host.shown(main, VideoPartExtractFragment.class) != null, 10));
        VideoPartExtractFragment part = Host.shown(main, VideoPartExtractFragment.class);
        assertTrue(Host.until(() -> part.videoPlayer.h(), 5));

        VideoRangeSelectionBar bar = part.viewWaveform;
        Host.draw(main);
        RectF left = bar.getLeftHandleRect();
        RectF right = bar.getRightHandleRect();
        float span = right.centerX() - left.centerX();
        drag(bar, right, left.centerX() + span * 0.6f);
        drag(bar, bar.getLeftHandleRect(), left.centerX() + span * 0.25f);
        long total = part.audioItem.getTotalDuration();
        long start = part.audioItem.getStartTime();
        assertEquals(bar.getLeftProgress() * total, start, total / 100.0);
        assertEquals(bar.getRightProgress() * total, part.audioItem.getEndTime(), total / 100.0);
        assertTrue(start > total / 10 && part.audioItem.getEndTime() < total * 7 / 10);

        part.viewEndTimeAdjust.timeText.performClick();
        Host.idle(0.5);
        List<WheelView> wheels = new ArrayList<>();
        wheels(screen, wheels);
        assertEquals(3, wheels.size());
        WheelView seconds = wheels.get(1);
        int three = -1;
        for (int i = 0; i < seconds.getAdapter().getItemsCount(); i++) {
            three = "3".equals(seconds.getAdapter().getItem(i)) ? i : three;
        }
        scroll(seconds, three - seconds.getCurrentItem());
        assertEquals("3", seconds.getAdapter().getItem(seconds.getCurrentItem()));
        long end = Long.parseLong((String) wheels.get(0).getAdapter().getItem(wheels.get(0).getCurrentItem())) * 60000000L
                + 3000000L + Long.parseLong((String) wheels.get(2).getAdapter().getItem(wheels.get(2).getCurrentItem())) * 1000L;
        screen.findViewWithTag("submit").performClick();
        Host.idle(0.5);
        assertEquals(end, part.audioItem.getEndTime());
        assertEquals(end, part.viewEndTimeAdjust.currentTime);

        File wav = Host.save(main, "WAV");
        assertEquals(new File(AppPrefs.getSavePath(main), "clip.wav"), wav);
        short[] source = Host.mp3Samples(video);
        short[] kept = Arrays.copyOfRange(source, (int) (start * RATE / 1000000) * 2, (int) (end * RATE / 1000000) * 2);
        short[] saved = Host.samples(wav);
        assertEquals(kept.length / 2, saved.length / 2, 1152);
        assertTrue(Host.bestCorrelation(saved, kept, 2, 3000) > 0.95);
        int tenth = RATE / 10 * 2;
        assertEquals(rms(kept, 0, tenth), rms(saved, 0, tenth), rms(kept, 0, tenth) * 0.05);
        assertEquals(rms(kept, kept.length - tenth, kept.length), rms(saved, saved.length - tenth, saved.length),
                rms(kept, kept.length - tenth, kept.length) * 0.05);
    }

    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView && v.isShown()) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Drags the wheel slowly by that many items (positive: on to later items) and lets it settle. */
    private static void scroll(WheelView wheel, int items) {
        float step = (float) ReflectionHelpers.callInstanceMethod(wheel, "getItemHeight");
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - items * step * i / 20, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y - items * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1550, MotionEvent.ACTION_UP, x, y - items * step, 0));
        Host.idle(0.5);
    }

    /** The tone's loudness over samples [from, to): it grows through the source, so it tells where a part came from. */
    private static double rms(short[] pcm, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += (double) pcm[i] * pcm[i];
        }
        return Math.sqrt(sum / (to - from));
    }
}
