package com.android.ralletia.musicedit.jobs;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioMediaFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picker over the device's media, its folders, search, sort orders and the system picker. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {
    private MainActivity main;
    private View screen;
    private AudioSelectFragment picker;
    private File bell;
    private File cello;
    private long celloId;

    @Before
    public void picker() throws Exception {
        Host.grantAll();
        LocalAudioManager.audioByFolder.clear();
        LocalAudioManager.videosByFolder.clear();
        MediaTable media = Host.media();
        // The longer file has fewer channels, so an order by channel count reads against the lengths.
        bell = Host.wav(new File(Host.music(), "bell.wav"), Host.sine(3, 44100, 1, 440), 44100, 1);
        bell.setLastModified(1_600_000_000_000L);
        cello = Host.wav(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cello.wav"),
                Host.sine(1, 44100, 2, 220), 44100, 2);
        cello.setLastModified(1_700_000_000_000L);
        media.add(bell, 3000);
        celloId = media.add(cello, 1000);
        main = (MainActivity) StartApp.startToMain();
        screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Cut");
        assertTrue(Host.until(() -> Host.shown(main, AudioSelectFragment.class) != null, 5));
        picker = Host.shown(main, AudioSelectFragment.class);
        assertTrue(Host.until(() -> rows().size() == 2, 10));
    }

    @After
    public void close() {
        AudioSelectManager2.getInstance().clearSelected();
        StartApp.close();
    }

    /** The names the media tab lists, top to bottom. */
    private List<String> rows() {
        AudioMediaFragment tab = Host.shown(main, AudioMediaFragment.class);
        List<String> names = new ArrayList<>();
        if (tab != null && tab.recyclerView.isShown()) {
            for (String text : StartApp.toolTitles(tab.recyclerView)) {
                if (text.endsWith(".wav")) {
                    names.add(text);
                }
            }
        }
        return names;
    }

    @Test
    public void aTapPreviewsTheRowAndTheTickedFileReachesTheTool() {
        assertEquals(Arrays.asList("cello.wav", "bell.wav"), rows());
        Host.tapRow(screen, "bell.wav");
        AudioMediaFragment tab = Host.shown(main, AudioMediaFragment.class);
        assertTrue(Host.until(() -> tab.audioPlayer.isPlaying(), 5));
        assertEquals(bell.getAbsolutePath(), tab.adapter.selectedFile.path);
        assertEquals(0, AudioSelectManager2.getInstance().getSelectedCount());

        Host.tapInRow(screen, "cello.wav", R.id.ivSelect);
        assertEquals("cello.wav", picker.tvLastSelectAudio.getText().toString());
        Host.tap(main, R.id.tvNextStep);
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        assertNull(Host.shown(main, AudioSelectFragment.class));
        assertEquals(cello.getAbsolutePath(), Host.shown(main, AudioCutFragment.class).audioItem.getPath());
    }

    @Test
    public void theFolderPanelNarrowsTheListToAFolder() {
        Host.tap(main, R.id.tvTitle);
        assertEquals(View.VISIBLE, picker.flAudioFolder.getVisibility());
        String downloads = cello.getParentFile().getName();
        assertTrue(Host.until(() -> Host.withText(picker.rvAudioFolder, downloads + " (1)") != null, 5));
        assertNotNull(Host.withText(picker.rvAudioFolder, main.getString(R.string.all_audio) + " (2)"));
        Host.tapRow(picker.rvAudioFolder, downloads + " (1)");
        assertEquals(downloads, picker.tvTitle.getText().toString());
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("cello.wav")), 5));
    }

    @Test
    public void searchNarrowsTheListAndFindingNothingShowsTheEmptyState() {
        AudioMediaFragment tab = Host.shown(main, AudioMediaFragment.class);
        picker.etSearch.setText("BEL");
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("bell.wav")), 5));
        assertEquals(View.GONE, tab.layout_empty.getVisibility());
        picker.etSearch.setText("organ");
        assertTrue(Host.until(() -> tab.layout_empty.getVisibility() == View.VISIBLE, 5));
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
        Host.tap(main, R.id.ivClearSearch);
        assertTrue(Host.until(() -> rows().size() == 2, 5));
    }

    @Test
    public void eachSortOrderReordersTheListAndIsKept() {
        Host.tap(main, R.id.ivRight);
        Host.touch(screen, main.getString(R.string.sort_file_name_a_z));
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("bell.wav", "cello.wav")), 5));
        assertEquals(2, main.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getInt("KEY_AUDIO_SORT_TYPE", -1));

        Host.tap(main, R.id.ivRight);
        Host.touch(screen, main.getString(R.string.sort_duration_short_long));
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("cello.wav", "bell.wav")), 5));

        Host.tap(main, R.id.ivRight);
        Host.touch(screen, main.getString(R.string.sort_duration_long_short));
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("bell.wav", "cello.wav")), 5));

        Host.tap(main, R.id.ivRight);
        Host.touch(screen, main.getString(R.string.sort_date_old_new));
        Host.touch(screen, main.getString(R.string.general_confirm));
        assertTrue(Host.until(() -> rows().equals(Arrays.asList("bell.wav", "cello.wav")), 5));
        assertEquals(1, main.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getInt("KEY_AUDIO_SORT_TYPE", -1));
    }

    @Test
    public void theFileChosenInTheSystemPickerGoesStraightToTheSingleFileTool() {
        Host.tap(main, R.id.ivFolder);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals("*/*", asked.intent.getType());
        Uri chosen = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, celloId);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        assertEquals(cello.getAbsolutePath(), Host.shown(main, AudioCutFragment.class).audioItem.getPath());
    }
}
