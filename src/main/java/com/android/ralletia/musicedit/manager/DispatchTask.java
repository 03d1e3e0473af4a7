/*
 * A Runnable whose kind picks one of two jobs. Kind 0 tells every SelectionListener of an
 * AudioSelectManager2 that a media item was deselected. Any other kind hands a loaded list to an
 * AudioBaseSelectFragment's adapter along with the fragment's current search keyword, then calls
 * onListLoaded.
 */
package com.android.ralletia.musicedit.manager;

import app.audio.edit.MediaItemBase;

import com.android.ralletia.musicedit.ui.AudioBaseSelectFragment;

import java.util.Iterator;
import java.util.List;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioSelectManager2 audioSelectManager2 = (AudioSelectManager2) this.target;
                MediaItemBase mediaItemBase = (MediaItemBase) this.payload;
                // The listeners lock is held for the whole loop, so other code that also locks it
                // cannot change the list meanwhile.
                synchronized (audioSelectManager2.listeners) {
                    Iterator<SelectionListener> it = audioSelectManager2.listeners.iterator();
                    while (it.hasNext()) {
                        SelectionListener next = it.next();
                        if (next != null) {
                            next.onMediaDeselected(mediaItemBase);
                        }
                    }
                }
                break;
            default:
                AudioBaseSelectFragment audioBaseSelectFragment = (AudioBaseSelectFragment) this.target;
                List list = (List) this.payload;
                audioBaseSelectFragment.adapter.keyword = audioBaseSelectFragment.getSearchKeyword();
                audioBaseSelectFragment.adapter.setList(list);
                audioBaseSelectFragment.onListLoaded(list);
                break;
        }
    }

    /**
     * kind comes last. target and payload must have the types that kind's branch casts to, or run
     * throws ClassCastException.
     */
    public DispatchTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
