/*
 * Runnable that reports one finished output file to the listener's onSuccess, passing the item and
 * file it was built with; when the listener is null, running it does nothing at all.
 */
package app.transcode;

import app.audio.edit.MediaItemBase;

import java.io.File;

public final class FileDoneNotifier implements Runnable {
    public final TranscodeListener listener;
    public final MediaItemBase item;
    public final File file;

    public FileDoneNotifier(TranscodeListener listener, MediaItemBase item, File file) {
        this.listener = listener;
        this.item = item;
        this.file = file;
    }

    @Override
    public final void run() {
        TranscodeListener callback =
                this.listener;
        MediaItemBase item =
                this.item;
        File dstFile =
                this.file;
        if (callback != null) {
            callback.onSuccess(item, dstFile);
        }
    }
}
