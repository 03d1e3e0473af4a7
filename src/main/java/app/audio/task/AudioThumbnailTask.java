/*
 * Holds state shared by all audio thumbnail tasks. This is a placeholder bitmap decoded from a
 * resource on first use, and a synchronized map of paths, stored as both key and value, for which
 * AudioThumbnailRunnable found no art so later runs skip them.
 */
package app.audio.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AudioThumbnailTask extends BaseTask {
    public static Bitmap placeholderBitmap;
    public static final Map<String, String> unreadablePaths;

    static {
        unreadablePaths = Collections.synchronizedMap(new HashMap<>());
    }

    public AudioThumbnailTask(Context context, LocalAudioFile item, View view) {
        super(context, item, view);
        // Decoded by the first task constructed and then reused by every later task.
        if (placeholderBitmap == null) {
            placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.audio_shiting);
        }
    }
}
