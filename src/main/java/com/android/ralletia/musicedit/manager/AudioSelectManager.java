package com.android.ralletia.musicedit.manager;

import android.util.Log;

import app.audio.edit.MediaItemBase;
import data.AudioRepository;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import w6.a0_2;
import w6.b0_2;
import w6.c0_2;
import w6.d0_2;
import w6.n_2;
import w6.o4_2;
import w6.o_2;
import w6.t_2;
import w6.u_2;
import w6.v_2;
import w6.w_2;
import w6.y_2;

/**
 * The class works in two ways. With mode 2, items is a map from id strings to handlers. Otherwise,
 * and always for the singleton, items is a list of AudioItem. Both fields are Object, so every
 * method casts for its mode.
 */
public final class AudioSelectManager {
    public static AudioSelectManager instance;

    public final Object defaultHandler;
    public final Object items;

    /**
     * Mode 2 uses defaultHandler for ids that no registered handler claims. A handler registered
     * later replaces an earlier one for a shared id.
     */
    public AudioSelectManager(int mode) {
        if (mode != 2) {
            this.items = AudioRepository.createList();
            this.defaultHandler = AudioRepository.createList();
            return;
        }
        this.items = new HashMap();
        this.defaultHandler = new t_2(1);
        registerHandler(new t_2(0));
        registerHandler(new v_2());
        registerHandler(new w_2());
        registerHandler(new y_2());
        registerHandler(new a0_2());
        registerHandler(new b0_2());
        registerHandler(new c0_2());
    }

    /**
     * The singleton is built with mode 0, so list methods apply to it.
     */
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
        // Returns a copy, so callers can change it without touching items.
        return new ArrayList((List) this.items);
    }

    public final AudioItem getLastItem() {
        if (((List) this.items).isEmpty()) {
            return null;
        }
        List list = (List) this.items;
        // Items are kept in insertion order, so this is the last one added.
        return (AudioItem) list.get(list.size() - 1);
    }

    public final n_2 resolveRequest(c3.b_2 request, n_2 value) {
        o4_2.c(request);
        if (value instanceof o_2) {
            o_2 typedValue = (o_2) value;
            ArrayList arrayList = typedValue.v;
            String str = typedValue.t;
            // Picks the handler registered for t, or defaultHandler when none is. Values that are
            // not o_2 are returned unchanged.
            return (((Map) this.items).containsKey(str) ? (u_2) ((Map) this.items).get(str) : (t_2) this.defaultHandler).a(str, request, arrayList);
        }
        return value;
    }

    /**
     * Keeps only LocalAudioFile entries, then replaces items. Row is always 0, and the column is
     * the index among the kept entries: [video, audioA, audioB] gives columns 0 and 1.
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
     * Each id is stored as the decimal string of t, the same form resolveRequest looks up.
     */
    public final void registerHandler(u_2 handler) {
        Iterator it = handler.a.iterator();
        while (it.hasNext()) {
            ((Map) this.items).put(Integer.valueOf(((d0_2) it.next()).t).toString(), handler);
        }
    }

    /**
     * Here items is the given list and defaultHandler is the response.
     */
    public AudioSelectManager(com.android.billingclient.api.h_2 response, List list) {
        this.items = list;
        this.defaultHandler = response;
    }
}
