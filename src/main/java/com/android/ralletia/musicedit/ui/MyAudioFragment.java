/*
 * Shows the audio files from the workspace folder and its transcode subfolder in one list, sorted
 * by the user's chosen order. refreshList creates the WorkspaceAdapter on first use, then queues
 * DispatchRunnable on the shared background executor, guarded by the loading flag. getDisplayList
 * gathers and sorts the files. Item action 101 pauses playback and opens a popup menu whose
 * choices go to AudioItemMenuClickListener. A successful result for request 204 removes the
 * pending file and reloads the list.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.WorkspaceAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.SortComparators;
import app.ipc.DispatchRunnable;
import menu.MenuUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyAudioFragment extends AudioBaseSelectFragment {

    /**
     * Read and cleared in onActivityResult for request 204. If it is null at that point, an empty
     * path is passed on.
     */
    public LocalAudioFile pendingFile;

    /**
     * Created lazily in refreshList. onViewCreated hands it to rvAudio, even though it may still
     * be null there.
     */
    public WorkspaceAdapter adapter2;

    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;

    @BindView(R.id.layout_empty)
    public ViewGroup layout_empty;

    @Override
    public final void refreshList() {
        if (rvAudio == null) {
            return;
        }
        if (adapter2 == null) {
            adapter2 = new WorkspaceAdapter(rvAudio, context, new ArrayList<>());
            adapter2.listener = this;
            rvAudio.setAdapter(adapter2);
        }
        // The loading flag keeps a second background load from being queued while one is pending.
        if (loading) {
            return;
        }
        loading = true;
        BaseAudioFragment.backgroundExecutor.execute(new DispatchRunnable(this, 7));
    }

    public final List<LocalAudioFile> loadAudioFiles() {
        return getDisplayList();
    }

    @Override
    public final List<LocalAudioFile> getDisplayList() {
        List<LocalAudioFile> list = LocalAudioManager.getInstance().getAudioFiles(getWorkspacePath());
        List<LocalAudioFile> list2 = LocalAudioManager.getInstance().getAudioFiles(getWorkspacePath() + File.separator + "transcode");
        list.addAll(list2);
        Comparator<LocalAudioFile> comparator = SortComparators.getSortComparator(context);
        synchronized (list) {
            Collections.sort(list, comparator);
        }
        return list;
    }

    public final String getWorkspacePath() {
        // On scoped storage the music editor directory replaces the saved path.
        String path = AppPrefs.getSavePath(context);
        if (BuildUtil.isScopedStorage()) {
            path = AppPrefs.getMusicEditorDirectory();
        }
        // Strips one trailing separator, so "/sdcard/Music/" becomes "/sdcard/Music". This keeps
        // getDisplayList's appended separator from being doubled.
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvAudio.setLayoutManager(new LinearLayoutManager(rvAudio.getContext(), 1, false));
        rvAudio.setAdapter(adapter2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_audio, null);
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int pos) {
        super.onItemClick2(adapter, view, pos);
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int pos, int actionId) {
        if (actionId == 101) {
            LocalAudioFile item = adapter2.getItem(pos);
            if (adapter2 != null && item != null) {
                // Playback is paused and the rows are redrawn before the menu opens, so the list
                // shows the paused state.
                player.pause();
                adapter2.notifyDataSetChanged();
                PopupMenu m = new PopupMenu(context, view);
                MenuInflater i = m.getMenuInflater();
                Menu menu = m.getMenu();
                i.inflate(R.menu.menu_my_workspace, menu);

                // The menu is adjusted after inflation and before it is shown.
                MenuUtil.adjustMenu(menu);

                m.show();

                // The listener gets the popup, the item and its position, so the chosen menu
                // action applies to the row that was tapped.
                m.setOnMenuItemClickListener(new AudioItemMenuClickListener(this, m, item, pos));
            }
        }
        return false;
    }

    @Override
    public final void onStateChanged(int state) {
        // Copies the player's playing state into the adapter and refreshes the selected row, if
        // the adapter exists yet.
        super.onStateChanged(state);
        if (adapter2 != null) {
            adapter2.playing = player.isPlaying();
            adapter2.refreshSelected();
        }
    }

    @Override
    public final void selectAudio(RecyclerView.Adapter<?> adapter, LocalAudioFile localAudioFile, AudioInfo audioInfo) {
        super.selectAudio(adapter, localAudioFile, audioInfo);
    }

    @OnClick({R.id.tvEmptyWorkSpace})
    public void onClick(View view) {
        int id = view.getId();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // On RESULT_OK for request 204, the pending file's path goes to both removal calls,
        // then the list reloads. "" is passed when no file is pending.
        if (requestCode == 204) {
            if (resultCode == Activity.RESULT_OK) {
                String mime = "";
                if (pendingFile != null) {
                    mime = pendingFile.path;
                    pendingFile = null;
                }
                LocalAudioManager.getInstance().removeAudioFile(mime);
                LocalAudioManager.getInstance().removeAudioFromFolder(getWorkspacePath(), mime);
                refreshList();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
