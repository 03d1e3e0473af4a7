package com.android.ralletia.musicedit.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.ui.*;
import com.android.ralletia.musicedit.util.FragmentRoute;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.HotAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.ItemDataHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens that no tile reaches open, through the router's own branches for their codes where it has them. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {
    @After
    public void close() {
        StartApp.close();
    }

    @Test
    public void eachUnroutedScreenOpens() throws Exception {
        Host.grantAll();
        LocalAudioManager.audioByFolder.clear();
        AudioSelectManager2.getInstance().clearSelected();
        AudioSelectManager.getInstance().clear();
        File a = Host.wav(new File(Host.music(), "a.wav"), Host.swell(2, 44100, 2), 44100, 2);
        File b = Host.wav(new File(Host.music(), "b.wav"), Host.swell(3, 44100, 2), 44100, 2);
        MediaTable media = Host.media();
        media.add(a, 2000);
        media.add(b, 3000);
        MainActivity main = (MainActivity) StartApp.startToMain();
        // The blank screen saves silence of the length its wheels show once one is turned.
        AudioBlankFragment blank = route(main, 10, AudioBlankFragment.class);
        assertEquals(View.INVISIBLE, blank.tvSave.getVisibility());
        drag(blank.wheelViewSecond, -blank.wheelViewSecond.getHeight() / 2f);
        assertEquals(View.VISIBLE, blank.tvSave.getVisibility());
        File wav = Host.save(main, "WAV");
        short[] silence = Host.samples(wav);
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int frames = (int) (blank.getSelectedDurationUs() * header.getInt(24) / 1000000);
        assertEquals(frames * header.getShort(22), silence.length, 2 * 441);
        assertTrue(silence.length > 0 && silence[0] == 0 && silence[silence.length - 1] == 0);
        route(main, 22, VideoExtractFragment.class);
        route(main, 21, AudioMultiMixFragment.class, a, b);
        route(main, 23, AudioSeparateFragment.class, a);
        route(main, 25, AudioMultiSplitFragment.class, a);
        route(main, 26, SpeechToTextFragment.class, a);
        while (main.getSupportFragmentManager().popBackStackImmediate()) {
            Host.idle(0.2);
        }
        // The old reverse screen saves the last pick at once and hands over to the result screen.
        FragmentRoute.openFragment(main, AudioReverseFragment.class, new Bundle());
        assertEquals("a_reverse.mp3", Host.results(main)[0].getName());
        // The cloud voices' screen opens on a kept speaker list; it has no endpoint to fetch one.
        AppPrefs.putString2(main, "mSpeakerList", "{\"speakerBeanList\":[{\"speakerName\":\"Ann\",\"moodList\":[{\"motionName\":\"calm\"}]}]}");
        for (Class<? extends Fragment> screen : new Class[]{AudioEffectFragment.class,
                TTSFragment.class, MineFragment.class, ReportFragment.class, AgreementFragment.class, MyVideoFragment.class}) {
            FragmentRoute.openFragment(main, screen, new Bundle());
            Host.idle(1);
            assertNotNull(screen.getSimpleName(), Host.shown(main, screen));
        }
        Intent intent = new Intent(main, SaveResultActivity.class).putExtra("KEY_AUDIO_SAVE_PATH", a.getPath());
        SaveResultActivity result = (SaveResultActivity) StartApp.start(intent);
        assertTrue(result.tvPath.getText().toString().contains(a.getPath()));
    }

    /** Runs the router's branch for code, ticks the files in the picker and taps Next, as a tile of that code would. */
    private static <T extends Fragment> T route(MainActivity main, int code, Class<T> screen, File... files) {
        while (main.getSupportFragmentManager().popBackStackImmediate()) {
            Host.idle(0.2);
        }
        HotAdapter.HotItem item = new HotAdapter.HotItem();
        item.type = code;
        ItemDataHelper.jumpToFunction(main, item);
        Host.idle(0.5);
        View window = main.getWindow().getDecorView();
        for (File f : files) {
            Host.until(() -> Host.withText(window, f.getName()) != null, 10);
            Host.tapInRow(window, f.getName(), R.id.ivSelect);
        }
        if (files.length > 0) {
            Host.tap(main, R.id.tvNextStep);
        }
        Host.idle(1);
        assertNotNull(screen.getSimpleName(), Host.shown(main, screen));
        return Host.shown(main, screen);
    }

    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.idle(1);
    }
}
