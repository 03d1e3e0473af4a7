package com.android.ralletia.musicedit.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioTagEditorFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagEditorTest {

    @Test
    public void readsTheTagsThenWritesTheTypedOnesAndThePickedCoverIntoACopy() throws Exception {
        File in = Host.mp3(new File(Host.music(), "song.mp3"), Host.sine(2, 44100, 2, 440), 44100, 2);
        AudioFile tagged = AudioFileIO.read(in);
        Tag old = tagged.getTagOrCreateAndSetDefault();
        old.setField(FieldKey.TITLE, "Old title");
        old.setField(FieldKey.ARTIST, "Old artist");
        old.setField(FieldKey.TRACK, "3");
        old.setField(FieldKey.TRACK_TOTAL, "10");
        old.setField(FieldKey.GENRE, "Rock");
        old.setField(FieldKey.BPM, "120");
        tagged.commit();
        Bitmap cover = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        File png = new File(Host.music().getParentFile(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int freeSaves = AppPrefs.getFreeSaveCount(org.robolectric.RuntimeEnvironment.getApplication());

        Pick.network("WIFI");
        MainActivity main = Pick.main = Host.openTool("Tag editor", in);
        assertTrue(Host.until(() -> Host.shown(main, AudioTagEditorFragment.class) != null, 5));
        AudioTagEditorFragment editor = Host.shown(main, AudioTagEditorFragment.class);
        assertEquals("Old title", editor.etTitle.getText().toString());
        assertEquals("Old artist", editor.etArtist.getText().toString());
        assertEquals("3", editor.etTrackNum.getText().toString());
        assertEquals("Rock", editor.etStyle.getText().toString());
        assertEquals("song.mp3", editor.tvAudioName.getText().toString());

        editor.etTitle.setText("New title");
        editor.etArtist.setText("New artist");
        editor.etAlbum.setText("New album");
        editor.etYear.setText("2024");
        editor.etTrackNum.setText("7");
        editor.etStyle.setText("Jazz");
        Host.tap(main, R.id.ivChange);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(64, editor.coverBitmap.getWidth());

        Host.tap(main, R.id.tvSave);
        File out = Pick.result(10);
        assertEquals(new File(AppPrefs.getSaveDir(main), "song_tag.mp3"), out);
        assertEquals(freeSaves - 1, AppPrefs.getFreeSaveCount(main));

        Tag tag = AudioFileIO.read(out).getTag();
        assertEquals("New title", tag.getFirst(FieldKey.TITLE));
        assertEquals("New artist", tag.getFirst(FieldKey.ARTIST));
        assertEquals("New album", tag.getFirst(FieldKey.ALBUM));
        assertEquals("2024", tag.getFirst(FieldKey.YEAR));
        assertEquals("7", tag.getFirst(FieldKey.TRACK));
        assertEquals("Jazz", tag.getFirst(FieldKey.GENRE));
        Artwork art = tag.getFirstArtwork();
        Bitmap written = BitmapFactory.decodeByteArray(art.getBinaryData(), 0, art.getBinaryData().length);
        assertEquals(64, written.getWidth());
        assertEquals(48, written.getHeight());
        assertEquals(255, Color.red(written.getPixel(32, 24)), 8);
        assertEquals(0, Color.green(written.getPixel(32, 24)), 8);
        assertEquals("Old title", AudioFileIO.read(in).getTag().getFirst(FieldKey.TITLE));
        assertEquals(Host.mp3Samples(in).length, Host.mp3Samples(out).length);
    }
}
