package com.android.ralletia.musicedit.ui;

import com.android.ralletia.musicedit.AudioItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the type List<AudioItem> at runtime so Gson can read or write a typed list.
 */
class MultiItemEditFragment$1 extends TypeToken<List<AudioItem>> {
    public MultiItemEditFragment$1() {}
}
