/*
 * Runs one of several small jobs chosen by kind against a target object, which each branch casts
 * to the type that kind expects, so one Runnable class serves many callers. Kinds 0 and 1 do
 * nothing. Kinds 2 to 7 act on an ad manager, a save service, and the pitch, tag editor, volume
 * and profile screens. Any other kind updates a save-result screen's play button. The largest job,
 * kind 5, writes edited tags and cover art into a copy of an audio file, then posts the resulting
 * path back through the fragment's handler.
 */
package app.ipc;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.service.AudioSaveService;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.AudioTagEditorFragment;
import com.android.ralletia.musicedit.ui.AudioVolumeFragment;
import com.android.ralletia.musicedit.ui.MineFragment;
import com.android.ralletia.musicedit.ui.SaveResultActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audio.edit.CoverArt;
import app.audio.edit.TagInfo;
import app.audioutil.AppPrefs;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TagTextUtils;
import app.ads.AdManager;
import app.ads.RewardAdIdleHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.flac.metadatablock.MetadataBlockDataPicture;
import org.jaudiotagger.audio.generic.Utils;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.flac.FlacTag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.reference.PictureTypes;
import org.jaudiotagger.tag.vorbiscomment.VorbisCommentTag;

/**
 * Both fields are final and set only by the constructor. The target must be an instance of the
 * type that run casts it to for the given kind, or run throws ClassCastException.
 */
public final class AudioSaveTask implements Runnable {

    /**
     * Selects the branch in run. Values 0 and 1 return at once, and any value above 7 falls to the
     * default branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 were Room's query-logging database and statement, merged into this
            // class; the app never posts them. Their decompiled bodies stay below, out of the build.
            case 0:
            case 1:
                return;
            /*
            case 0: {
                final QueryLogDatabase this_ = (QueryLogDatabase) target;
                this_.queryCallback.onQuery();
                return;
            }
            case 1: {
                final QueryLogStatement this_ = (QueryLogStatement) target;
                this_.queryCallback.onQuery();
                return;
            }
            */
            case 2: {
                final AdManager this_ = (AdManager) target;
                // Adds the idle handler to the message queue of the looper on the thread that runs
                // this task, so the task must run on a thread that has a Looper.
                Looper.myQueue().addIdleHandler(new RewardAdIdleHandler(this_));
                return;
            }
            case 3: {
                final AudioSaveService this_ = (AudioSaveService) target;
                this_.resetSaver();
                return;
            }
            case 4: {
                final AudioPitchFragment this_ = (AudioPitchFragment) target;
                int ins = AudioPitchFragment.DEFAULT_POSITION;
                Log.e("FModClass", "cancelSave 22");
                // The player is paused, stopped and released before the field is cleared, so later
                // code sees null rather than a released player.
                if (this_.fallbackPlayer != null) {
                    this_.fallbackPlayer.pause();
                    this_.fallbackPlayer.stop();
                    this_.fallbackPlayer.release();
                    this_.fallbackPlayer = null;
                }
                Log.e("FModClass", "cancelSave 33");
                // The follow-up runs as ActionRunnable kind 6 on the fragment's handler, only
                // after the player has been let go.
                this_.handler.post(new ActionRunnable(this_, 6));
                return;
            }
            case 5: {
                final AudioTagEditorFragment this_ = (AudioTagEditorFragment) target;
                int ins = AudioTagEditorFragment.NO_REQUEST;
                String inputPath = this_.audioItem.getPath();
                ContextWrapper context = this_.hostContext;
                SimpleDateFormat dateFormat = AudioSaveUtil.dateFormat;
                String saveDir = AppPrefs.getSaveDir(context);
                File inputFile = new File(inputPath);
                String baseName = FileUtils.getBaseName(inputFile);
                String extension = FileUtils.getExtension(inputFile);
                // The output name is the input's base name in the save folder with _tag added, but
                // only once. For example, song.mp3 gives saveDir/song_tag and song_tag.mp3 keeps
                // saveDir/song_tag. Either form goes with the .mp3 extension to
                // getUniqueOutputPath.
                String basePath = saveDir + File.separator + baseName;
                String outputPath = AudioSaveUtil.getUniqueOutputPath(
                        !baseName.endsWith("_tag") ? basePath + "_tag" : basePath, "." + extension);
                FragmentActivity activity = this_.getActivity();
                Bitmap bitmap = this_.coverBitmap;
                TagInfo tagInfo = this_.tagData;
                int textFlag = TagTextUtils.INIT_FLAG;
                // Stays empty unless a tagged file is written. The empty string is what the
                // handler receives when the save does not happen.
                String saveResult = "";
                // With no attached activity or no input path, nothing is written, but the empty
                // result is still posted at the end.
                if (activity != null && !TextUtils.isEmpty(inputPath)) {
                    CoverArt coverArt;
                    if (bitmap != null) {
                        try {
                            // If preparing the cover throws or returns null, coverArt stays null,
                            // and the tag is later written with empty image bytes.
                            Bitmap coverImage = BitmapUtils.prepareCover(bitmap);
                            if (coverImage != null) {
                                coverArt = new CoverArt();
                                try {
                                    // A JPEG copy of the cover is written under the media
                                    // provider's album thumbnail folder, named by the current time
                                    // in milliseconds. If that write fails, coverArt keeps the
                                    // bitmap and its path stays unset.
                                    String thumbPath = String.format(Locale.getDefault(), "%s/%s/%d.jpg",
                                            Environment.getExternalStorageDirectory().getAbsolutePath(),
                                            "Android/data/com.android.providers.media/albumthumbs",
                                            Long.valueOf(System.currentTimeMillis()));
                                    FileOutputStream thumbStream = new FileOutputStream(new File(thumbPath));
                                    coverImage.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);
                                    thumbStream.close();
                                    coverArt.path = thumbPath;
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                coverArt.bitmap = coverImage;
                            } else {
                                coverArt = null;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            coverArt = null;
                        }
                    } else {
                        coverArt = null;
                    }
                    // Switches the tag library into its Android mode before any file is read.
                    TagOptionSingleton.getInstance().setAndroid(true);
                    try {
                        AudioFileIO defaultAudioFileIO = AudioFileIO.getDefaultAudioFileIO();
                        String fileExtension = Utils.getExtension(new File(inputPath));
                        // Only formats with a registered writer can be tagged.
                        boolean canWrite;
                        try {
                            // Reads the library's private writers map by reflection and looks up
                            // the input's extension. Any reflection failure counts as not
                            // writable, which leaves the result empty.
                            Field declaredField = defaultAudioFileIO.getClass().getDeclaredField("writers");
                            declaredField.setAccessible(true);
                            Map map = (Map) declaredField.get(defaultAudioFileIO);
                            canWrite = map != null && map.containsKey(fileExtension);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            canWrite = false;
                        }
                        if (canWrite) {
                            String absolutePath = new File(outputPath).getAbsolutePath();
                            String separator = File.separator;
                            // The extension is cut only when the last dot comes after the last
                            // separator, because writeAs is given a path without one. For example,
                            // /m/a.b/song_tag.mp3 becomes /m/a.b/song_tag, while /m/a.b/song_tag
                            // stays unchanged.
                            int lastSeparator = absolutePath.lastIndexOf(separator);
                            int lastDot = absolutePath.lastIndexOf(".");
                            if (lastDot >= 0 && lastDot > lastSeparator) {
                                absolutePath = absolutePath.substring(0, lastDot);
                            }
                            AudioFile audioFile = AudioFileIO.read(new File(inputPath));
                            Tag tag = audioFile.getTagOrCreateAndSetDefault();
                            // Collects the cover as JPEG bytes at full quality. An empty array
                            // means there is no cover, and it decides below whether any picture is
                            // added.
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            byte[] imageBytes;
                            if (coverArt != null) {
                                Object coverObject = coverArt.bitmap;
                                if ((Bitmap) coverObject != null) {
                                    ((Bitmap) coverObject).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    imageBytes = stream.toByteArray();
                                } else {
                                    imageBytes = new byte[0];
                                }
                            } else {
                                imageBytes = new byte[0];
                            }
                            // Vorbis files are written to the cache first and copied to the output afterwards.
                            boolean copyToOutput;
                            // FLAC picture blocks are cleared, and at most one JPEG block is added
                            // with the bitmap's width and height. Vorbis comments take the bytes
                            // as their artwork field. Any other tag drops its artwork and gets a
                            // new one only when bytes exist.
                            if (tag instanceof FlacTag) {
                                FlacTag flacTag = (FlacTag) tag;
                                flacTag.getImages().clear();
                                if (imageBytes.length > 0) {
                                    flacTag.getImages()
                                            .add(new MetadataBlockDataPicture(imageBytes,
                                            PictureTypes.DEFAULT_ID.intValue(), "image/jpeg", "image",
                                            ((Bitmap) coverArt.bitmap).getWidth(), ((Bitmap) coverArt.bitmap).getHeight(), 24, 0));
                                }
                                copyToOutput = false;
                            } else if (tag instanceof VorbisCommentTag) {
                                ((VorbisCommentTag) tag).setArtworkField(imageBytes, "image/jpeg");
                                // For Vorbis, the file is first written to the activity's cache
                                // under the same name. copyToOutput then makes the later block
                                // copy it to outputPath and delete the cached file.
                                absolutePath = FileUtils.getCacheDir(activity).getAbsolutePath() + separator
                                        + FileUtils.getFileName(absolutePath);
                                copyToOutput = true;
                            } else {
                                Artwork artwork = ArtworkFactory.getNew();
                                tag.deleteArtworkField();
                                if (imageBytes.length > 0) {
                                    artwork.setBinaryData(imageBytes);
                                    tag.setField(artwork);
                                }
                                copyToOutput = false;
                            }
                            // Null values become empty strings, and an empty year is written as 0.
                            // An exception is only logged, so the fields set before it stay, the
                            // later ones are skipped, and the file is still written.
                            try {
                                tag.setField(FieldKey.TITLE, TagTextUtils.nullToEmpty(tagInfo.title));
                                tag.setField(FieldKey.ARTIST, TagTextUtils.nullToEmpty(tagInfo.artist));
                                tag.setField(FieldKey.ALBUM, TagTextUtils.nullToEmpty(tagInfo.album));
                                tag.setField(FieldKey.YEAR,
                                        TagTextUtils.nullToEmpty(tagInfo.year).isEmpty() ? "0" : tagInfo.year);
                                tag.setField(FieldKey.TRACK, TagTextUtils.nullToEmpty(tagInfo.trackNumber));
                                tag.setField(FieldKey.DISC_NO, TagTextUtils.nullToEmpty(tagInfo.discNumber));
                                tag.setField(FieldKey.GENRE, TagTextUtils.nullToEmpty(tagInfo.genre));
                                tag.setField(FieldKey.ALBUM_ARTIST, TagTextUtils.nullToEmpty(tagInfo.albumArtist));
                                tag.setField(FieldKey.COMPOSER, TagTextUtils.nullToEmpty(tagInfo.composer));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            AudioFileIO.writeAs(audioFile, absolutePath);
                            String writtenPath;
                            if (copyToOutput) {
                                String tempPath = audioFile.getFile().getAbsolutePath();
                                FileInputStream input = new FileInputStream(tempPath);
                                FileOutputStream output;
                                // If the destination cannot be opened, the input is closed and the
                                // cache file deleted before the exception reaches the outer catch,
                                // which leaves the result empty.
                                try {
                                    output = new FileOutputStream(outputPath);
                                } catch (Exception e) {
                                    FileUtils.closeQuietly(input);
                                    FileUtils.delete(tempPath);
                                    throw e;
                                }
                                try {
                                    // The copy counts only when more than zero bytes are reported.
                                    // In every case, finally closes both streams and deletes the
                                    // cache file.
                                    writtenPath = FileUtils.copy(input, output) > 0 ? outputPath : "";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    writtenPath = "";
                                } finally {
                                    FileUtils.closeQuietly(input);
                                    FileUtils.closeQuietly(output);
                                    FileUtils.delete(tempPath);
                                }
                            } else {
                                // Other formats were written straight to the save folder, so the
                                // path of the file writeAs produced is the result.
                                writtenPath = audioFile.getFile().getAbsolutePath();
                            }
                            stream.close();
                            saveResult = writtenPath;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Posted whether or not a file was written, as BackgroundTask kind 3 carrying the
                // written path (empty on failure) and the planned output path.
                this_.handler.post(new BackgroundTask(this_, saveResult, outputPath, 3));
                return;
            }
            case 6: {
                final AudioVolumeFragment this_ = (AudioVolumeFragment) target;
                final int pos = AudioVolumeFragment.DEFAULT_POS;
                // The icon shows the player's state at the moment this runs: the stop icon while
                // playing, the play icon otherwise.
                boolean isPlaying = this_.audioPlayer.isPlaying();
                if (isPlaying) {
                    this_.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                } else {
                    this_.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                }
                return;
            }
            case 7: {
                final MineFragment this_ = (MineFragment) target;
                final int type = MineFragment.ITEM_SHARE;
                this_.showNormalUser();
                return;
            }
            default: {
                // Every kind not handled above lands here, so the target must be a
                // SaveResultActivity.
                final SaveResultActivity this_ = (SaveResultActivity) target;
                final boolean isPlay = this_.audioPlayer.isPlaying();
                if (isPlay) {
                    this_.ivPlayPause.setImageResource(R.mipmap.ic_audio_pause_new);
                } else {
                    this_.ivPlayPause.setImageResource(R.mipmap.ic_audio_start_new);
                }
                return;
            }
        }
    }

    /**
     * Stores both values as given. Nothing checks that the kind matches the target's type.
     */
    public AudioSaveTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
