package com.android.ralletia.musicedit.jobs;

import android.os.Looper;
import android.view.View;

import com.android.ralletia.musicedit.FModUtil;
import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.android.ralletia.musicedit.ui.VoiceChangerFragment;

import app.audioutil.AppPrefs;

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
public class VoiceChangerTest {

    @Test
    public void savesTheLittleGirlVoiceAndUsesAFreeSave() throws Exception {
        Pick.network("WIFI");
        VoiceChangerFragment screen = Pick.open("Voice changer", VoiceChangerFragment.class,
                Host.wav(new File(Host.music(), "voice.wav"), Host.sine(3, 44100, 1, 400), 44100, 1));
        int free = AppPrefs.getFreeSaveCount(screen.requireContext());

        Host.tapRow(screen.requireView(), "Little girl");
        assertEquals(1, screen.soundType);
        screen.tvSave.performClick();

        File out = Pick.result(20);
        assertEquals("voice_changer.wav", out.getName());
        short[] pcm = Host.samples(out);
        assertEquals(3 * 44100, pcm.length, 441);
        assertEquals(560, Pick.frequency(pcm, 1, 44100, 22050, 110250), 10);
        assertEquals(free - 1, AppPrefs.getFreeSaveCount(screen.requireContext()));
    }

    @Test
    public void noSaveWithoutNetworkOrFreeSavesAndCancelDropsThePartialFile() throws Exception {
        Pick.network("VPN");
        VoiceChangerFragment screen = Pick.open("Voice changer", VoiceChangerFragment.class,
                Host.wav(new File(Host.music(), "long.wav"), Host.sine(120, 44100, 2, 400), 44100, 2));
        File out = new File(AppPrefs.getSavePath(screen.requireContext()), "long_changer.wav");

        screen.tvSave.performClick();
        Host.idle(1);
        assertEquals(View.GONE, screen.rlSave.getVisibility());

        Pick.network("WIFI");
        AppPrefs.setFreeSaveCount(screen.requireContext(), 0);
        screen.tvSave.performClick();
        Host.idle(1);
        assertEquals(View.GONE, screen.rlSave.getVisibility());

        AppPrefs.setFreeSaveCount(screen.requireContext(), 1);
        screen.tvSave.performClick();
        assertTrue(Host.until(() -> FModUtil.native_getState() == 1, 5));
        assertEquals(View.VISIBLE, screen.rlSave.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        screen.tvCancel.performClick();
        assertTrue(Host.until(() -> FModUtil.native_getState() == 4, 20));
        Host.idle(1);
        assertEquals(View.GONE, screen.rlSave.getVisibility());
        assertFalse(out.exists());
        assertNull(Host.shown(Pick.main, SaveResultFragment.class));
        assertEquals(1, AppPrefs.getFreeSaveCount(screen.requireContext()));
        assertTrue(screen.tvSave.isEnabled());
    }
}
