package com.android.ralletia.musicedit.ui;

import com.android.ralletia.musicedit.AudioItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the same List<AudioItem> type as the token above, for Gson use.
 */
class MultiItemEditFragment$2 extends TypeToken<List<AudioItem>> {
    public MultiItemEditFragment$2() {}
}
