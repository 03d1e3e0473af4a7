/*
 * Gives the merge page its own WaveformAdapter type without adding behaviour; the constructor
 * passes the timeline view, context and the fragment's shared item list straight through.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioItem;

import java.util.List;

import app.adapter.WaveformAdapter;

/**
 * Timeline adapter of {@link AudioMergeFragment}.
 */
public final class TimelineAdapter extends WaveformAdapter {

    public TimelineAdapter(RecyclerView recyclerView, Context context, List<AudioItem> items) {
        super(recyclerView, context, items);
    }

}
