package app.audio.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.audio.edit.MediaItemBase;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Shared state for a background media task bound to one item and, optionally, one view.
 */
public class BaseTask {
    public Context context;
    public MediaItemBase item;
    public View view;

    public BaseTask(Context context, MediaItemBase item, View view) {
        this.context = context;
        this.item = item;
        this.view = view;
    }

    /**
     * A bitmap is usable only if it is non-null, not recycled and has both sides positive.
     */
    public final boolean isValidBitmap(Bitmap bitmap) {
        return (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
    }

    /**
     * Expires once the view no longer holds this task under its thumbnail tag, because a newer
     * task or a cache hit replaced it. Never expires without a view.
     */
    public boolean isTaskExpired() {
        if (view == null) {
            return false;
        }
        Object obj = view.getTag(R.id.thumbnail_task_id);
        return obj != this;
    }
}
