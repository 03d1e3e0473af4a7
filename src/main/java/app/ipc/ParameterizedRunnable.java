package app.ipc;

import android.view.View;

import app.audio.edit.MediaItemBase;
import app.transcode.TranscodeListener;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioRecordListFragment;
import com.android.ralletia.musicedit.ui.MyRecordListFragment;


/*
 * Imports of the bodies kept out of the build:
import app.ipc.k_2;
import app.ipc.n_2;
import h1.n_2$a;
import m8.h_2$a;
*/

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;


/**
 * The types of first and second depend on kind, and mismatched types fail with ClassCastException.
 */
public final class ParameterizedRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public ParameterizedRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's invalidation tracker, merged into this class; the app never posts
            // it. Its decompiled body stays below, out of the build.
            case 0:
                return;
            /*
            case 0: {
                n_2 outer = (n_2) first;
                String[] tables = (String[]) second;
                a.g_2.j(outer, "this$0");
                a.g_2.j(tables, "$tables");
                k_2 invalidationTracker = outer.b;
                // Observers receive a copy of the tables array, not the caller's array.
                String[] tempArr = Arrays.copyOf(tables, tables.length);
                Objects.requireNonNull(invalidationTracker);
                a.g_2.j(tempArr, "tables");
                // The whole walk holds the lock on j. The return inside the loop releases it once
                // the iterator is exhausted.
                synchronized (invalidationTracker.j) {
                    Iterator<Map.Entry<k_2.c_2, k_2.d_2>> it = invalidationTracker.j.iterator();
                    while (true) {
                        j.b_2.e_2 entries = (j.b_2.e_2) it;
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        a.g_2.i(entry, "(observer, wrapper)");
                        k_2.c_2 key = (k_2.c_2) entry.getKey();
                        k_2.d_2 observerWrapper = (k_2.d_2) entry.getValue();
                        Objects.requireNonNull(key);
                        // Observers of type n_2$a are skipped; every other observer gets the
                        // tables.
                        if (!(key instanceof n_2$a)) {
                            observerWrapper.b(tempArr);
                        }
                    }
                }
            }
            */
            case 1: {
                TranscodeListener transcodeListener = (TranscodeListener) first;
                MediaItemBase mediaItem = (MediaItemBase) second;
                // With a null listener the update is dropped.
                if (transcodeListener != null) {
                    transcodeListener.onItemUpdated(mediaItem);
                    return;
                }
                return;
            }
            case 2: {
                AudioRecordListFragment outer = (AudioRecordListFragment) first;
                List<LocalAudioFile> list = (List<LocalAudioFile>) second;
                int defaultValue = AudioRecordListFragment.DEFAULT_VALUE;
                Objects.requireNonNull(outer);
                // An empty list shows the empty layout.
                if (!list.isEmpty()) {
                    outer.layout_empty.setVisibility(View.GONE);
                    return;
                } else {
                    outer.layout_empty.setVisibility(View.VISIBLE);
                    return;
                }
            }
            case 3: {
                MyRecordListFragment outer = (MyRecordListFragment) first;
                List<LocalAudioFile> list = (List<LocalAudioFile>) second;
                int defaultIndex = MyRecordListFragment.DEFAULT_INDEX;
                Objects.requireNonNull(outer);
                // The adapter gets the list in both branches, so an empty list also clears the
                // shown data.
                if (!list.isEmpty()) {
                    outer.rvAudio.setVisibility(View.VISIBLE);
                    outer.layout_empty.setVisibility(View.GONE);
                    outer.adapter3.setItems(list);
                    return;
                } else {
                    outer.rvAudio.setVisibility(View.GONE);
                    outer.layout_empty.setVisibility(View.VISIBLE);
                    outer.adapter3.setItems(list);
                    return;
                }
            }
            // Any other kind was Firebase's delegating executor, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            default: {
                Runnable runnable = (Runnable) first;
                m8.h_2.b_2 errorHandler = (m8.h_2.b_2) second;
                // An exception is reported to errorHandler and then rethrown, so the caller still
                // sees it. Errors bypass the handler.
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((h_2$a) errorHandler).a(e);
                    throw e;
                }
            }
            */
        }
    }
}
