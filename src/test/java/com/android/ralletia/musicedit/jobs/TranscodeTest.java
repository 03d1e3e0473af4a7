package com.android.ralletia.musicedit.jobs;

import android.content.Intent;

import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.app.PayActivity;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.interfaces.BaseDialog;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A WeChat voice (.slk) picked for an edit goes to the transcoder. As a pro-only format its save needs Pro;
 * otherwise it runs once the ad (which never fills) has failed, and the engine stand-in, which reads WAV and MP3
 * only, reports the stream as unreadable.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscodeTest {

    @Test
    public void proOnlyFormatSaveIsRefusedForAnUnpaidUser() throws Exception {
        MainActivity main = pickVoice("Cut", true, "voice.slk");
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
        MainActivity main = pickVoice("Cut", false, "voice.slk");
        assertEquals(main.getString(R.string.this_file_need_transcode), Pick.answer(true));
        assertTrue(Host.until(() -> ShadowToast.showedToast(main.getString(R.string.transcode_fail)), 10));
        Host.idle(1);
        assertEquals(0, AudioSelectManager2.getInstance().getSelectedCount());
        assertEquals(1, AppPrefs.getFreeSaveCount(main));
        String[] saved = new File(AppPrefs.getSavePath(main), "transcode").list();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void twoFilesWithOneFreeSaveOfferAnAdWhoseFailureTranscodesNothing() throws Exception {
        MainActivity main = pickVoice("Merge", false, "voice.slk", "memo.slk");
        View screen = main.getWindow().getDecorView();
        String quota = String.format(main.getString(R.string.free_count_not_enough_to_multi_transcode_desc), 1, 2);
        assertTrue(Host.until(() -> Host.withText(screen, quota) != null, 5));
        Host.touch(screen, main.getString(R.string.watch_ad));
        assertTrue(Host.until(() -> ShadowToast.showedToast(main.getString(R.string.fail_load_reward_ad)), 5));
        assertEquals(1, AppPrefs.getFreeSaveCount(main));
        assertNull(Host.shown(main, AudioTranscodeFragment.class));
        assertNotNull(Host.shown(main, AudioSelectFragment.class));
    }

    /** Starts the program, ticks .slk recordings in the tool's picker (WeChat voice, type 9, made Pro-only or not) and taps Next. */
    private static MainActivity pickVoice(String tool, boolean proOnly, String... names) throws Exception {
        BaseDialog.cleanContext();
        Host.grantAll();
        com.android.ralletia.musicedit.manager.LocalAudioManager.audioByFolder.clear();
        MediaTable media = Host.media();
        for (String name : names) {
            File in = new File(Host.music(), name);
            Files.write(in.toPath(), "\u0002#!SILK_V3 not a stream the engine reads".getBytes(StandardCharsets.ISO_8859_1));
            media.add(in, 0);
        }
        MainActivity main = (MainActivity) StartApp.startToMain();
        AppConfigManager.getDecodeConfig(9).enableOnlyPro = proOnly;
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, tool);
        assertTrue(Host.until(() -> Host.shown(main, AudioSelectFragment.class) != null, 5));
        Host.idle(1);
        for (String name : names) {
            Host.until(() -> Host.withText(screen, name) != null, 10);
            Host.tapInRow(screen, name, R.id.ivSelect);
        }
        Host.tap(main, R.id.tvNextStep);
        return main;
    }
}
