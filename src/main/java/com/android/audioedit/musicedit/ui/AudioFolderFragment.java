/*
 * Two-level audio browser: a three-column grid of folders, and after a folder is tapped, a list of
 * its audio files. The folder-to-files map is taken once from LocalMediaManager, filtered by
 * mAudioSuffix. updateRVData shows the grid and updateAudioItems shows the list, each hiding the
 * other RecyclerView. The list is filled by the base class's background load, where this
 * getMediaAdapterData sorts the chosen folder's files and puts a placeholder back row first.
 */
package com.android.audioedit.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.adapter.AdapterListener;
import com.android.audioedit.musicedit.adapter.AudioMediaStoreAdapter;
import com.android.audioedit.musicedit.adapter.AudioMediaStoreDirAdapter;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import decoration.GridItemDecoration;
import com.android.audioedit.musicedit.manager.LocalMediaManager;
import com.android.audioedit.musicedit.util.LocalAudioSortUtil;
import com.android.audioedit.musicedit.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AudioFolderFragment extends AudioBaseSelectFragment implements AdapterListener {
    @BindView(R.id.rvAudioFolder)
    RecyclerView rvAudioFolder;

    AudioMediaStoreDirAdapter mDirAdapter;

    /**
     * Maps a folder path to its files. It is fetched only when null, so later suffix changes do
     * not filter it again.
     */
    private Map<String, List<LocalAudioFile>> mAudioFileMap;

    public AudioFolderFragment() {
    }


    @Override
    public boolean onBackPressed() {
        // While the file list is showing, back returns to the folder grid and consumes the press.
        if (rvAudio.getVisibility() == View.VISIBLE) {
            updateRVData();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBegin = System.currentTimeMillis();
        return inflater.inflate(R.layout.fragment_audio_folder, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvAudioFolder.setClipToPadding(true);
        updateRVData();
    }

    /**
     * Moves paths that do not exist on disk to the front, in reverse order, and keeps existing
     * paths in their order after them; for example, [a exists, b missing, c missing] becomes [c,
     * b, a].
     */
    private List<String> getFolderDirData(List<String> list) {
        List<String> list2 = new ArrayList<>();
        for(String path : list) {
            File file = new File(path);
            if (!file.exists()){
                list2.add(0, path);
            }else {
                list2.add(path);
            }
        }
        return list2;
    }

    /**
     * Builds a new folder adapter on every call. The first item decoration is removed before a new
     * one is added, so spacing does not pile up across repeated calls.
     */
    private void updateRVData() {
        if (mAudioFileMap == null) {
            mAudioFileMap = LocalMediaManager.getInstance().getSubMapBySuffix(mAudioSuffix);
        }
        rvAudioFolder.setVisibility(View.VISIBLE);
        rvAudio.setVisibility(View.GONE);

        mDirAdapter = new AudioMediaStoreDirAdapter(mContext, getFolderDirData(new ArrayList<>(mAudioFileMap.keySet())));
        mDirAdapter.setOnItemClickListener(this);
        mDirAdapter.setAudioFileMap(mAudioFileMap);

        rvAudioFolder.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (rvAudioFolder.getItemDecorationCount() > 0) {
            rvAudioFolder.removeItemDecorationAt(0);
        }
        GridItemDecoration decoration = new GridItemDecoration(mContext, 3);
        decoration.setSpace(Utils.convertDpTopx(mContext, 6));
        rvAudioFolder.addItemDecoration(decoration);
        rvAudioFolder.setAdapter(mDirAdapter);
    }

    @Override
    protected List<LocalAudioFile> getMediaAdapterData() {
        // Runs on the base class's pool thread. The map's own list is sorted in place while
        // holding a lock on it, then copied, so the placeholder goes into the copy and the shared
        // list is unchanged.
        List<LocalAudioFile> oldAudioFileList;
        if (TextUtils.isEmpty(mSelDirPath)) {
            return new ArrayList<>();
        }
        List<LocalAudioFile> newAudioFileList;
        oldAudioFileList = mAudioFileMap.get(mSelDirPath);
        synchronized (oldAudioFileList) {
            Collections.sort(oldAudioFileList, LocalAudioSortUtil.getAudioComparator(mContext));
        }
        newAudioFileList = new ArrayList<>(oldAudioFileList);
        // leading placeholder item used as the "back to folders" entry
        LocalAudioFile item = new LocalAudioFile();
        // Size -1 sets the placeholder apart from real files; onItemClick relies on it being at
        // position 0.
        item.setSize(-1);
        newAudioFileList.add(0, item);
        return newAudioFileList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAudioLoadProgress(int progress) {
        if (progress == 100) {
            mHandler.post(() -> {
                // Once loading completes, refreshes whichever view is currently showing.
                if (rvAudioFolder.getVisibility() == View.VISIBLE) {
                    updateRVData();
                }
                if (rvAudio.getVisibility() == View.VISIBLE) {
                    updateAudioItems();
                }
            });
        }
    }

    @Override
    public void onVideoLoadProgress(int progress) {
    }

    @Override
    public void onPlayStateChanged(int state) {
        super.onPlayStateChanged(state);
    }

    // ---------------------------- AdapterListener ----------------------------//
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        // A folder tap stores its path and switches to the file list. A file-list tap on row 0
        // goes back to the grid and pauses playback if a play item is set; other rows play through
        // the base class.
        if (adapter instanceof AudioMediaStoreDirAdapter) {
            mSelDirPath = ((AudioMediaStoreDirAdapter) adapter).getItem(position);
            updateAudioItems();
        } else if (adapter instanceof AudioMediaStoreAdapter) {
            if (position == 0) {
                mSelDirPath = "";
                updateRVData();
                if (mAdapter.getPlayItem() != null) {
                    mAudioPlayer.pause();
                }
            } else {
                super.onItemClick(adapter, view, position);
            }
        }
    }

    /**
     * Replaces the adapter rather than clearing it. Because mAdapter and the RecyclerView's
     * adapter are both set, initMediaAdapter skips creating one and only starts the load.
     */
    private void updateAudioItems() {
        rvAudioFolder.setVisibility(View.GONE);
        rvAudio.setVisibility(View.VISIBLE);

        mAdapter = new AudioMediaStoreAdapter(rvAudio, mContext, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        rvAudio.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvAudio.setAdapter(mAdapter);
        initMediaAdapter();
    }

    @Override
    public void sortComparatorChanged() {
        // Rebuilds the file list while it is showing; the folder grid is not sorted.
        if (mAdapter != null && rvAudio.getVisibility() == View.VISIBLE) {
            updateAudioItems();
        }
    }
}
