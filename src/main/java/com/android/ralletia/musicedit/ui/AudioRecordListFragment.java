/*
 * Lists the audio files in the configured recording directory, filtered by suffix and sorted with
 * the user's chosen comparator, and shows an empty-state layout when there are none.
 * getDisplayList overrides the base class's list source, and onViewCreated attaches the base
 * adapter to the recycler view. Tapping the empty-state button shows AudioSelectFragment and posts
 * a RecordToolEvent on the default EventBus.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.audioutil.AppPrefs;
import app.audioutil.SortComparators;
import event.RecordToolEvent;
import org.greenrobot.eventbus.EventBus;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 录音文件列表界面
 */
public class AudioRecordListFragment extends AudioBaseSelectFragment {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.layout_empty)
    public ViewGroup            layout_empty;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_audio_record_list, null);
        return view;
    }

    @Override
    public final List<LocalAudioFile> getDisplayList() {
        String recordPath = AppPrefs.getRecordSavePath(localContext);
        // Drops one trailing separator; for example, "/rec/" becomes "/rec".
        if (recordPath.endsWith(File.separator)) {
            recordPath = recordPath.substring(DEFAULT_VALUE, recordPath.length() - 1);
        }

        List<LocalAudioFile> audioList = LocalAudioManager.getInstance().getAudioFiles(recordPath);
        audioList = filterBySuffix(audioList);
        Comparator<LocalAudioFile> comparator = SortComparators.getSortComparator(localContext);

        final List<LocalAudioFile> displayList = audioList;
        // Runs later through mainHandler. It sees the filtered list, and sorting after the post
        // never changes whether that list is empty.
        mainHandler.post(new Runnable() {
            public void run() {
                int emptyVisible = null == displayList || displayList.isEmpty() ? View.VISIBLE : View.GONE;
                layout_empty.setVisibility(emptyVisible);
            }
        });
        // Sorts in place while holding the list's own monitor, so code that also locks this list
        // never sees it half sorted.
        synchronized (audioList) {
            Collections.sort(audioList, comparator);
        }
        return audioList;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tvRecordEmpty)
    public void onClick(View v) {
        Fragment fragment = FragmentRoute.findFragment(getActivity(), AudioSelectFragment.class);
        FragmentRoute.showFragment(getActivity(), fragment);
        EventBus.getDefault().post(new RecordToolEvent());
    }
}
