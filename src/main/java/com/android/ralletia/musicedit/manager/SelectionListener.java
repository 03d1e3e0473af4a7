/*
 * Callback for media items becoming selected or deselected.
 */
package com.android.ralletia.musicedit.manager;

import app.audio.edit.MediaItemBase;

public interface SelectionListener {
  void onMediaSelected(MediaItemBase item);

  void onMediaDeselected(MediaItemBase item);
}
