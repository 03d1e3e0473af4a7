/*
 * Lists local audio files for picking, filtered by a search keyword and a file suffix and sorted
 * by the app's chosen comparator. getDisplayList asks LocalAudioManager for the files of
 * pendingPath, which onViewCreated seeds and filterByFolder replaces. Keyword changes, folder
 * changes, pull-to-refresh and the search button all lead to the base class's refreshList.
 * onListLoaded then switches between the list and an empty-state panel. A scan progress of 100
 * posts a task to the main thread.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import org.greenrobot.eventbus.EventBus;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.audioutil.BuildUtil;
import app.audioutil.SortComparators;
import app.ipc.UiTaskRunnable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import keyboard.KeyboardUtils;
import events.PageEvent;

public class AudioMediaFragment extends AudioBaseSelectFragment implements TextWatcher,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvEmpty)
    public AppCompatTextView tvEmpty;
    @BindView(R.id.layout_empty)
    public ViewGroup layout_empty;
    @BindView(R.id.tvFindInAllPage)
    public AppCompatTextView tvFindInAllPage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        long l = System.currentTimeMillis();
        View v = inflater.inflate(R.layout.fragment_audio_media_store, null);
        return v;
    }

    @Override
    public final List<LocalAudioFile> getDisplayList() {
        long mark = System.currentTimeMillis();
        String searchText = getSearchKeyword();
        String suffix = getAudioSuffix();

        // pendingPath chooses which files the manager returns. It starts as "all_audio_desc" and
        // is replaced by filterByFolder.
        List<LocalAudioFile> list = LocalAudioManager.getInstance().getAudioFiles(pendingPath);
        List<LocalAudioFile> array;
        // With no keyword and no suffix the manager's own list is used, so the sort below reorders
        // that list in place.
        if (TextUtils.isEmpty(searchText) && TextUtils.isEmpty(suffix)) {
            array = list;
        } else {
            array = new ArrayList<>();
            // Both sides are upper-cased, so matching ignores case: keyword "love" and suffix
            // "mp3" keep "Love Song.mp3" and drop "Love.wav".
            ArrayList<String> chips = new ArrayList<>();
            if (!TextUtils.isEmpty(searchText)) {
                chips.add(searchText.toUpperCase());
            }
            if (!TextUtils.isEmpty(suffix)) {
                chips.add(suffix.toUpperCase());
            }
            // Keep only files whose name contains every search term
            for (LocalAudioFile item : list) {
                // Files without a name are dropped when a filter applies, but kept when none does.
                if (item.displayName == null) {
                    continue;
                }
                String name = item.displayName.toUpperCase();
                boolean innerContained = true;
                for (String chip : chips) {
                    if (!name.contains(chip)) {
                        innerContained = false;
                        break;
                    }
                }
                if (innerContained) {
                    array.add(item);
                }
            }
        }
        Comparator comparator = SortComparators.getSortComparator(localContext);
        // The sort holds the manager list's monitor. This matters in the unfiltered case, where
        // array and list are the same object.
        synchronized (list) {
            Collections.sort(array, comparator);
        }
        long end = System.currentTimeMillis();
        Log.i("AudioMediaFragment", "audioMediaFragment getMediaAdapterData = " + (end - mark));
        return array;
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onAudioProgress(int progress) {
        // Only progress 100 posts the UI task; any other value is ignored.
        if (progress == 100) {
            mainHandler.post(new UiTaskRunnable(this, 1));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void setSearchKeyword(String text) {
        // A change that differs only in letter case is stored but causes no reload. In both
        // branches the field ends up holding text.
        if (!text.equalsIgnoreCase(getSearchKeyword())) {
            searchKeyword = text;
            super.refreshList();
        }
        searchKeyword = text;
    }

    @Override
    public final void refreshList() {
        super.refreshList();
    }

    public final void filterByFolder(String path) {
        // The path is set before refreshing because getDisplayList reads it.
        pendingPath = path;
        super.refreshList();
    }

    @Override
    public final void onRefresh() {
        refreshList();
    }

    @OnClick
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The empty state is computed here from a fresh getDisplayList call, ahead of the
                // reload.
                updateEmptyView(getDisplayList().isEmpty());
                super.refreshList();
                break;
            case R.id.tvFindInAllPage:
                PageEvent event = new PageEvent();
                // Posts event type 4 on the default EventBus for page-event subscribers.
                event.type = 4;
                EventBus.getDefault().post(event);
                break;
        }
        // Runs after any click, including ids not handled above.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public final void updateEmptyView(boolean empty) {
        // The empty panel and the list are never visible together. The find-in-all link shows only
        // when BuildUtil.isSupported() is false, and its visibility is left unchanged when the
        // list is not empty.
        layout_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            tvFindInAllPage.setVisibility(!BuildUtil.isSupported() ? View.VISIBLE : View.GONE);
        }
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onListLoaded(List<LocalAudioFile> list) {
        updateEmptyView(list.isEmpty());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated so any list request made during the base setup already
        // sees a path.
        pendingPath = "all_audio_desc";
        super.onViewCreated(view, savedInstanceState);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        // The empty panel starts hidden until onListLoaded reports a result.
        layout_empty.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
