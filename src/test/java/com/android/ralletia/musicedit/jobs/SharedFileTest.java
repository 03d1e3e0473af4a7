package com.android.ralletia.musicedit.jobs;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A file another app shares or opens with the app. */
@RunWith(RobolectricTestRunner.class)
public class SharedFileTest {

    @After
    public void close() {
        StartApp.close();
    }

    private static Intent shared(String action, Uri uri, String type) {
        Intent intent = new Intent(action).setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        if (Intent.ACTION_SEND.equals(action)) {
            intent.setType(type).putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        return intent;
    }

    @Test
    public void aSharedAudioOpensInTheCutEditor() throws Exception {
        Host.grantAll();
        MediaTable media = Host.media();
        File song = Host.mp3(new File(Host.music(), "song.mp3"), Host.sine(2, 44100, 2, 440), 44100, 2);
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media.add(song, 2000));

        MainActivity main = (MainActivity) StartApp.start(shared(Intent.ACTION_SEND, row, "audio/mpeg"));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 10));
        assertEquals(song.getAbsolutePath(), Host.shown(main, AudioCutFragment.class).audioItem.getPath());
        assertTrue(Host.until(() -> Host.shown(main, LoadingFragment.class) == null, 5));
    }

    @Test
    public void openWithOnTheRunningAppOpensTheFileInTheCutEditor() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain();
        File memo = Host.wav(new File(main.getExternalFilesDir(null), "memo.wav"), Host.sine(1, 8000, 1, 300), 8000, 1);
        main.onNewIntent(shared(Intent.ACTION_VIEW, Uri.fromFile(memo), "audio/wav"));
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 10));
        assertEquals(memo.getAbsolutePath(), Host.shown(main, AudioCutFragment.class).audioItem.getPath());
    }

    @Test
    public void aSharedAudioWhoseStreamBreaksOffIsNotOpened() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain();
        byte[] voice = Files.readAllBytes(Host.wav(new File(main.getCacheDir(), "voice.wav"), Host.sine(1, 8000, 1, 300), 8000, 1).toPath());
        Uri uri = Uri.parse("content://other.app/voice.wav");
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(voice, 0, voice.length / 2) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                int read = super.read(b, off, len);
                if (read < 0) {
                    throw new IllegalStateException("connection lost");
                }
                return read;
            }
        });
        main.onNewIntent(shared(Intent.ACTION_SEND, uri, "audio/wav"));
        assertTrue(Host.until(() -> main.getString(R.string.file_broke_can_not_edit).equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(Host.shown(main, AudioCutFragment.class));
    }

    @Test
    public void aVideoTheEngineCannotReadAndAnotherTypeEndInTheirMessages() throws Exception {
        MainActivity main = (MainActivity) StartApp.startToMain();
        File clip = new File(main.getExternalFilesDir(null), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        main.onNewIntent(shared(Intent.ACTION_SEND, Uri.fromFile(clip), "video/mp4"));
        assertTrue(Host.until(() -> main.getString(R.string.file_broke_can_not_edit).equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(Host.until(() -> Host.shown(main, LoadingFragment.class) == null, 5));

        File notes = new File(main.getExternalFilesDir(null), "notes.txt");
        new FileOutputStream(notes).close();
        main.onNewIntent(shared(Intent.ACTION_VIEW, Uri.fromFile(notes), "text/plain"));
        Host.idle(0.5);
        assertEquals(main.getString(R.string.not_support_can_not_play_save), ShadowToast.getTextOfLatestToast());
        assertNull(Host.shown(main, LoadingFragment.class));
        assertNull(Host.shown(main, AudioCutFragment.class));
    }
}
