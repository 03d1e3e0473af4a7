package com.android.ralletia.musicedit.ui;

import app.adapter.HotAdapter;

import java.util.List;

final class ItemListHelper {

    /**
     * Adds the filled item to the list and hands back a fresh one for the next entry.
     */
    static HotAdapter.HotItem addAndCreate(List<HotAdapter.HotItem> list, HotAdapter.HotItem item) {
        list.add(item);
        return new HotAdapter.HotItem();
    }
}
