/*
 * Captures the generic type List<AudioItem> so a JSON parser can rebuild the item list.
 */
package com.android.ralletia.musicedit.ui;

import com.android.ralletia.musicedit.AudioItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AudioItemListToken extends TypeToken<List<AudioItem>> {
}
