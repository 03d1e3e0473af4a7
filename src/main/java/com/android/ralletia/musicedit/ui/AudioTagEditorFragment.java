/*
 * Edits the text tags and cover image of the audio file in audioItem. onViewCreated fills tagData
 * either from the JSON that onSaveInstanceState stored under "metaData" or by reading the file's
 * tag with jaudiotagger. It then copies tagData into the nine text fields and loads the cover from
 * ImageCache or from the file itself. onClick drives the screen: the cover can be replaced through
 * the image picker or cleared, and save passes a task to runWhenAdReady once checkNetworkAndPrompt
 * lets it through. collectTagData copies the fields back into tagData, so it has to run before
 * tagData is serialized.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.loader.ImageCache;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import json.JsonParser;
import keyboard.KeyboardUtils;
import app.audio.edit.TagInfo;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.ads.AdMainThreadTask;
import app.audioutil.AlbumArtUtils;
import app.audioutil.AppPrefs;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public class AudioTagEditorFragment extends AudioItemBaseFragment {
    public static final int NO_REQUEST = 0;
    @BindView(R.id.etTitle)
    public AppCompatEditText etTitle;
    @BindView(R.id.etArtist)
    public AppCompatEditText etArtist;
    @BindView(R.id.etAlbum)
    public AppCompatEditText etAlbum;
    @BindView(R.id.etYear)
    public AppCompatEditText etYear;
    @BindView(R.id.etTrackNum)
    public AppCompatEditText etTrackNum;
    @BindView(R.id.etDiscNum)
    public AppCompatEditText etDiscNum;
    @BindView(R.id.etStyle)
    public AppCompatEditText etStyle;
    @BindView(R.id.etAlbumArtist)
    public AppCompatEditText etAlbumArtist;
    @BindView(R.id.etCompose)
    public AppCompatEditText etCompose;
    /**
     * In-memory cover shown in ivAudio; null means no cover, and updateCoverImage then shows a
     * fallback resource. It is not written to the saved state, so each onViewCreated reloads it
     * from the cache or the file.
     */
    public Bitmap coverBitmap;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.rl_saving)
    public RelativeLayout rl_saving;
    /**
     * Holds the tag values; it is null when the file's tag could not be read, and in that case
     * every view in editableViews is disabled.
     */
    public TagInfo tagData;
    /**
     * Views switched off together when the tag is unreadable; tvSave is included so saving is
     * blocked too.
     */
    public final ArrayList<View> editableViews = new ArrayList<>();
    /**
     * Built at the end of onViewCreated as a file URI for temp.jpg in the app temp dir;
     * onActivityResult decodes it for request code 2.
     */
    public Uri tempImageUri;


    /**
     * Registered at field initialization because the Activity Result API requires registration
     * before the fragment is started. The callback gets null on cancel and then changes nothing. A
     * stream that does not decode leaves coverBitmap null, so the fallback image appears. Any
     * error is only logged.
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                public void onActivityResult(Uri imageUri) {
                    try {
                        if (imageUri != null) {
                            try (InputStream in = getActivity().getContentResolver().openInputStream(imageUri)) {
                                coverBitmap = BitmapFactory.decodeStream(in);
                            }
                            updateCoverImage();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Keeps ivAudio in step with coverBitmap after each change made through the picker or the
     * delete button.
     */
    public final void updateCoverImage() {
        if (coverBitmap != null) {
            ivAudio.setImageBitmap(coverBitmap);
        } else {
            ivAudio.setImageResource(R.mipmap.audio_shiting);
        }
    }

    /**
     * Copies each text field into tagData and does nothing when tagData is null, i.e. when the tag
     * was unreadable. etStyle maps to genre and etCompose to composer; the rest map by name.
     */
    public final void collectTagData() {
        // Save tag data
        if (tagData == null)
            return;
        tagData.title = etTitle.getEditableText().toString();
        tagData.album = etAlbum.getEditableText().toString();
        tagData.artist = etArtist.getEditableText().toString();
        tagData.year = etYear.getEditableText().toString();
        tagData.trackNumber = etTrackNum.getEditableText().toString();
        tagData.discNumber = etDiscNum.getEditableText().toString();
        tagData.genre = etStyle.getEditableText().toString();
        tagData.albumArtist = etAlbumArtist.getEditableText().toString();
        tagData.composer = etCompose.getEditableText().toString();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.d("AudioTagEditorFragment", "" + i2);
        // -1 is Activity.RESULT_OK; cancelled or failed results fall through and are ignored.
        if (i2 == -1) {
            switch (i) {
                case 1:
                    intent.getData();
                    return;
                // Request code 2 reads the image from tempImageUri and sets the view directly
                // instead of going through updateCoverImage. A failure to open the stream is
                // logged and leaves the old cover in place.
                case 2:
                    try {
                        Bitmap decodeStream;
                        try (InputStream in = getActivity().getContentResolver().openInputStream(tempImageUri)) {
                            decodeStream = BitmapFactory.decodeStream(in);
                        }
                        coverBitmap = decodeStream;
                        ivAudio.setImageBitmap(decodeStream);
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // The keyboard is hidden on every tap, before the branch on the id runs.
        KeyboardUtils.hideKeyboard(getActivity());
        if (id == R.id.ivTitleBack) {
            // Leaving clears the shared selection in AudioSelectManager2 before popping this
            // fragment.
            AudioSelectManager2.getInstance().clearSelected();
            FragmentRoute.popFragment(getActivity(), this);
            return;
        }
        if (id == R.id.tvSave) {
            // A true result from checkNetworkAndPrompt stops the save here.
            if (checkNetworkAndPrompt()) {
                return;
            }
            runWhenAdReady(new AdMainThreadTask(this, 2));
        } else if (id == R.id.ivChange || id == R.id.ivAudio) {
            try {
                // Both the cover and the change button open the picker for any image type; a
                // launch failure is only logged.
                pickImageLauncher.launch("image/*");
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        } else if (id == R.id.ivDelete) {
            // Only the in-memory cover is dropped and the fallback shown; nothing is written to
            // the file here.
            coverBitmap = null;
            updateCoverImage();
        }

    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_audio_tag_editor, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Field edits are pulled into tagData first so the JSON holds what the user typed. When
        // tagData is null an empty string is stored; onViewCreated treats that as no saved state
        // and reads the file again.
        collectTagData();
        JsonParser parser = new JsonParser();
        String jsonData = tagData == null ? "" : parser.toJson(tagData);
        outState.putString("metaData", jsonData);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        editableViews.add(tvSave);
        editableViews.add(etTitle);
        editableViews.add(etArtist);
        editableViews.add(etAlbum);
        editableViews.add(etYear);
        editableViews.add(etTrackNum);
        editableViews.add(etDiscNum);
        editableViews.add(etStyle);
        editableViews.add(etAlbumArtist);
        editableViews.add(etCompose);

        // Saved JSON takes priority over the file so that edits survive recreation. With no
        // bundle, or an empty string, the tag is read from disk.
        String metaData = bundle == null ? "" : bundle.getString("metaData");
        if (!TextUtils.isEmpty(metaData)) {
            tagData = new JsonParser().fromJson(metaData, TagInfo.class);
        } else if (audioItem != null) {
            String path = audioItem.getPath();
            TagInfo readTagData = new TagInfo();
            try {
                // getTagOrCreateAndSetDefault supplies an empty tag when the file has none, so the
                // getFirst calls below return empty values rather than failing.
                Tag tag = AudioFileIO.read(new File(path)).getTagOrCreateAndSetDefault();
                readTagData.title = tag.getFirst(FieldKey.TITLE);
                readTagData.artist = tag.getFirst(FieldKey.ARTIST);
                readTagData.album = tag.getFirst(FieldKey.ALBUM);
                readTagData.year = tag.getFirst(FieldKey.YEAR);
                readTagData.trackNumber = tag.getFirst(FieldKey.TRACK);
                readTagData.discNumber = tag.getFirst(FieldKey.DISC_NO);
                readTagData.genre = tag.getFirst(FieldKey.GENRE);
                readTagData.albumArtist = tag.getFirst(FieldKey.ALBUM_ARTIST);
                readTagData.composer = tag.getFirst(FieldKey.COMPOSER);
            } catch (Throwable e) {
                e.printStackTrace();
                // Files whose tags cannot be read are treated as not editable
                if (e instanceof ReadOnlyFileException || e instanceof CannotReadException
                        || e instanceof InvalidAudioFrameException || e instanceof IOException) {
                    // Only these four exception types mark the tag unreadable. Any other error
                    // keeps readTagData with whatever fields were filled before it was thrown.
                    readTagData = null;
                }
            }
            tagData = readTagData;
            // With no tag data the user gets a toast, and every view in editableViews, tvSave
            // included, is disabled.
            if (tagData == null) {
                ToastUtils.show(localContext, localContext.getString(R.string.not_support_modify_tag));
                for (View editableView : editableViews) {
                    editableView.setEnabled(false);
                }
            }
        }
        tvTitle.setText(localContext.getString(R.string.music_mask));
        if (audioItem != null) {
            String path = audioItem.getPath();
            // The cover is looked up in ImageCache by path first, then taken from the file's
            // embedded art. Only a bitmap that passes BitmapUtils.isValid is put back in the
            // cache.
            coverBitmap = ImageCache.getInstance().get(path);
            if (coverBitmap == null) {
                coverBitmap = AlbumArtUtils.extractAlbumArt(path);
            }
            if (BitmapUtils.isValid(coverBitmap)) {
                ImageCache.getInstance().put(path, coverBitmap);
            }

            updateCoverImage();
            tvAudioName.setText(FileUtils.getFileName(path));

            // The fields stay blank when tagData is null.
            if (tagData != null) {
                etTitle.setText(tagData.title);
                etAlbum.setText(tagData.album);
                etArtist.setText(tagData.artist);
                etYear.setText(tagData.year);
                etTrackNum.setText(tagData.trackNumber);
                etDiscNum.setText(tagData.discNumber);
                etStyle.setText(tagData.genre);
                etAlbumArtist.setText(tagData.albumArtist);
                etCompose.setText(tagData.composer);
            }

        }

        tempImageUri = Uri.parse("file:///" + AppPrefs.getTempDir(localContext) + File.separator + "temp.jpg");
    }

    public final void hideProgress() {
        rl_saving.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
