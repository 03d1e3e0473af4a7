package app.transcode;

import app.audio.edit.MediaItemBase;

import java.io.File;
import java.util.List;

/**
 * Follows a batch of files being decoded into an editable format.
 */
public interface TranscodeListener {

    void onStart(MediaItemBase item);

    void onProgress(MediaItemBase item, File output, int progress);

    void onSuccess(MediaItemBase item, File output);

    void onFailure(MediaItemBase item, Throwable error);

    void onCancel(MediaItemBase item);

    /**
     * True to have each file's progress reported as the progress of the whole batch.
     */
    boolean reportsBatchProgress();

    /**
     * Sent once at the end: the items done with their outputs (paired by index), the failed
     * items with their errors (paired by index), and the cancelled items.
     */
    void onBatchFinished(List<MediaItemBase> success, List<File> outputs, List<MediaItemBase> failed,
                         List<Throwable> errors, List<MediaItemBase> cancelled);

    /**
     * onStart, as delivered on the main thread.
     */
    default void onItemUpdated(MediaItemBase item) {
        onStart(item);
    }
}
