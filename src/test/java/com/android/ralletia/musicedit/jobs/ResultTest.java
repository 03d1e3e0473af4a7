package com.android.ralletia.musicedit.jobs;

import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioFadeFragment;
import com.android.ralletia.musicedit.ui.AudioItemBaseFragment;
import com.android.ralletia.musicedit.ui.AudioVolumeFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.RenameFragment;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.android.ralletia.musicedit.ui.VoiceChangerFragment;
import com.android.ralletia.musicedit.util.FragmentRoute;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.audioutil.AppPrefs;
import event.RateEvent;
import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen a save opens, on a file the test made in the save folder. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private MainActivity main;
    private MediaTable media;
    private File out;
    private Uri row;

    @Before
    public void saved() throws Exception {
        Host.grantAll();
        media = Host.media();
        main = (MainActivity) StartApp.startToMain();
        out = Host.wav(new File(AppPrefs.getSavePath(main), "tone_cut.wav"), Host.sine(3, 44100, 2, 440), 44100, 2);
        row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media.add(out, 3000));
    }

    @After
    public void close() {
        StartApp.close();
    }

    /** Opens the screen as the save chain does when a save ends. */
    private SaveResultFragment open(String savePath) {
        FragmentRoute.addAudioResultFragment(main, savePath);
        assertTrue(Host.until(() -> Host.shown(main, SaveResultFragment.class) != null, 5));
        Host.idle(0.5);
        return Host.shown(main, SaveResultFragment.class);
    }

    private int successCount() {
        return main.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getInt("KEY_SUCCESS_COUNT", 0);
    }

    @Test
    public void savedFilePlaysBecomesTheNotificationSoundIsRenamedAndShared() {
        SaveResultFragment result = open(out.getAbsolutePath());
        View screen = result.getView();
        assertTrue(result.tvPath.getText().toString().contains(out.getAbsolutePath()));
        assertEquals("00:03.00", result.tvTotalDuration.getText().toString());

        Host.tap(main, R.id.ivPlayPause);
        assertTrue(result.audioPlayer.isPlaying());
        Host.tap(main, R.id.ivPlayPause);
        assertFalse(result.audioPlayer.isPlaying());

        Host.tap(main, R.id.layout_ringtone);
        Host.touch(main.getWindow().getDecorView(), main.getString(R.string.dialog_notification));
        Host.touch(main.getWindow().getDecorView(), main.getString(R.string.general_confirm));
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        Host.tap(main, R.id.layout_rename);
        RenameFragment rename = Host.shown(main, RenameFragment.class);
        assertEquals("tone_cut", rename.etName.getText().toString());
        rename.etName.setText("bell");
        rename.getView().findViewById(R.id.tvOk).performClick();
        Host.idle(0.5);
        File renamed = new File(out.getParent(), "bell.wav");
        assertTrue(renamed.exists());
        assertFalse(out.exists());
        assertEquals(renamed.getAbsolutePath(), media.rows.get(ContentUris.parseId(row))[1]);
        assertTrue(result.tvPath.getText().toString().contains(renamed.getAbsolutePath()));

        Host.tapRow(screen, main.getString(R.string.more));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(1, successCount());
    }

    @Test
    public void withoutWriteSettingsTheSetAsAsksForTheSystemSetting() {
        shadowOf((AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(main));
        open(out.getAbsolutePath());
        Host.tap(main, R.id.layout_ringtone);
        Host.touch(main.getWindow().getDecorView(), main.getString(R.string.general_confirm));
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + main.getPackageName(), asked.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aNamedAppGetsTheFileWithAReadGrantAndAMissingOneIsToldOf() {
        View screen = open(out.getAbsolutePath()).getView();
        Host.tapRow(screen, main.getString(R.string.telegram));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(main.getPackageManager()).installPackage(telegram);
        Host.tapRow(screen, main.getString(R.string.telegram));
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("org.telegram.ui.LaunchActivity", send.getComponent().getClassName());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void reEditOpensEachEditorOnTheSavedFile() {
        open(out.getAbsolutePath());
        int[] buttons = {R.id.tvCut, R.id.tvVolumeChange, R.id.tvFadeIn, R.id.tvVoiceChange};
        List<Class<? extends AudioItemBaseFragment>> editors = Arrays.asList(AudioCutFragment.class, AudioVolumeFragment.class,
                AudioFadeFragment.class, VoiceChangerFragment.class);
        for (int i = 0; i < buttons.length; i++) {
            Class<? extends AudioItemBaseFragment> editor = editors.get(i);
            Host.tap(main, buttons[i]);
            assertTrue(Host.until(() -> Host.shown(main, editor) != null, 5));
            assertEquals(out.getAbsolutePath(), Host.shown(main, editor).audioItem.getPath());
            FragmentRoute.removeFragment(main, editor);
            Host.idle(0.5);
        }
    }

    @Test
    public void eachResultCountsTowardsTheRatePromptUnlessAFullScreenAdShowed() {
        open(out.getAbsolutePath());
        assertEquals(1, successCount());
        EventBus.getDefault().post(new RateEvent());
        assertEquals(2, successCount());
        AppPrefs.setFullScreenAdShowed(main, true);
        open(out.getAbsolutePath());
        assertEquals(2, successCount());
    }

    @Test
    public void severalSavesAreListedAndARowPlays() throws Exception {
        File second = Host.wav(new File(AppPrefs.getSavePath(main), "tone_cut_1.wav"), Host.sine(1, 44100, 1, 220), 44100, 1);
        SaveResultFragment result = open(new com.google.gson.Gson().toJson(Arrays.asList(out.getAbsolutePath(), second.getAbsolutePath())));
        assertEquals(View.VISIBLE, result.rvResult.getVisibility());
        assertEquals(2, result.workspaceAdapter.getItemCount());
        assertNotNull(Host.withText(result.rvResult, "tone_cut_1.wav"));
        assertNotNull(Host.withText(result.rvResult, "tone_cut.wav"));
        Host.tapRow(result.rvResult, "tone_cut_1.wav");
        assertTrue(Host.until(() -> result.audioPlayer.isPlaying(), 5));
        assertEquals(second.getAbsolutePath(), result.workspaceAdapter.selectedFile.path);
    }
}
