package app.transcode;

import app.audio.edit.MediaItemBase;

import java.io.File;

/**
 * Follows one file through the transcoder; subclasses override the events they need.
 */
public abstract class MediaScanListener {

    public void onProgress(MediaItemBase item, File output, int progress) {
    }

    public void onSuccess(MediaItemBase item, File output) {
    }

    public void onFailure(MediaItemBase item, Throwable error) {
    }

    public void onCancel(MediaItemBase item) {
    }
}
