/*
 * A Runnable that carries two untyped arguments and an integer code that picks one of four jobs.
 * Code 0 tells each non-null listener of an AudioSelectManager2 that an item was selected. Code 1
 * pushes a list into an AudioSelectFragment's folder adapter. Code 2 shows a single-file transcode
 * prompt. Any other code runs a Callable and hands its result or exception to a Deferred emitter.
 * Callers must pass a payload and extra of the types the chosen code casts them to, or run throws
 * ClassCastException.
 */
package com.android.ralletia.musicedit.manager;

import app.adapter.BaseListAdapter;
import async.Deferred;
import app.audio.edit.MediaItemBase;
import app.transcode.TranscodeHelper;
import app.audioutil.TranscodeCallback;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class SelectTaskRunner implements Runnable {
  public final Object extra;
  public final Object payload;
  /**
   * Selects the branch in run; 0, 1 and 2 are named cases and every other value falls to the
   * Callable branch.
   */
  public final int selectFilePathTaskRunner;

  public SelectTaskRunner(Object payload, Object extra, int selectFilePathTaskRunner) {
    this.selectFilePathTaskRunner = selectFilePathTaskRunner;
    this.payload = payload;
    this.extra = extra;
  }

  /**
   * Runs the task chosen by the constructor's last argument.
   */
  @Override
  public final void run() {
    switch (this.selectFilePathTaskRunner) {
      case 0:
        AudioSelectManager2 manager = (AudioSelectManager2) this.payload;
        MediaItemBase item = (MediaItemBase) this.extra;
        // The listeners list's lock is held for the whole loop, so every onMediaSelected call runs
        // under it.
        synchronized (manager.listeners) {
          Iterator iterator = manager.listeners.iterator();

          while (true) {
            if (!iterator.hasNext()) {
              break;
            }

            SelectionListener listener = (SelectionListener) iterator.next();
            if (null != listener) {
              listener.onMediaSelected(item);
            }
          }
          break;
        }
      case 1:
        AudioSelectFragment fragment = (AudioSelectFragment) this.payload;
        List items = (List) this.extra;
        int position = AudioSelectFragment.DEFAULT_POSITION;
        // The adapter is left untouched once the fragment is detached or being removed.
        if (!fragment.isDetached() && !fragment.isRemoving()) {
          BaseListAdapter adapter = fragment.folderAdapter;
          if (adapter != null) {
            adapter.setItems(items);
          }
        }
        break;
      case 2:
        FragmentActivity activity = (FragmentActivity) this.payload;
        TranscodeCallback callback = new TranscodeCallback(activity);
        TranscodeHelper.showTranscodePromptSingle(activity, (LocalAudioFile) this.extra, callback);
        break;
      default:
        Callable callable = (Callable) this.payload;
        Object emitter = (Deferred.Emitter) this.extra;

        // A normal return goes to outer.setResult; an Exception from call goes to onError instead,
        // while an Error is not caught.
        try {
          ((Deferred.DefaultEmitter) emitter).outer.setResult(callable.call());
        } catch (Exception e) {
          ((Deferred.DefaultEmitter) emitter).onError((Throwable) e);
        }
    }
  }
}
