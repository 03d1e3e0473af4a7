/*
 * Exposes a process-wide singleton around an androidx LoaderManager that is obtained for a
 * GlobalLifecycle instance rather than an activity. loadAudio and loadVideo start cursor loaders
 * with ids 2 and 1 through FileLoaderCallbacks. When a cursor arrives, a new thread scans and
 * groups it and then passes the result to every registered OnLoaderCallback. That delivery happens
 * on the worker thread, so listeners must switch threads themselves before touching UI. select
 * forwards a chosen uri to the selection consumers.
 */
package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.LocalVideoFile;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * LoaderManager
 *
 */
public class LoaderManager {

    private final String TAG = LoaderManager.class.getSimpleName();

    private final androidx.loader.app.LoaderManager mLoaderManager;
    public static LoaderManager instance;

    /**
     * OnLoaderCallback Collection
     **/
    public final List<OnLoaderCallback> callbacks;

    /**
     * Consumers notified when a uri is selected
     **/
    private List<Consumer<Uri>> mSelectionConsumers = new ArrayList<>();

    /**
     * Blocks loader destruction and video loading while true.
     */
    private boolean mIsLoading;

    /**
     * callbacks must exist before any load can deliver results.
     */
    public LoaderManager() {
        callbacks = new ArrayList<>();
        installLoaderManager();
        mLoaderManager = androidx.loader.app.LoaderManager.getInstance(new GlobalLifecycle());
        androidx.loader.app.LoaderManager.enableDebugLogging(false);
    }

    /**
     * Iterates from the end so that a callback removing itself during delivery does not cause the
     * next one to be skipped.
     */
    private void dispatchLoadFinished(int id, TreeMap<String, List<LocalAudioFile>> groupPath) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnLoaderCallback callback = callbacks.get(i);
            if (callback != null) {
                callback.onLoadAudioFinished(id, groupPath);
            }
        }
    }

    private void dispatchLoadVideoFinished(int id, TreeMap<String, List<LocalVideoFile>> groupPath) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnLoaderCallback callback = callbacks.get(i);
            if (callback != null) {
                callback.onLoadVideoFinished(id, groupPath);
            }
        }
    }

    /**
     * The first caller creates the instance inside the class lock, and later callers reuse it.
     */
    public static LoaderManager getInstance() {
        if (instance == null) {
            synchronized (LoaderManager.class) {
                if (instance == null) {
                    instance = new LoaderManager();
                    Log.e("LoaderManager", "getInstance");
                }
            }
        }
        return instance;
    }

    private void installLoaderManager() {
    }

    /**
     * Null is ignored. Duplicates are not, so a callback added twice is notified twice.
     */
    public void addOnLoaderCallback(OnLoaderCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Destroys all loaders unless loading is in progress
     */
    public void destroy() {
        // Does nothing while mIsLoading is set. Any error from destroyLoader is caught and
        // printed.
        try {
            if (!mIsLoading) {
                mLoaderManager.destroyLoader(4);
                mLoaderManager.destroyLoader(0);
                mLoaderManager.destroyLoader(1);
                mLoaderManager.destroyLoader(2);
                mLoaderManager.destroyLoader(3);
                mLoaderManager.destroyLoader(5);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public void loadAudio(FragmentActivity activity, Bundle args) {
        // initLoader reuses loader id 2 when it already exists instead of creating a new one.
        mLoaderManager.initLoader(2, args, new FileLoaderCallbacks(activity, null));
    }

    public void loadFile(FragmentActivity activity, Bundle args, String[] suffixArgs) {
        mLoaderManager.initLoader(3, args, new FileLoaderCallbacks(activity, suffixArgs));
    }

    public void loadVideo(FragmentActivity activity, Bundle args) {
        // Returns without starting anything while mIsLoading is set.
        if (mIsLoading) {
            return;
        }
        mLoaderManager.initLoader(1, args, new FileLoaderCallbacks(activity, null));
    }

    /**
     * Remove a OnLoaderCallback
     */
    public void removeOnLoaderCallback(OnLoaderCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Notifies consumers in reverse registration order, skipping null entries.
     */
    public void select(Uri uri) {
        for (int i = mSelectionConsumers.size() - 1; i >= 0; i--) {
            Consumer<Uri> consumer = mSelectionConsumers.get(i);
            if (consumer != null) {
                consumer.accept(uri);
            }
        }
    }


    /**
     * Creates the cursor loaders and scans their results on a worker thread
     */
    private class FileLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

        private final
        Context mContext;

        private final
        String[] mSuffixArgs;

        FileLoaderCallbacks(Context context, String[] suffixArgs) {
            mContext = context;
            mSuffixArgs = suffixArgs;
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Id 1 creates a video loader and id 2 an audio loader. Any other id throws.
            switch (id) {
                case 1:
                    return new VideoCursorLoader(mContext);
                case 2:
                    return new AudioCursorLoader(mContext);

                default:
                    throw new IllegalArgumentException("Id parameter is invalid, id " + id);
            }
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, final Cursor data) {
            // Each delivered cursor starts its own thread, so a reloaded loader can have two scans
            // running at once.
            switch (loader.getId()) {
                case 2:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress listener is empty, so listeners see only the final
                            // grouped map.
                            TreeMap<String, List<LocalAudioFile>> groupPath =
                                    new AudioFileScanner()
                                            .groupScan(mContext, data, new IMediaFileScanner.OnScannerProgressListener() {
                                                @Override
                                                public void onScannerProgress(IMediaFileScanner iScanner, int progress) {

                                                }
                                            });
                            // Runs on the worker thread.
                            dispatchLoadFinished(2, groupPath);
                        }
                    }).start();
                    break;
                case 1:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The video cursor is scanned and grouped by VideoFileScanner, and its
                            // progress is ignored in the same way.
                            TreeMap<String, List<LocalVideoFile>> groupPath = new com.android.audioedit.musicedit.loader.VideoFileScanner()
                                    .groupScan(mContext, data, (iScanner, progress) -> {
                                    });
                            dispatchLoadVideoFinished(1, groupPath);
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        }
    }
}
