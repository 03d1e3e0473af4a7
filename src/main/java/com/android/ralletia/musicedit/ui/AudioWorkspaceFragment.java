/*
 * Shows the audio files of the chosen folder in a vertical list, and its empty-state action opens
 * the audio picker. getDisplayList resolves the folder, loads the files and filters them by
 * suffix, and posts a DispatchRunnable to the main handler. It then sorts the list in place with
 * the user's comparator and returns it.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import butterknife.BindView;
import butterknife.OnClick;

import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.SortComparators;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.util.FragmentRoute;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import event.ConvertToolEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 文件工作区
 */
public class AudioWorkspaceFragment extends AudioBaseSelectFragment {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.layout_empty)
    public ViewGroup layout_empty;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_audio_workspace, null);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick
    public void onClick(View v) {
        // Opens the picker fragment, then posts ConvertToolEvent on the default EventBus for any
        // subscribers.
        FragmentRoute.showFragment(getActivity(), AudioSelectFragment.class);
        EventBus.getDefault().post(new ConvertToolEvent());
    }

    @Override
    public final List<LocalAudioFile> getDisplayList() {
        String curSelFolder = AppPrefs.getCurSelFolder(context);
        // On Android 10 and later the saved folder choice is replaced by the default folder.
        if (BuildUtil.isAtLeastQ()) {
            curSelFolder = AppPrefs.getDefaultFolder();
        }
        // A trailing separator is dropped, so "/sdcard/Music/" becomes "/sdcard/Music" before the
        // lookup.
        if (curSelFolder.endsWith(File.separator)) {
            curSelFolder = curSelFolder.substring(0, curSelFolder.length() - 1);
        }

        final List<LocalAudioFile> fileList = LocalAudioManager.getInstance().getAudioFiles(curSelFolder);
        List<LocalAudioFile> finalList = filterBySuffix(fileList);

        final Comparator<LocalAudioFile> comparator = SortComparators.getComparator(context);

        // The runnable is posted before sorting and is handed the same list object that is sorted
        // below.
        mainHandler.post(new DispatchRunnable(this, finalList, 1));

        // Sorting holds the list's monitor, so code that also synchronizes on it never sees a
        // half-sorted list.
        synchronized (finalList) {
            Collections.sort(finalList, comparator);
        }

        return finalList;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
