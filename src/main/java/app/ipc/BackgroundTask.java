/*
 * Runs one of several unrelated background jobs, picked by the kind code given to the constructor,
 * with the three object slots cast to whatever that kind needs. Kind 1 scans the scanner's
 * configured paths for audio files, walking DocumentsContract trees through ScanNode when
 * BuildUtil.requiresDocumentTree() is true and plain java.io.File directories otherwise, then
 * reports start and finish through the scanner's callback. Kind 2 drops a selection from the
 * shared AudioTaskManager list and may restart the save service. Kind 3 finishes a tag-editor
 * save, kind 4 imports a picked Uri, and every other kind except 0 starts text-to-speech synthesis
 * into a WAV file.
 */
package app.ipc;

import android.content.ContextWrapper;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.android.ralletia.musicedit.loader.AudioLoader;
import com.android.ralletia.musicedit.loader.LoaderCallback;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.android.ralletia.musicedit.ui.AudioTagEditorFragment;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.TagEditorSaveCallback;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audio.edit.AudioScanner;
import app.audio.edit.AudioSelection;
import app.audioutil.AndroidDataUri;
import app.audioutil.AppPrefs;
import app.audioutil.AudioFileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.BuildUtil;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import ralletia.tasks.TaskRunnable;
import com.bumptech.glide.load.engine.cache.DiskCache;
import filenode.DocumentScanNode;
import filenode.FileScanNode;
import storage.ScanNode;
/*
 * Imports of the body kept out of the build:
import sqlquery.SqlQuery;
*/

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Instances never change after construction; the meaning of target, first and second depends
 * entirely on kind, and a mismatched pairing fails with ClassCastException inside run().
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run(): 0 does nothing, 1 to 4 have their own branches, and any other
     * value, negative ones included, reaches the text-to-speech branch.
     */
    public final int kind;
    public final Object  target;
    public final Object  first;
    public final Object  second;

    public BackgroundTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's query-logging database, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            case 0:
                break;
            /*
            case 0: {
// Kind 0 reads the query's SQL text and then notifies the database's query listener.
SupportDb database = (SupportDb) target;
                SqlQuery query = (SqlQuery) first;
                QueryProgram program = (QueryProgram) second;
                DatabaseCore.QueryListener callback = database.callback;
                query.getSqlText();
                callback.notifyQuery();
            }
            break;
            */
            case 1: {
// The loader becomes the scanner's callback, so the onStart and onLoaded calls below go back to
// it; old results are cleared and scanning is flagged before prepare runs.
AudioLoader loader = (AudioLoader) target;
                AudioScanner scanner = (AudioScanner) first;
                scanner.audioFiles.clear();
                scanner.scanning = true;
                scanner.callback = loader;
                loader.prepare(scanner, "");
                LoaderCallback startCallback = scanner.callback;
                if (startCallback != null) {
                    startCallback.onStart();
                }
                int targetSdkVersion = RalleTiaApplication.appContext.getApplicationInfo().targetSdkVersion;
                // On this path each scan path under the scanner's root path is resolved by walking
                // a document tree, while paths outside the root are scanned as plain files.
                if (BuildUtil.requiresDocumentTree()) {
                    List<ScanNode> scanNodes = new ArrayList<>();
                    ArrayList<ScanNode> rootNodeList = new ArrayList<>();
                    for (String scanPaththStr : (ArrayList<String>) scanner.scanPaths) {
                        if (scanPaththStr.startsWith(scanner.getRootPath())) {
                            String treeRootStr = scanner.currentPath;
                            List<ScanNode> treeRootNodeList = new ArrayList<>();
                            ScanNode rootNode = null;
                            // The tree URI defaults to the one for the empty path; the BuildUtil
                            // checks can swap it for the data-root tree or for a tree built from
                            // the scanner's currentPath.
                            String rootUriStr = app.audioutil.AndroidDataUri.forPath("");
                            if (BuildUtil.usesDataTreeRoot()) {
                                rootUriStr = app.audioutil.AndroidDataUri.forDataRoot();
                            } else {
                                if (BuildUtil.usesPathTreeRoot()) {
                                    rootUriStr = app.audioutil.AndroidDataUri.forPath(treeRootStr);
                                }
                            }
                            Uri rootUri = Uri.parse(rootUriStr);
                            Uri uri = null;
                            // Turns the tree URI into the URI of the tree's root document, which
                            // DocumentScanNode needs in order to list children.
                            uri = DocumentsContract.buildDocumentUriUsingTree(rootUri, DocumentsContract.getTreeDocumentId(rootUri));
                            rootNode = new DocumentScanNode(null, RalleTiaApplication.appContext, uri);

                            // Strips the root path and splits the rest on the separator, dropping
                            // empty segments; for example, root /r and scan path /r/Music/Rec give
                            // the segments Music and Rec.
                            String harfPathStr = scanPaththStr.replace(scanner.getRootPath(), "");
                            String[] hairPathStrs = harfPathStr.split(File.separator);
                            List<String> hairRootNodeList = new ArrayList<>();
                            for (int iii = 0; iii < hairPathStrs.length; iii++) {
                                if (!TextUtils.isEmpty(hairPathStrs[iii])) {
                                    hairRootNodeList.add(hairPathStrs[iii]);
                                }
                            }
                            // Each segment descends one level by case-insensitive name match, and
                            // only a match on the last segment collects that node's children. A
                            // segment with no match leaves rootNode where it was, and the next
                            // segment is searched at that level.
                            for (int ii = 0; ii < hairRootNodeList.size(); ii++) {
                                String treePathStr = hairRootNodeList.get(ii);
                                if (TextUtils.isEmpty(treePathStr)) {
                                    continue;
                                }
                                // listChildren can return null entries, which are skipped.
                                ScanNode[] childList = rootNode.listChildren();
                                for (ScanNode childNode : childList) {
                                    if (childNode == null) {
                                        continue;
                                    }
                                    String fileName = childNode.getName();
                                    if (!TextUtils.isEmpty(fileName) && fileName.equalsIgnoreCase(treePathStr)) {
                                        rootNode = childNode;
                                        if (ii == (hairRootNodeList.size() - 1)) {
                                            treeRootNodeList.addAll(Arrays.asList(childNode.listChildren()));
                                        }
                                        break;
                                    }
                                }
                            }
                            // Only the children of the matched final folder are added as roots,
                            // not the folder itself.
                            rootNodeList.addAll(treeRootNodeList);
                        } else {
                            // A path outside the root becomes a FileScanNode over the plain file.
                            File rootFile = new File(scanPaththStr);
                            rootNodeList.add(new FileScanNode(null, rootFile));
                        }
                    }
                    startCallback = scanner.callback;
                    if (startCallback != null) {
                        startCallback.onStart();
                    }
                    // collectNodes gathers the nodes under every root into scanNodes before any
                    // entry is built.
                    for (ScanNode rootNode : rootNodeList) {
                        scanner.collectNodes(scanNodes, rootNode);
                    }
                    // Only non-directory nodes with a non-null URI become entries. A failure while
                    // building one drops that node and the scan continues.
                    for (ScanNode scanNode : scanNodes) {
                        if (scanNode.isDirectory()) {
                            continue;
                        }
                        Uri uri = scanNode.getUri();
                        LocalAudioFile audioFile = null;
                        if (uri != null) {
                            try {
                                audioFile = new LocalAudioFile();
                                audioFile.displayName = scanNode.getName();
                                // The node's time is in milliseconds and is stored in seconds with
                                // truncation; for example, 1500 becomes 1.
                                audioFile.dateModified = scanNode.getLastModified() / 1000;
                                audioFile.contentUri = uri;
                                String scheme = uri.getScheme();
                                // A file-scheme URI gives its path directly; any other scheme
                                // keeps the node on the entry and derives the path through
                                // AndroidDataUri.toFilePath.
                                if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
                                    audioFile.filePath = uri.getPath();
                                } else {
                                    audioFile.fileNode = scanNode;
                                    audioFile.filePath = AndroidDataUri.toFilePath(scanNode.getUri());
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                audioFile = null;
                            }
                        }
                        if (audioFile == null) {
                            continue;
                        }
                        scanner.addAudioFile(audioFile);
                    }
                } else {
                    // Each scan path's direct children become roots; listFiles returns null for a
                    // path that is not a readable directory, and such paths are skipped.
                    final List<File> rootFileList = new ArrayList<>();
                    for (String rootPathStr : (ArrayList<String>) scanner.scanPaths) {
                        File rootFile = new File(rootPathStr);
                        File[] fileList = rootFile.listFiles();
                        if (fileList == null) {
                            continue;
                        }
                        for (File file : fileList) {
                            boolean shouldAdd = true;
                            // For scanType 1, children whose parent path contains a fixed folder
                            // name are kept only if their name parses as a positive long; for
                            // example, 12345 is kept, while 0 or cache is dropped.
                            if (scanner.scanType == 1) {
                                File parentFile = file.getParentFile();
                                if (parentFile != null && parentFile.getAbsolutePath().contains("MobileQQ")) {
                                    shouldAdd = false;
                                    try {
                                        long cpuMaxFreq = Long.parseLong(file.getName());
                                        if (cpuMaxFreq > 0) {
                                            shouldAdd = true;
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (shouldAdd) {
                                rootFileList.add(file);
                            }
                        }
                    }
                    startCallback = scanner.callback;
                    if (startCallback != null) {
                        startCallback.onStart();
                    }
                    // collectFiles walks each root into totalList, and only regular files become
                    // entries through AudioFileUtils.toLocalAudioFile.
                    List<File> totalList = new ArrayList<>();
                    for (File dir : rootFileList) {
                        scanner.collectFiles(totalList, dir);
                    }
                    for (File file : totalList) {
                        if (file.isFile()) {
                            scanner.addAudioFile(AudioFileUtils.toLocalAudioFile(file));
                        }
                    }
                }
                // scanning is cleared before onLoaded runs; onLoaded receives a new empty list,
                // since the entries were passed one by one to scanner.addAudioFile above.
                scanner.scanning = false;
                LoaderCallback finishCallback = scanner.callback;
                if (finishCallback != null) {
                    finishCallback.onLoaded(scanner, new ArrayList<LocalAudioFile>());
                }
            }
            break;
            case 2: {
// Removal runs only when the selection is still in the shared list and its endIndex is 2 or 3.
AudioSaveService service = (AudioSaveService) target;
                AudioSelection audioSelection = (AudioSelection) first;
                AudioSelection currentAudioSelection = (AudioSelection) second;
                AudioTaskManager manager = AudioTaskManager.getInstance();
                if (audioSelection != null && manager.tasks.contains(audioSelection) && (audioSelection.endIndex == 2 || audioSelection.endIndex == 3)) {
                    int toRemoveIndex = -1;
                    synchronized (manager.tasks) {
                        // Finds the task by identity, not equals, while holding the list lock. The
                        // removal happens while the same lock is still held, and the index is
                        // bounds-checked again before remove.
                        for (int i = 0; i < manager.tasks.size(); i++) {
                            Object temp = manager.tasks.get(i);
                            if (temp == audioSelection) {
                                toRemoveIndex = i;
                                break;
                            }
                        }
                        if (toRemoveIndex >= 0) {
                            // Keeps currentIndex on the same task after the list shifts: removing
                            // index 1 while currentIndex is 3 makes it 2, removal at or after
                            // currentIndex leaves it alone, and max with 0 stops it going
                            // negative.
                            if (toRemoveIndex < manager.currentIndex) {
                                manager.currentIndex--;
                                manager.currentIndex = Math.max(manager.currentIndex, 0);
                            }
                            if (toRemoveIndex < manager.tasks.size()) {
                                manager.tasks.remove(toRemoveIndex);
                            }
                        }
                    }
                    // Deleting the task's output and notifying listeners run after the lock is
                    // released, and only when an entry was actually removed.
                    if (toRemoveIndex >= 0) {
                        Log.i("AudioTaskManager", "deleteAudioTask size = " + manager.tasks.size());
                        manager.deleteTaskOutput(audioSelection);
                        manager.notifyTaskChanged(audioSelection);
                    }
                }
                // Compared by identity: the saver is reset and restarted whenever second is the
                // same object as first, even when nothing was removed, and also when both are
                // null.
                if (currentAudioSelection == audioSelection) {
                    service.resetSaver();
                    service.startSaveTask();
                }
            }
            break;
            case 3: {
// The saving overlay is hidden first; whether the temporary cover file exists decides between the
// success path and the save_fail toast.
AudioTagEditorFragment fragment = (AudioTagEditorFragment) target;
                String tempCoverPath = (String) first;
                String path = (String) second;
                fragment.rl_saving.setVisibility(View.GONE);
                if (FileUtils.fileExists(tempCoverPath)) {
                    // With no cover bitmap, the cached cover for this path is evicted from both
                    // memory and disk; otherwise the fragment's bitmap is stored under the path.
                    if (fragment.coverBitmap == null) {
                        ImageCache.getInstance();
                        // drop the cached cover from memory and disk
                        if (!TextUtils.isEmpty(path) && ImageCache.diskCache != null) {
                            ImageCache.memoryCache.remove(path);
                            DiskCache diskCache = ImageCache.diskCache;
                            ImageCache.CoverKey coverKey = new ImageCache.CoverKey(path);
                            // A disk-cache delete failure is only logged, and only when WARN
                            // logging is enabled for that tag; it never propagates.
                            try {
                                diskCache.delete(coverKey);
                            } catch (RuntimeException e) {
                                if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                                    Log.w("DiskLruCacheWrapper", "Unable to delete from disk cache", e);
                                }
                            }
                        }
                    } else {
                        ImageCache.getInstance().putCover(path, fragment.coverBitmap);
                    }
                    // The edited file is media-scanned, and TagEditorSaveCallback receives the
                    // result for this fragment and path.
                    MediaScanUtils.scanFile(fragment.context, path, new TagEditorSaveCallback(fragment, path));
                } else {
                    ToastUtils.show(fragment.context, fragment.context.getString(R.string.save_fail));
                }
            }
            break;
            case 4: {
// The import runs here; a failure only shows a toast, and PairArgTask kind 2 is posted with the
// loading fragment in both cases.
MainActivity activity = (MainActivity) target;
                Uri uri = (Uri) first;
                LoadingFragment loadingFragment = (LoadingFragment) second;
                boolean successful = AudioFileUtils.importAudioFile(activity, uri);
                if (!successful) {
                    ToastUtils.show(activity, activity.getString(R.string.file_broke_can_not_edit));
                }
                ThreadUtil.post(new PairArgTask(activity, loadingFragment, 2));
            }
            break;
            default: {
// Any ongoing speech is stopped before the locale, pitch and speech rate are taken from the
// fragment.
TTSGoogleFragment fragment = (TTSGoogleFragment) target;
                Locale locale = (Locale) first;
                String str = (String) second;
                if (fragment.tts.isSpeaking()) {
                    fragment.tts.stop();
                }
                fragment.tts.setLanguage(locale);
                fragment.tts.setPitch(fragment.pitch);
                fragment.tts.setSpeechRate(fragment.freq);
                ContextWrapper appContext = fragment.context;
                SimpleDateFormat dateFormat = AudioSaveUtil.dateFormat;
                // The output path is the save directory plus tts_ plus the current time formatted
                // by AudioSaveUtil.dateFormat plus .wav, and it is kept in pendingText before
                // synthesis starts.
                fragment.pendingText = String.format(Locale.getDefault(), "%s/tts_%s.wav", AppPrefs.getSavePath(appContext), AudioSaveUtil.dateFormat.format(new Date()));
                File path = new File(fragment.pendingText);
                // Each request gets a fresh random utterance ID.
                String utteranceId = UUID.randomUUID().toString();
                fragment.tts.synthesizeToFile(str, null, path, utteranceId);
                // synthesizeToFile only queues the request, so the task posted here may run before
                // the file is fully written.
                fragment.handler.post(new TaskRunnable(fragment, 5));
            }
            break;
        }
    }
}
