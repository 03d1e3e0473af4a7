/*
 * Lists recorded audio files from the record save folder in a RecyclerView backed by a
 * WorkspaceAdapter, sorted by the comparator that SortComparators picks for the context.
 * refreshList creates the adapter the first time it finds rvAudio bound. It then hands the load to
 * the shared background executor through a UiTaskRunnable, unless the inherited loading flag shows
 * a load is already running. Item actions pause playback and open a popup menu for the row. A
 * result with request code 204 removes selectedFile from the manager and from the work folder,
 * then reloads the list.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WorkspaceAdapter;
import app.audio.edit.MediaItemBase;
import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.SortComparators;
import app.ipc.UiTaskRunnable;

import menu.MenuUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.android.ralletia.musicedit.util.FragmentRoute;

public class MyRecordListFragment extends AudioBaseSelectFragment {

    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;
    @BindView(R.id.layout_empty)
    public ViewGroup layout_empty;
    /**
     * Stays null until the first refreshList that finds rvAudio bound, so the adapter set in
     * onViewCreated can be null.
     */
    public WorkspaceAdapter adapter3;


    public static final int DEFAULT_INDEX = 0;

    /**
     * Supplies the path that a 204 result in onActivityResult removes; that method clears it after
     * use.
     */
    public LocalAudioFile selectedFile;
    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_audio, null);
        return view;
    }

    @Override
    public List<LocalAudioFile> getDisplayList() {
        // Read from AppPrefs on every call, so a changed save path applies on the next load.
        String workDir = AppPrefs.getRecordSavePath(localContext);

        // Trims one trailing separator: "/music/rec/" becomes "/music/rec", the same form
        // getWorkDirPath returns.
        if (workDir.endsWith(File.separator)) {
            workDir = workDir.substring(0, workDir.length() - 1);
        }
        List<LocalAudioFile> finalList = LocalAudioManager.getInstance().getAudioFiles(workDir);

        Comparator<LocalAudioFile> comparator = SortComparators.getSortComparator(localContext);
        // Sorts in place while holding the list's own monitor, so other code that locks the same
        // list never sees it half sorted; the sorted list itself is returned.
        synchronized (finalList) {
            Collections.sort(finalList, comparator);
            return finalList;
        }
    }


    @Override
    public void selectAudio(RecyclerView.Adapter<?> adapter, LocalAudioFile item, AudioInfo audioInfo) {
        // The base selection runs first, then the adapter is told which file to mark.
        super.selectAudio(adapter, item, audioInfo);
        adapter3.setSelectedFile(item);
    }

    @Override
    public void refreshList() {
        // There is nothing to fill before the view is bound.
        if (rvAudio == null) {
            return;
        }

        // The adapter starts empty and is reused by later refreshes; its listener is this
        // fragment, so item clicks and actions come back here.
        if (adapter3 == null) {
            adapter3 = new WorkspaceAdapter(rvAudio, localContext, new ArrayList<>());
            adapter3.listener = this;

            rvAudio.setAdapter(adapter3);
        }

        // Adapter creation above still runs during a load, but no second background load starts
        // until the flag is cleared.
        if (loading) {
            return;
        }

        loading = true;

        // The load runs on the shared backgroundExecutor, and the task receives this fragment.
        BaseAudioFragment.backgroundExecutor.execute(new UiTaskRunnable(this, 5));
    }

    /**
     * Work folder used when deleting: the record save path, or the music editor directory in test
     * builds. A trailing separator is trimmed as in getDisplayList.
     */
    public String getWorkDirPath() {
        String workDir = AppPrefs.getRecordSavePath(localContext);
        if (BuildUtil.isTestBuild()) {
            workDir = AppPrefs.getMusicEditorDirectory();
        }
        if (workDir.endsWith(File.separator)) {
            workDir = workDir.substring(0, workDir.length() - 1);
        }
        return workDir;
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        if (adapter3 != null) {
            // Copies the player's playing state into the adapter after every state change, then
            // has the adapter refresh its selected row.
            adapter3.playing = audioPlayer.isPlaying();
            adapter3.refreshSelected();
        }
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int index, int action) {
        LocalAudioFile item = adapter3.getItem(index);
        if (adapter3 != null && item != null) {
            // Playback is paused before the menu appears.
            audioPlayer.pause();
            PopupMenu menu = new PopupMenu(localContext, view);
            MenuInflater menuInflater = menu.getMenuInflater();
            menuInflater.inflate(R.menu.menu_my_workspace, menu.getMenu());
            MenuUtil.tintMenu(menu.getMenu());
            menu.show();
            // The listener receives the popup, the item and its index, so a chosen entry can act
            // on this row.
            menu.setOnMenuItemClickListener(new AudioItemMenuListener(this, menu, item, index, 1));
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected file is removed from the manager and from the work folder, then the list
        // reloads. selectedFile is cleared so a later result cannot act on the same file again.
        if (requestCode == 204 && resultCode == Activity.RESULT_OK) {
            // With no selected file, the path stays empty and both removal calls below still run
            // with it.
            String path = "";
            if (selectedFile != null) {
                path = selectedFile.path;
                selectedFile = null;
            }

            LocalAudioManager.getInstance().removeAudioFile(path);
            LocalAudioManager.getInstance().removeAudioFromFolder(getWorkDirPath(), path);

            refreshList();
        }

    }


    @OnClick
    public void onClick(View view) {
        // Only the back arrow is handled; the page closes only when onBackPressed does not consume
        // the press.
        switch (view.getId()) {
            case R.id.ivTitleBack:
                if (!onBackPressed()) {
                    FragmentActivity activity = getActivity();
                    FragmentRoute.closePage(activity, this);
                }
                break;

        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Vertical (orientation 1), not reversed.
        rvAudio.setLayoutManager(new LinearLayoutManager(rvAudio.getContext(), 1, false));
        rvAudio.setAdapter(adapter3);

    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int index) {
        super.onItemClick2(adapter, view, index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
