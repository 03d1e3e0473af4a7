package app.audio.task;

import android.content.Context;
import android.view.View;

import app.audio.edit.ExtendedMediaItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class VideoThumbnailTask extends BaseTask {
    /**
     * Used as a set. A path stored here gave no thumbnail and is skipped for the rest of the
     * process.
     */
    public static final Map<String, String> unreadablePaths = Collections.synchronizedMap(new HashMap<>());

    public VideoThumbnailTask(Context context, ExtendedMediaItem item, View view) {
        super(context, item, view);
    }
}
