package app.transcode;

import android.content.Context;

import java.util.List;

/**
 * Transcode work run on transcodeExecutor. Kind 0 transcodes the files of the transcode screen:
 * items (the sources), outputs (their output paths, index for index) and the listener.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object context;
    public final Object items;
    public final Object outputs;
    public final Object listener;

    public BackgroundTask(Object context, Object items, Object outputs, Object listener, int kind) {
        this.kind = kind;
        this.context = context;
        this.items = items;
        this.outputs = outputs;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            TranscodeHelper.transcodeFiles((Context) context, (List) items, (List<String>) outputs,
                    (TranscodeListener) listener);
        }
    }
}
