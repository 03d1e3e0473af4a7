package com.android.ralletia.musicedit.jobs;

import android.content.Intent;

import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.app.PayActivity;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: a WeChat voice (.slk) picked for an edit goes to the transcoder. As a pro-only format its save needs Pro;
 * otherwise it runs once the ad (which never fills) has failed, and the engine stand-in, which reads WAV and MP3
 * only, reports the stream as unreadable.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscodeTest {

    @Test
    public void proOnlyFormatSaveIsRefusedForAnUnpaidUser() throws Exception {
        MainActivity main = pickVoice(true);
        assertEquals(main.getString(R.string.this_file_need_transcode), Pick.answer(true));
        assertTrue(Host.until(() -> Host.shown(main, AudioTranscodeFragment.class) != null, 5));
        Host.idle(1);

        Host.tap(main, R.id.tvSaveFiles);
        assertEquals(main.getString(R.string.have_not_vip), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void freeTranscodeRunsAfterTheAdFailsAndReportsAStreamItCannotRead() throws Exception {
        MainActivity main = pickVoice(false);
        assertEquals(main.getString(R.string.this_file_need_transcode), Pick.answer(true));
        assertTrue(Host.until(() -> ShadowToast.showedToast(main.getString(R.string.transcode_fail)), 10));
        Host.idle(1);
        assertEquals(0, AudioSelectManager2.getInstance().getSelectedCount());
        assertEquals(1, AppPrefs.getFreeSaveCount(main));
        String[] saved = new File(AppPrefs.getSavePath(main), "transcode").list();
        assertTrue(saved == null || saved.length == 0);
    }

    /** Starts the program, ticks a .slk recording in the Cut tool's picker (WeChat voice, type 9, made Pro-only or not) and taps Next. */
    private static MainActivity pickVoice(boolean proOnly) throws Exception {
        File in = new File(Host.music(), "voice.slk");
        Files.write(in.toPath(), "\u0002#!SILK_V3 not a stream the engine reads".getBytes(StandardCharsets.ISO_8859_1));
        Host.grantAll();
        com.android.ralletia.musicedit.manager.LocalAudioManager.audioByFolder.clear();
        Host.media().add(in, 0);
        MainActivity main = (MainActivity) StartApp.startToMain();
        AppConfigManager.getDecodeConfig(9).enableOnlyPro = proOnly;
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Cut");
        assertTrue(Host.until(() -> Host.shown(main, AudioSelectFragment.class) != null, 5));
        Host.idle(1);
        Host.tapInRow(screen, "voice.slk", R.id.ivSelect);
        Host.tap(main, R.id.tvNextStep);
        return main;
    }
}
