/*
 * Carries the List<Long> type so Gson can rebuild saved split times.
 */
package com.android.ralletia.musicedit.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LongListTypeToken extends TypeToken<List<Long>> {
  public LongListTypeToken() {}
}
