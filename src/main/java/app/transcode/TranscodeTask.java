/*
 * Runnable with two jobs picked by which constructor built it. Kind 0 computes an output path for
 * each item and then runs TranscodeHelper.transcodeFiles inside this task, on the executor thread
 * it was submitted to. Kind 1 copies files that are already transcoded into the transcode output
 * folder, registers each with the media scanner, refreshes the fragment and, 200 ms later, posts a
 * FragmentTask with the paths that were copied.
 */
package app.transcode;

import android.content.Context;

import app.audio.edit.MediaItemBase;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.ThreadUtil;
import app.ipc.FragmentTask;

import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;
import com.android.ralletia.musicedit.ui.UriResultAdapter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TranscodeTask implements Runnable {
    public final int kind;
    public final java.util.List files;
    public final java.lang.Object target;
    public final java.lang.Object callback;

    /**
     * Kind 0: the context serves as target, and files holds media items.
     */
    public TranscodeTask(List files, android.content.Context context, TranscodeListener callback) {
        this.kind = 0;
        this.files = files;
        this.target = context;
        this.callback = callback;
    }

    /**
     * Kind 1: files holds source paths as strings.
     */
    public TranscodeTask(AudioTranscodeFragment target, List files, UriResultAdapter callback) {
        this.kind = 1;
        this.target = target;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                List list = files;
                Context context = (Context) target;
                TranscodeListener transcodeListener = (TranscodeListener) callback;
                List arrayList = new ArrayList();
                for (MediaItemBase item : (List<MediaItemBase>) list) {
                    // Null items get no output name; transcodeFiles skips them as well.
                    if (item == null) {
                        continue;
                    }
                    arrayList.add(TranscodeHelper.getOutputName(context, item));
                }
                TranscodeHelper.transcodeFiles(context, list, arrayList, transcodeListener);
                return;
            }
            default:
                AudioTranscodeFragment audioTranscodeFragment = (AudioTranscodeFragment) target;
                List list2 = files;
                UriResultAdapter uriResultAdapter = (UriResultAdapter) callback;
                List arrayList2 = AudioTranscodeFragment.selectedItems;
                // Throws NullPointerException before any copy when no fragment was given.
                Objects.requireNonNull(audioTranscodeFragment);
                ArrayList<String> arrayList = new ArrayList();
                // Copy each already transcoded file into the output folder and register it with the media store
                for (String s : (List<String>)list2) {
                    String fileName = FileUtils.getFileName(s);
                    // The destination is built from the source's file name alone.
                    String audioDir = AudioSaveUtil.createTranscodeOutputPath(audioTranscodeFragment.localContext, fileName);
                    try {
                        FileInputStream in = new FileInputStream(s);
                        FileOutputStream out;
                        try {
                            out = new FileOutputStream(audioDir);
                        } catch (Throwable t) {
                            in.close();
                            throw t;
                        }
                        // A copy that returns 0 counts as failed, so that file is neither scanned
                        // nor listed.
                        if (FileUtils.copyStream(in, out) == 0) {
                            throw new IOException("copy failed: " + audioDir);
                        }
                        MediaScanUtils.scanFile(audioTranscodeFragment.localContext, audioDir, null);
                        arrayList.add(audioDir);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                audioTranscodeFragment.sendRefreshEvent();
                // The list holds only paths that were copied and scanned, and it reaches the
                // fragment 200 ms after the refresh event.
                ThreadUtil.postDelayed(new FragmentTask(audioTranscodeFragment, uriResultAdapter, arrayList, 1), 200L);
        }
    }
}
