/*
 * Keeps a shared list of selected media items, created lazily by getInstance. In single-select
 * mode each addition replaces the selection. In multi-select mode additions accumulate, skip
 * duplicate paths (ignoring case), and are capped at 200 by dropping the oldest. Each addition
 * posts a SelectTaskRunner that tells the listeners, and removeInvalid, removeMarked and
 * removeMedia post a DispatchTask per removed item through ThreadUtil. The lookup, copy and
 * removal loops lock on the list object itself.
 */
package com.android.ralletia.musicedit.manager;

import android.text.TextUtils;
import android.util.Log;

import data.AudioRepository;
import app.audio.edit.MediaItemBase;
import storage.ScanNode;
import app.audioutil.FileUtils;
import app.audioutil.ThreadUtil;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AudioSelectManager2 {
  /**
   * Filled by getInstance; the constructor is public, so other instances can still be built
   * directly.
   */
  public static AudioSelectManager2 instance;
  public final List<SelectionListener> listeners;
  /**
   * Off by default; while off, addSelected clears the list before adding, so each call leaves at
   * most one item.
   */
  public boolean multiSelectMode;
  public final List<MediaItemBase> selectedMedias;
  /**
   * selectedFiles and selectedItems are the same list object as selectedMedias, so a change
   * through any one shows in all three.
   */
  public final List<MediaItemBase> selectedFiles;
  public final List<MediaItemBase> selectedItems;

  public AudioSelectManager2() {
    this.multiSelectMode = false;
    this.listeners = AudioRepository.createList();
    this.selectedMedias = AudioRepository.createList();
    this.selectedFiles = selectedMedias;
    this.selectedItems = selectedMedias;
  }

  public final void addSelected(MediaItemBase item) {
    if (!this.multiSelectMode) {
      this.selectedMedias.clear();
    }

    // Duplicates are matched on path, ignoring case, so adding the same value twice keeps one
    // entry.
    if (!this.containsPath(item.path)) {
      this.selectedMedias.add(item);
    }

    // Caps the list at 200: adding a new path to a full list of 200 makes 201, then the oldest
    // entry at index 0 is dropped to return to 200.
    if (this.selectedMedias.size() > 200) {
      this.selectedMedias.remove(0);
    }
    Log.e("SelectManager", "mMulSelMode = " + this.multiSelectMode + ", mSelectedMedias.size = " + this.selectedMedias.size());
    // Listeners are told even when the path was already present and nothing was added; the notice
    // is handed to ThreadUtil.post rather than run here.
    ThreadUtil.post(new SelectTaskRunner(this, item, 0));
  }

  /**
   * Empties the list without taking its lock and without posting any notice.
   */
  public final void clearSelected() {
    this.selectedMedias.clear();
  }

  /**
   * Returns false for an empty selection or a null path. Otherwise it returns true on the first
   * item path equal to path, ignoring case.
   */
  public final boolean containsPath(String path) {
    List medias = this.selectedMedias;
    synchronized (medias) {
      Iterator iterator = this.selectedMedias.iterator();

      Object item;
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        item = iterator.next();
      }
      while (!((MediaItemBase) item).path.equalsIgnoreCase(path));

      return true;
    }
  }

  /**
   * Copies only LocalAudioFile entries into a new list while holding the list lock; an empty
   * selection gives an empty list.
   */
  public final List<LocalAudioFile> getLocalAudioFiles() {
    ArrayList<LocalAudioFile> files = new ArrayList<>();
    List medias = this.selectedMedias;
    synchronized (medias) {
      Iterator iterator = this.selectedMedias.iterator();

      while (true) {
        if (!iterator.hasNext()) {
          break;
        }

        Object item = iterator.next();
        if (item instanceof LocalAudioFile) {
          files.add((LocalAudioFile) item);
        }
      }
    }

    return files;
  }

  public final int getSelectedCount() {
    return this.selectedMedias.size();
  }

  public static AudioSelectManager2 getInstance() {
    if (instance == null) {
      synchronized (AudioSelectManager2.class) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
          instance = new AudioSelectManager2();
          Log.e("AudioSelectManager", "getInstance");
        }
      }
    }

    return instance;
  }

  public final void notifyMediaRemoved(MediaItemBase mediaItemBase) {
    ThreadUtil.post(new DispatchTask(this, mediaItemBase, 0));
  }

  /**
   * Drops items whose path file does not exist and whose fileNode is null or not existing. An
   * empty path counts as missing.
   */
  public final void removeInvalid() {
    List medias = this.selectedMedias;

    synchronized (medias) {
      Iterator<MediaItemBase> iterator = this.selectedMedias.iterator();

      while (iterator.hasNext()) {
        MediaItemBase item = iterator.next();
        boolean exists;
        if (TextUtils.isEmpty(item.path)) {
          exists = false;
        } else {
          exists = FileUtils.fileExists(item.path);
        }

        if (!exists) {
          ScanNode node = item.fileNode;
          exists = node != null && node.exists();
        }

        if (!exists) {
          iterator.remove();
          this.notifyMediaRemoved(item);
        }
      }
    }
  }

  public final void removeMarked() {
    List medias = this.selectedMedias;

    synchronized (medias) {
      Iterator<MediaItemBase> iterator = this.selectedMedias.iterator();

      while (iterator.hasNext()) {
        MediaItemBase item = iterator.next();
        if (item.selected) {
          iterator.remove();
          this.notifyMediaRemoved(item);
        }
      }
    }
  }

  /**
   * Removes the given item, then every other entry with the same path, ignoring case.
   */
  public final void removeMedia(MediaItemBase item) {
    List medias = this.selectedMedias;

    synchronized (medias) {
      // Removes the given item by equals first; the loop then catches any other entries with the
      // same path.
      this.selectedMedias.remove(item);
      int index = 0;

      while (index < this.selectedMedias.size()) {
        if (this.selectedMedias.get(index).path.equalsIgnoreCase(item.path)) {
          this.selectedMedias.remove(index);
          // Steps back after a removal because the next entry slides into this index; with [A, b]
          // and path "a", A is removed, index goes to -1 then 0, and b is still checked.
          --index;
        }

        ++index;
      }
    }

    // Posted once after the lock is released, for the given item, even if no entry matched.
    this.notifyMediaRemoved(item);
  }
}
