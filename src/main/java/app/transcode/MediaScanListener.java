package app.transcode;

import app.audio.edit.MediaItemBase;

import java.io.File;
import java.util.List;

/**
 * Follows one file through the transcoder; subclasses override the events they need.
 */
public abstract class MediaScanListener implements TranscodeListener {

    public void onProgress(MediaItemBase item, File output, int progress) {
    }

    public void onSuccess(MediaItemBase item, File output) {
    }

    public void onFailure(MediaItemBase item, Throwable error) {
    }

    public void onCancel(MediaItemBase item) {
    }

    public void onStart(MediaItemBase item) {
    }

    public void onBatchFinished(List<MediaItemBase> success, List<File> outputs, List<MediaItemBase> failed,
                                List<Throwable> errors, List<MediaItemBase> cancelled) {
    }

    public boolean reportsBatchProgress() {
        return false;
    }
}
