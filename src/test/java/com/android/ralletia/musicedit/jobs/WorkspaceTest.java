package com.android.ralletia.musicedit.jobs;

import android.content.ContentUris;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioFadeFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.MyAudioFragment;
import com.android.ralletia.musicedit.ui.MyRecordListFragment;
import com.android.ralletia.musicedit.ui.MyWorkSpaceMoreDialog;
import com.android.ralletia.musicedit.ui.RenameFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workspace page lists the save folder and the recordings; each row's menu acts on its file. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    private MainActivity main;
    private MediaTable media;
    private View screen;
    private File song;
    private File other;
    private File take;
    private Uri songRow;

    @Before
    public void workspace() throws Exception {
        Host.grantAll();
        LocalAudioManager.audioByFolder.clear();
        LocalAudioManager.videosByFolder.clear();
        media = Host.media();
        File saves = new File(AppPrefs.getSavePath(null));
        song = Host.wav(new File(saves, "song.wav"), Host.sine(2, 44100, 2, 440), 44100, 2);
        other = Host.wav(new File(saves, "other.wav"), Host.sine(1, 44100, 1, 330), 44100, 1);
        take = Host.wav(new File(AppPrefs.getRecordDir(), "take.wav"), Host.sine(1, 44100, 1, 220), 44100, 1);
        songRow = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media.add(song, 2000));
        media.add(other, 1000);
        media.add(take, 1000);
        main = (MainActivity) StartApp.startToMain();
        screen = main.getWindow().getDecorView();
        Host.tap(main, R.id.ivDownload);
        assertTrue(Host.until(() -> Host.withText(screen, "song.wav") != null, 10));
    }

    @After
    public void close() {
        StartApp.close();
    }

    private MyAudioFragment audioTab() {
        return Host.shown(main, MyAudioFragment.class);
    }

    /** Opens the row's menu and picks the item. */
    private void menu(String name, int item) {
        Host.tapInRow(screen, name, R.id.ivMore);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Host.idle(0.5);
    }

    @Test
    public void listsTheSaveFolderAndTheRecordingsAndPlaysARow() {
        assertNull(Host.withText(audioTab().rvAudio, "take.wav"));
        assertNotNull(Host.withText(audioTab().rvAudio, "other.wav"));
        Host.tapRow(audioTab().rvAudio, "song.wav");
        assertTrue(Host.until(() -> audioTab().player.isPlaying(), 5));
        assertEquals(song.getAbsolutePath(), audioTab().adapter2.selectedFile.path);

        Host.tapRow(screen, main.getString(R.string.record));
        assertTrue(Host.until(() -> Host.withText(screen, "take.wav") != null, 5));
    }

    @Test
    public void renameRefusesAnEmptyOrTakenNameThenRenamesTheFileAndItsRow() {
        menu("song.wav", R.id.action_rename);
        RenameFragment rename = Host.shown(main, RenameFragment.class);
        assertEquals("song", rename.etName.getText().toString());
        View ok = rename.getView().findViewById(R.id.tvOk);
        rename.etName.setText("");
        ok.performClick();
        Host.idle(0.2);
        assertEquals(main.getString(R.string.rename_too_short), ShadowToast.getTextOfLatestToast());
        rename.etName.setText("other");
        ok.performClick();
        Host.idle(0.2);
        assertEquals(main.getString(R.string.name_exist_change_other), ShadowToast.getTextOfLatestToast());
        assertTrue(song.exists());
        assertTrue(rename.isAdded());

        rename.etName.setText("tune");
        ok.performClick();
        Host.idle(0.5);
        File tune = new File(song.getParent(), "tune.wav");
        assertTrue(tune.exists());
        assertFalse(song.exists());
        assertEquals(tune.getAbsolutePath(), media.rows.get(ContentUris.parseId(songRow))[1]);
        assertNotNull(Host.withText(audioTab().rvAudio, "tune.wav"));
        assertNull(Host.withText(audioTab().rvAudio, "song.wav"));
    }

    @Test
    public void editShareOpenWithDetailsAndSetAsActOnTheRowsFile() {
        menu("song.wav", R.id.action_share);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(songRow, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        menu("song.wav", R.id.action_open_as);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(songRow, view.getData());
        assertEquals("audio/*", view.getType());

        menu("song.wav", R.id.action_detail_info);
        assertNotNull(Host.withText(screen, main.getString(R.string.audio_info)));
        Host.touch(screen, main.getString(R.string.general_confirm));

        menu("song.wav", R.id.action_set_ringtone);
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertEquals(songRow, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));

        menu("song.wav", R.id.action_edit);
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        assertEquals(song.getAbsolutePath(), Host.shown(main, AudioCutFragment.class).audioItem.getPath());
    }

    @Test
    public void moreOffersTheFlaggedToolsAndOpensOneWithTheFileChosen() {
        menu("song.wav", R.id.action_more);
        MyWorkSpaceMoreDialog more = Host.shown(main, MyWorkSpaceMoreDialog.class);
        assertNotNull(more);
        List<String> tools = StartApp.toolTitles(more.rvMore);
        assertTrue(tools.toString(), tools.containsAll(Arrays.asList("Cut", "Convert", "Voice changer", "Volume booster", "Tag editor",
                "Pitch", "Noise remove", "Split")));
        assertFalse(tools.toString(), tools.contains("Reverse"));
        assertEquals("song.wav", more.title.getText().toString());

        Host.tapRow(more.rvMore, "Fade in Fade out");
        assertTrue(Host.until(() -> Host.shown(main, AudioFadeFragment.class) != null, 5));
        assertEquals(song.getAbsolutePath(), AudioSelectManager.getInstance().getLastItem().getPath());
    }

    @Test
    public void theRecordingsMenuRenamesThenDeletesARecording() {
        Host.tapRow(screen, main.getString(R.string.record));
        MyRecordListFragment records = Host.shown(main, MyRecordListFragment.class);
        assertTrue(Host.until(() -> Host.withText(records.getView(), "take.wav") != null, 5));
        menu("take.wav", R.id.action_rename);
        RenameFragment rename = Host.shown(main, RenameFragment.class);
        rename.etName.setText("memo");
        rename.getView().findViewById(R.id.tvOk).performClick();
        Host.idle(0.5);
        File memo = new File(take.getParent(), "memo.wav");
        assertTrue(memo.exists());
        assertFalse(take.exists());
        assertTrue(Host.until(() -> Host.withText(records.getView(), "memo.wav") != null, 5));

        menu("memo.wav", R.id.action_delete);
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertFalse(memo.exists());
        assertTrue(Host.until(() -> Host.withText(records.getView(), "memo.wav") == null, 5));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsRow() {
        menu("song.wav", R.id.action_delete);
        assertTrue(song.exists());
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertFalse(song.exists());
        assertTrue(Host.until(() -> Host.withText(audioTab().rvAudio, "song.wav") == null, 5));
        assertNotNull(Host.withText(audioTab().rvAudio, "other.wav"));
    }
}
