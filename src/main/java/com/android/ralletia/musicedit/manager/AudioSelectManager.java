/*
 * Keeps the selected audio entries as AudioItem objects placed in row 0, each in the column of its
 * position. setItems rebuilds them from a mix of media items, and they are read back through
 * copies or as the last entry.
 */
package com.android.ralletia.musicedit.manager;

import android.util.Log;

import app.audio.edit.MediaItemBase;
import data.AudioRepository;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import com.android.billingclient.api.BillingResult;

/**
 * For the singleton, items is a list of AudioItem. Both fields are Object, so every method casts
 * for its use.
 */
public final class AudioSelectManager {
    public static AudioSelectManager instance;

    /**
     * In the shared constructor this is a second list from AudioRepository. In the billing
     * constructor it holds the BillingResult instead.
     */
    public final Object defaultHandler;
    public final Object items;

    public AudioSelectManager(int mode) {
        this.items = AudioRepository.createList();
        this.defaultHandler = AudioRepository.createList();
    }

    public static AudioSelectManager getInstance() {
        if (instance == null) {
            synchronized (AudioSelectManager.class) {
                if (instance == null) {
                    instance = new AudioSelectManager(0);
                    Log.e("AudioSelectManager", "getInstance");
                }
            }
        }
        return instance;
    }

    public final void clear() {
        ((List) this.items).clear();
    }

    public final List getItems() {
        // Returns a copy, so callers may change the returned list without touching items.
        return new ArrayList((List) this.items);
    }

    public final AudioItem getLastItem() {
        // Returns null for an empty list rather than throwing.
        if (((List) this.items).isEmpty()) {
            return null;
        }
        List list = (List) this.items;
        return (AudioItem) list.get(list.size() - 1);
    }

    /**
     * Every element must be a MediaItemBase, and only the LocalAudioFile ones are kept. items is
     * cleared only after the filter pass. Columns count kept files only: for [LocalAudioFile A,
     * other B, LocalAudioFile C], A gets column 0 and C gets column 1. Each new item is also sent
     * as JSON through StatisticsUtil.
     */
    public final void setItems(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            Object obj = this.items;
            if (!hasNext) {
                List list2 = (List) obj;
                list2.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    AudioItem audioItem = new AudioItem();
                    audioItem.fillInfo((LocalAudioFile) arrayList.get(i));
                    audioItem.setRow(0);
                    audioItem.setColumn(i);
                    ((List) obj).add(audioItem);
                    StatisticsUtil.getInstance().sendLog("AudioSelectManager", new Gson().toJson(audioItem));
                }
                return;
            }
            MediaItemBase mediaItemBase = (MediaItemBase) it.next();
            if (mediaItemBase instanceof LocalAudioFile) {
                arrayList.add((LocalAudioFile) mediaItemBase);
            }
        }
    }

    /**
     * Takes the caller's list itself as items, not a copy.
     */
    public AudioSelectManager(BillingResult response, List list) {
        this.items = list;
        this.defaultHandler = response;
    }
}
