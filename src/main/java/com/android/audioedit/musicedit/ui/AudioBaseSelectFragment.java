/*
 * Base screen for picking audio files from a RecyclerView list. A tap plays or pauses a file, and
 * the more action either toggles playback or adds and removes the file in MediaSelectManager.
 * onViewCreated registers with MediaSelectManager and LocalMediaManager, then loads rows on
 * mThreadPool through the overridable getMediaAdapterData and hands them to the adapter on
 * mHandler. Both tap paths first reject missing or empty files, then obtain an AudioInfo through
 * ThumbnailUtils before playing or selecting. Play actions post ClearPlayItemEvent so other
 * subscribed fragments drop their play item, and onDestroy removes the listeners.
 */
package com.android.audioedit.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.adapter.AdapterListener;
import com.android.audioedit.musicedit.adapter.AudioMediaStoreAdapter;
import com.android.audioedit.musicedit.adapter.FolderListAdapter;
import com.android.audioedit.musicedit.adapter.MyWorkSpaceAdapter;
import com.android.audioedit.musicedit.bean.AudioInfo;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.bean.FileItem;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import com.android.audioedit.musicedit.event.ClearPlayItemEvent;
import com.android.audioedit.musicedit.exception.FileNoExistException;
import com.android.audioedit.musicedit.manager.LocalMediaManager;
import com.android.audioedit.musicedit.manager.MediaSelectManager;
import com.android.audioedit.musicedit.statistics.StatisticsUtil;
import com.android.audioedit.musicedit.task.SimpleAudioInfoCallback;
import com.android.audioedit.musicedit.task.ThumbnailUtils;
import com.android.ralletia.musicedit.util.FileUtil;
import com.android.ralletia.musicedit.util.FlavorUtil;
import app.audioutil.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves three adapter types, AudioMediaStoreAdapter, FolderListAdapter and MyWorkSpaceAdapter,
 * and checks with instanceof in each handler to read the item or play item in the form that
 * adapter uses.
 */
public class AudioBaseSelectFragment extends BaseFragment implements LocalMediaManager.OnMediaManagerListener, AdapterListener {
    private static final String TAG = "AudioBaseSelectFragment";

    protected AudioMediaStoreAdapter mAdapter;

    /**
     * showTipIfNeed shows its channel toast only while this equals 15; it is set through
     * setHomeIndex.
     */
    protected int mHomeIndex = 0;
    protected long mBegin;

    protected RecyclerView rvAudio;

    protected String mCurSelDirName;
    /**
     * Directory chosen by a subclass; AudioFolderFragment fills it on a folder tap, clears it when
     * returning to the folder grid and reads it in getMediaAdapterData.
     */
    protected String mSelDirPath = "";

    public AudioBaseSelectFragment() {
    }

    // 过滤音频文件后缀
    protected String mAudioSuffix = "";

    /**
     * Affects only data filtered after the call, because getMediaDataFilterBySuffix reads the
     * field at filtering time.
     */
    public void setFilterAudioSuffix(String filePrefix) {
        mAudioSuffix = filePrefix;
    }

    /**
     * Resolves the item's path in the way its adapter type requires, then rejects a missing file
     * or a zero-length file with a toast and an exception report. Returns true only when the file
     * exists and has a non-zero size.
     */
    private boolean checkExist(RecyclerView.Adapter adapter, View view, int position) {
        // 检查是否存在
        String path = "";
        if (adapter instanceof AudioMediaStoreAdapter) {
            LocalAudioFile file = ((AudioMediaStoreAdapter) adapter).getItem(position);
            if (file != null) path = file.getPath();
        } else if (adapter instanceof FolderListAdapter) {
            FileItem fileItem = ((FolderListAdapter) adapter).getItem(position);
            if (fileItem != null) path = fileItem.filePath;
        } else if (adapter instanceof MyWorkSpaceAdapter) {
            LocalAudioFile file = ((MyWorkSpaceAdapter) adapter).getItem(position);
            if (file != null) path = file.getPath();
        }
        if (!FileUtil.isExist(path)) {
            ToastUtils.show(mContext, mContext.getString(R.string.file_not_exist));
            StatisticsUtil.getInstance().reportException(new FileNoExistException());
            return false;
        }
        if (FileUtil.getFileSize(path) == 0) {
            ToastUtils.show(mContext, mContext.getString(R.string.file_size_zero));
            StatisticsUtil.getInstance().reportException(new FileNoExistException());
            return false;
        }
        return true;
    }

    /**
     * Toggles the file's membership in MediaSelectManager by its path: a selected file is removed
     * and an unselected one is added. Does nothing for a null file or when the fragment is not
     * attached.
     */
    private void handleItemSelect(LocalAudioFile mediaFile) {
        if (mediaFile == null || !isAdded()) {
            return;
        }
        if (MediaSelectManager.getInstance().isSelected(mediaFile.getPath())) {
            // 已经选择过
            MediaSelectManager.getInstance().removeMedia(mediaFile);
        } else {
            // 没有选择过
            MediaSelectManager.getInstance().addMedia(mediaFile);
        }
    }

    /**
     * call this method if audio file can not edit or play.
     *
     * @param errMsg
     */
    private void showErrorMsg(LocalAudioFile audioFile, String errMsg) {
        if (!isAdded()) {
            return;
        }
        // On the Google flavor a dialog offers to send feedback with the file attached; other
        // flavors only show a toast.
        if (FlavorUtil.isGoogleFlavor()) {
            AudioErrorFragment fragment = new AudioErrorFragment();
            fragment.setAudioFile(audioFile);
            fragment.setErrorMsg(errMsg);
            fragment.show(getChildFragmentManager(), "AudioErrorFragment");
        } else {
            ToastUtils.show(mContext, getString(R.string.file_broke_can_not_edit));
        }
    }

    /**
     * Shows a toast for a valid AudioInfo with two or more channels, and only while mHomeIndex is
     * 15; for example, channels = 2 formats 2 into the this_audio_has_channel string.
     */
    private void showTipIfNeed(AudioInfo audioInfo) {
        if (audioInfo != null && audioInfo.isValid()
                && mHomeIndex == 15) {
            Log.i(TAG, "channel = " + audioInfo.getChannels() + "， channel_layout = " + audioInfo.getChannel_layout());
            int channel = audioInfo.getChannels();
            if (channel >= 2) {
                String tip = String.format(Locale.getDefault(),
                        getString(R.string.this_audio_has_channel), audioInfo.getChannels());
                ToastUtils.show(mContext, tip);
            }
        }
    }

    /**
     * Starts or toggles playback for a clicked file. The adapter's current play item path is
     * compared with the clicked path, ignoring case, to decide between loading a new clip and
     * toggling the current one.
     */
    protected void handleItemClick(RecyclerView.Adapter adapter, LocalAudioFile audioFile, AudioInfo audioInfo) {
        if (!isAdded()) {
            return;
        }
        String curPlayItemPath = "";
        if (adapter instanceof AudioMediaStoreAdapter) {
            AudioMediaStoreAdapter adapter1 = (AudioMediaStoreAdapter) adapter;
            if (adapter1.getPlayItem() != null) {
                curPlayItemPath = adapter1.getPlayItem().getPath();
            }
        } else if (adapter instanceof FolderListAdapter) {
            FolderListAdapter adapter1 = (FolderListAdapter) adapter;
            if (adapter1.getPlayItem() != null) {
                curPlayItemPath = adapter1.getPlayItem();
            }
        } else if (adapter instanceof MyWorkSpaceAdapter) {
            MyWorkSpaceAdapter adapter1 = (MyWorkSpaceAdapter) adapter;
            if (adapter1.getPlayItem() != null) {
                curPlayItemPath = adapter1.getPlayItem().getPath();
            }
        }
        // Different file: the player is cleared and given a single clip of this file at speed 1
        // and volume 1, running from 0 to the AudioInfo end time. It is seeked to the start and
        // started, and the adapter records the file as its play item.
        if (!curPlayItemPath.equalsIgnoreCase(audioFile.getPath())) {
            mAudioPlayer.pause();
            mAudioPlayer.deleteAllAudioClip();
            AudioItem audioItem = new AudioItem();
            audioItem.setSpeed(1.0f);
            audioItem.setStartTime(0);
            audioItem.setEndTime(audioInfo.getEndTime());
            audioItem.setVolume(1.0f);
            mAudioPlayer.addAudioClip(0, audioFile.getPath(), audioItem);
            mAudioPlayer.seek(-1, 0, true);
            mAudioPlayer.start();
            if (adapter instanceof AudioMediaStoreAdapter) {
                ((AudioMediaStoreAdapter) adapter).setPlayItem(audioFile);
            } else if (adapter instanceof FolderListAdapter) {
                ((FolderListAdapter) adapter).setPlayItem(audioFile.getPath());
            } else if (adapter instanceof MyWorkSpaceAdapter) {
                ((MyWorkSpaceAdapter) adapter).setPlayItem(audioFile);
            }
        } else {
            // Same file: switch between pause and play without reloading the clip.
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.start();
            }
        }
        // Redraws the rows so the play indicator shows the new state.
        adapter.notifyDataSetChanged();

        // send message to clear play item
        mEventBus.post(new ClearPlayItemEvent(AudioBaseSelectFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rvAudio must be looked up before initMediaAdapter, which returns early while it is null.
        // The listeners registered here are removed in onDestroy.
        rvAudio = view.findViewById(R.id.rvAudio);

        MediaSelectManager.getInstance().addListener(this);
        LocalMediaManager.getInstance().addListener(this);
        initMediaAdapter();
    }

    /**
     * True while a background load runs, so overlapping initMediaAdapter calls skip starting a
     * second one. It is volatile because it is cleared on a pool thread and read on the main
     * thread.
     */
    protected volatile boolean mComputingAdapterData = false;

    /**
     * Creates and attaches the adapter once. It then runs getMediaAdapterData on mThreadPool and
     * posts setData to mHandler, so the adapter is changed on the handler's thread. A call made
     * while a load is running returns without loading again.
     */
    protected void initMediaAdapter() {
        if (rvAudio == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new AudioMediaStoreAdapter(rvAudio, mContext, new ArrayList<>());
            mAdapter.setOnItemClickListener(this);
        }
        if (rvAudio.getAdapter() == null) {
            rvAudio.setAdapter(mAdapter);
        }
        if (mComputingAdapterData) {
            return;
        }
        mComputingAdapterData = true;
        mThreadPool.execute(() -> {
            final List<LocalAudioFile> newList = getMediaAdapterData();
            // The flag is cleared before posting, so a call arriving after this point starts a
            // fresh load. The posted task reads mAdapter when it runs, so a replacement adapter
            // receives the list.
            mComputingAdapterData = false;
            mHandler.post(() -> mAdapter.setData(newList));
        });
    }

    /**
     * The base data source is always empty, and subclasses override it. It is called on a pool
     * thread, so an override must not touch views.
     */
    protected List<LocalAudioFile> getMediaAdapterData() {
        List<LocalAudioFile> audioList = new ArrayList<>();
        return audioList;
    }

    /**
     * With no suffix set, returns the input list itself. Otherwise it builds a new list of files
     * that have a non-null title and whose FileUtil.lastName of the path equals mAudioSuffix,
     * ignoring case.
     */
    protected List<LocalAudioFile> getMediaDataFilterBySuffix(List<LocalAudioFile> allAudioData) {
        List<LocalAudioFile> list;
        // 先过滤后缀
        if (TextUtils.isEmpty(mAudioSuffix)) {
            list = allAudioData;
        } else {
            list = new ArrayList<>();
            for (LocalAudioFile audioFile : allAudioData) {
                if (audioFile.getTitle() == null) {
                    continue;
                }
                String audioSuffix = FileUtil.lastName(new File(audioFile.getPath()));
                if (audioSuffix.equalsIgnoreCase(mAudioSuffix)) {
                    list.add(audioFile);
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listeners added in onViewCreated.
        LocalMediaManager.getInstance().removeListener(this);
        MediaSelectManager.getInstance().removeListener(this);
    }

    // ---------------------------- OnMediaManagerListener ----------------------------//
    @Override
    public void onRemoveMedia(BaseFile baseFile) {
        // Redraws the rows so selection marks follow the removal.
        super.onRemoveMedia(baseFile);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddMedia(BaseFile baseFile) {
        // Redraws the rows so they show the added item's state.
        super.onAddMedia(baseFile);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAudioLoadProgress(int progress) {
        // Reloads the list only when loading reports 100, and posts to mHandler so
        // initMediaAdapter runs on the handler's thread.
        if (progress == 100) {
            mHandler.post(this::initMediaAdapter);
        }
    }

    @Override
    public void onVideoLoadProgress(int progress) {
    }

    @Override
    public void onPlayStateChanged(int state) {
        super.onPlayStateChanged(state);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(ClearPlayItemEvent event) {
        // Ignores events this instance posted, so its own play item survives. Other instances
        // clear theirs on mHandler.
        if (event.mObj != AudioBaseSelectFragment.this) {
            mHandler.post(() -> {
                if (mAdapter != null) {
                    mAdapter.setPlayItem(null);
                }
            });
        }
    }

    // ---------------------------- AdapterListener ----------------------------//
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, final int position) {
        // Stops on a missing or empty file. FolderListAdapter items carry only a path, so a
        // LocalAudioFile is built from it with the file name as its title.
        if (!checkExist(adapter, view, position)) {
            return;
        }
        final LocalAudioFile[] audioFile = {null};
        if (adapter instanceof AudioMediaStoreAdapter) {
            audioFile[0] = ((AudioMediaStoreAdapter) adapter).getItem(position);
        } else if (adapter instanceof FolderListAdapter) {
            FileItem fileItem = ((FolderListAdapter) adapter).getItem(position);
            audioFile[0] = new LocalAudioFile();
            audioFile[0].setPath(fileItem.filePath);
            audioFile[0].setTitle(FileUtil.getFileName(fileItem.filePath));
        } else if (adapter instanceof MyWorkSpaceAdapter) {
            audioFile[0] = ((MyWorkSpaceAdapter) adapter).getItem(position);
        }
        // An AudioInfo returned here is handled below, playing a valid file or showing its error.
        // Results that arrive through the callback go to the same two handlers.
        AudioInfo audioInfo = ThumbnailUtils.submitAudioInfoTask(view, audioFile[0], new SimpleAudioInfoCallback() {
            @Override
            public void onAudioInfoSuccess(View itemView, BaseFile baseFile, AudioInfo audioInfo) {
                handleItemClick(adapter, (LocalAudioFile) baseFile, audioInfo);
            }

            @Override
            public void onAudioInfoFailed(View view, BaseFile baseFile, String errorMsg) {
                showErrorMsg((LocalAudioFile) baseFile, errorMsg);
            }
        });
        if (audioInfo != null) {
            // invalid audio file , can not parse to AudioInfo object
            if (audioInfo.isValid()) {
                handleItemClick(adapter, audioFile[0], audioInfo);
            } else {
                showErrorMsg(audioFile[0], audioInfo.getErrorMsg());
            }
        }
    }

    @Override
    public boolean onItemMoreClick(RecyclerView.Adapter adapter, View view, final int position, int state) {
        if (!checkExist(adapter, view, position)) {
            return false;
        }
        // State 100 toggles playback of the loaded clip, and state 101 reads AudioInfo and toggles
        // selection. Any other state does nothing.
        if (state == 100) {
            // 改变播放音频item
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.start();
            }

            // send message to clear play item
            mEventBus.post(new ClearPlayItemEvent(AudioBaseSelectFragment.this));
        } else if (state == 101) {
            // Only AudioMediaStoreAdapter and FolderListAdapter items are resolved here. For any
            // other adapter the file stays null, and handleItemSelect ignores a null file.
            final LocalAudioFile[] audioFile = {null};
            if (adapter instanceof AudioMediaStoreAdapter) {
                audioFile[0] = ((AudioMediaStoreAdapter) adapter).getItem(position);
            } else if (adapter instanceof FolderListAdapter) {
                FileItem fileItem = ((FolderListAdapter) adapter).getItem(position);
                audioFile[0] = new LocalAudioFile();
                audioFile[0].setPath(fileItem.filePath);
                audioFile[0].setTitle(FileUtil.getFileName(fileItem.filePath));
            }
            AudioInfo audioInfo = ThumbnailUtils.submitAudioInfoTask(view, audioFile[0], new SimpleAudioInfoCallback() {
                @Override
                public void onAudioInfoSuccess(View view, BaseFile baseFile, AudioInfo audioInfo) {
                    showTipIfNeed(audioInfo);
                    handleItemSelect((LocalAudioFile) baseFile);
                }

                @Override
                public void onAudioInfoFailed(View view, BaseFile baseFile, String errorMsg) {
                    showErrorMsg((LocalAudioFile) baseFile, errorMsg);
                }
            });
            if (audioInfo != null) {
                // 当前音频文件有效
                if (audioInfo.isValid()) {
                    // A valid result can show the channel tip before the selection is toggled.
                    showTipIfNeed(audioInfo);
                    handleItemSelect(audioFile[0]);
                } else {
                    showErrorMsg(audioFile[0], audioInfo.getErrorMsg());
                }
            }
        }
        // Returns false on every path.
        return false;
    }

    public void setHomeIndex(int index) {
        mHomeIndex = index;
    }

    /**
     * Reloads the list so that a new sort order is applied by the subclass's getMediaAdapterData.
     */
    public void sortComparatorChanged() {
        initMediaAdapter();
    }
}
