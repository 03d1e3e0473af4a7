/*
 * Shows the audio files found by the loader's scanners as an expandable list with one group per
 * scanner, and handles the storage access needed to scan. Scan progress arrives through the
 * loader's listener callbacks, which rewrite the groups list that the adapter also holds and then
 * notify the adapter. Tapping an item first checks that the file can be reached and is not empty.
 * It then toggles playback, offers transcoding, or loads the file's audio info. Batch transcoding
 * results come back through onBatchFinished, where each output file is registered with the media
 * scanner.
 */
package com.android.ralletia.musicedit.ui;

import android.Manifest;
import org.greenrobot.eventbus.EventBus;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.ThirdGroup;
import com.android.ralletia.musicedit.loader.AudioLoader;
import com.android.ralletia.musicedit.loader.AudioTaskListener;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapter.AdapterCallback;
import app.adapter.ThirdAudioAdapter;
import org.greenrobot.eventbus.Subscribe;
import data.AudioRepository;
import error.AudioFileException;
import event.PermissionGrantedEvent;
import event.AudioRefreshEvent;
import app.audio.edit.AudioScanner;
import app.audio.edit.MediaItemBase;
import permission.PermissionHelper;
import permission.PermissionRequestCode;
import storage.ScanNode;
import app.audio.task.MediaTaskLoader;
import app.transcode.TranscodeHelper;
import app.audioutil.BuildUtil;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.SortComparators;
import app.audioutil.ToastUtils;

public class ThirdAudioFragment extends AudioBaseSelectFragment
        implements AdapterCallback<ThirdAudioAdapter.AudioViewHolder, LocalAudioFile>, AudioTaskListener {
    /**
     * Registered as a listener in onViewCreated and removed in onDestroy; its searchKeyword is
     * kept in step with this fragment's keyword.
     */
    public final AudioLoader audioLoader = AudioLoader.getInstance();

    /**
     * The adapter receives this same list object in onViewCreated, so every clear or addAll here
     * changes what the adapter shows and must be followed by a notify call.
     */
    public final List<ThirdGroup> groups = AudioRepository.getGroups();

    /**
     * Checked as runtime permissions only below Android 11; from Android 11 on, all-files access
     * is checked instead.
     */
    public final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;
    @BindView(R.id.flPermissionTip)
    public ViewGroup flPermissionTip;

    public ThirdAudioAdapter audioAdapter;
    public ProgressDialog progressDialog;

    /**
     * Loads audio at once when access is already held. Otherwise, below Android 11 it requests the
     * runtime permissions, and on Android 11 or later it opens the all-files-access settings
     * screen only when flag is true. Only the tvGrant tap passes true. If the package-specific
     * settings intent throws, a generic intent for the same screen is tried. Nothing happens if
     * the activity is missing or finishing.
     */
    @PermissionRequestCode(100)
    private void methodRequiresTwoPermission(boolean flag) {
        FragmentActivity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (BuildUtil.isAndroidROrLater()) {
                if (Environment.isExternalStorageManager()) {
                    loadAudioFiles();
                } else if (flag) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", this.localContext.getPackageName())));
                        activity.startActivityForResult(intent, 501);
                    } catch (Exception e) {
                        Intent intent1 = new Intent();
                        intent1.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        activity.startActivityForResult(intent1, 501);
                    }
                }
            } else if (PermissionHelper.hasPermissions(activity, storagePermissions)) {
                loadAudioFiles();
            } else {
                PermissionHelper.requestPermissions(this, this.localContext.getString(R.string.storage_permission_des), storagePermissions);
            }
        }
    }

    @Override
    public final void onMediaSelected(MediaItemBase mediaItem) {
        // The null check covers calls that arrive before the adapter is created.
        super.onMediaSelected(mediaItem);
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setSearchKeyword(String searchKeyword) {
        // The loader gets the new keyword first, so it is in place when getAudioGroups runs.
        // getSearchKeyword still returns the old value here because the field is updated only at
        // the end. A change of case alone, such as "Rock" to "rock", skips the rebuild but is
        // still stored.
        audioLoader.searchKeyword = searchKeyword;
        if (!searchKeyword.equalsIgnoreCase(this.getSearchKeyword())) {
            groups.clear();
            groups.addAll(audioLoader.getAudioGroups());
            audioAdapter.searchKeyword = searchKeyword;
            audioAdapter.notifyDataSetChanged();
        }

        this.searchKeyword = searchKeyword;
    }

    @Override
    public final void reload() {
        // Sorts items in place with the comparator chosen for the current context. The order of
        // the groups themselves is left unchanged.
        Comparator comparator = SortComparators.getSortComparator(localContext);
        // Sorts the audio files inside each group
        for (int i = 0; i < groups.size(); i++) {
            ExpandableGroup group = groups.get(i);
            if (group != null) {
                Collections.sort(group.items, comparator);
            }
        }
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when the file can be reached and reports a nonzero size. Each failure
     * shows a toast and reports an AudioFileException, while a null file returns false silently.
     * If the path exists, the contentUri check is skipped.
     */
    public final boolean checkAudioFile(LocalAudioFile localAudioFile) {
        if (localAudioFile == null) {
            return false;
        } else {
            boolean open = false;
            // If fileExists fails for path, the fallback check is whether contentUri opens.
            // The stream is closed at once because only openability matters.
            if (!FileUtils.fileExists(localAudioFile.path)) {
                Uri contentUri = localAudioFile.contentUri;
                if (contentUri != null) {
                    try {
                        ContentResolver contentResolver = localContext.getContentResolver();
                        InputStream inputStream = contentResolver.openInputStream(contentUri);
                        FileUtils.closeQuietly(inputStream);
                        open = true;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                if (!open) {
                    ToastUtils.show(localContext, localContext.getString(R.string.file_not_exist));
                    StatisticsUtil.getInstance().reportException(new AudioFileException());
                    return false;
                }
            }

            // Size comes from the first nonzero of three sources: getFileSize on path (skipped
            // when empty), then contentUri, then a valid fileNode.
            long size = 0L;
            if (!TextUtils.isEmpty(localAudioFile.path)) {
                size = FileUtils.getFileSize(localAudioFile.path);
            }

            if (size == 0L) {
                size = FileUtils.getUriSize(RalleTiaApplication.appContext, localAudioFile.contentUri);
            }

            if (size == 0L) {
                ScanNode scanNode = localAudioFile.fileNode;
                if (scanNode != null && scanNode.exists()) {
                    size = localAudioFile.fileNode.getSize();
                }
            }

            if (size == 0L) {
                ToastUtils.show(localContext, localContext.getString(R.string.file_size_zero));
                StatisticsUtil.getInstance().reportException(new AudioFileException());

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns false whenever the activity is missing or finishing, whatever access has been
     * granted.
     */
    public final boolean hasStoragePermission() {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Android 11（API 30）及以上版本使用 MANAGE_EXTERNAL_STORAGE
            if (BuildUtil.isAndroidROrLater()) {
                return Environment.isExternalStorageManager();
            } else {
                return PermissionHelper.hasPermissions(activity, storagePermissions);
            }
        } else {
            return false;
        }
    }

    /**
     * object must be a LocalAudioFile or the cast throws. If checkAudioFile fails, nothing
     * happens; otherwise the item is deselected first. Action 100 either pauses and offers
     * transcoding for files that need decoding, or toggles the player and posts an
     * AudioRefreshEvent with this fragment as source. Action 101 requests the file's audio info,
     * and any other value is ignored.
     */
    public final void handleItemAction(View view, Object object, int action) {
        LocalAudioFile localAudioFile = (LocalAudioFile)object;
        if (checkAudioFile(localAudioFile)) {
            localAudioFile.selected = false;
            if (action == 100) {
                if (TranscodeHelper.needsDecode(localAudioFile)) {
                    pauseAudio();
                    TranscodeHelper.showTranscodePromptSingle(getActivity(), localAudioFile, this);
                } else {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                    } else {
                        audioPlayer.play();
                    }

                    EventBus.getDefault().post(new AudioRefreshEvent(this));
                }
            } else if (action == 101) {
                MediaTaskLoader.requestAudioInfo(view, localAudioFile, new ThirdAudioSimpleListener(this));
            }
        }

    }

    @Override
    public final void onMediaDeselected(MediaItemBase mediaItem) {
        super.onMediaDeselected(mediaItem);
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onScanUpdated(AudioScanner audioScanner, String audioFile) {
        for(int i = 0; i < groups.size(); ++i) {
            ThirdGroup group = groups.get(i);
            if (group.source == audioScanner) {
                group.expanded = true;
                audioAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onStateChanged(int scanState) {
        super.onStateChanged(scanState);
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, and masking the flags with 3 keeps only the read and write URI grant
        // bits before the grant is made persistent. Codes 100 and 1000 are handled the same way on
        // success; only 1000 shows a toast when the result is not OK.
        if (resultCode == -1 && requestCode == 100) {
            if (BuildUtil.isAndroidROrLater() && data != null) {
                Uri uri = data.getData();
                int takeFlags = data.getFlags() & 3;
                ContentResolver contentResolver = this.localContext.getContentResolver();
                contentResolver.takePersistableUriPermission(uri, takeFlags);
            }

            loadAudioFiles();
        } else if (requestCode == 1000) {
            if (resultCode == -1) {
                if (BuildUtil.isAndroidROrLater() && data != null) {
                    Uri uri = data.getData();
                    int takeFlags = data.getFlags() & 3;
                    ContentResolver contentResolver = this.localContext.getContentResolver();
                    contentResolver.takePersistableUriPermission(uri, takeFlags);
                }

                loadAudioFiles();
            } else {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.grant_failed));
            }
        }

    }

    @OnClick
    public void onClick(View view) {
        // The only caller that allows the permission request to open the settings screen.
        if (view.getId() == R.id.tvGrant) {
            methodRequiresTwoPermission(true);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated, so later scan callbacks stop reaching
        // this fragment.
        audioLoader.listeners.remove(this);
    }

    @Override
    @Subscribe
    public void onEvent(AudioRefreshEvent refreshEvent) {
        // Events whose source is this fragment, such as those posted from handleItemAction, are
        // ignored. For other events the refresh is posted to mainHandler, so the adapter is
        // touched on that handler's thread whichever thread delivered the event.
        if (refreshEvent.source != this) {
            mainHandler.post(() -> audioAdapter.notifyDataSetChanged());
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (audioAdapter != null) {
            // The same key is read back in onViewStateRestored; the array holds one expanded flag
            // per group index.
            outState.putBooleanArray("expandable_recyclerview_adapter_expand_state_map", audioAdapter.expandableList.expandedGroupIndexes);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_third_audio, (ViewGroup)null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The contains check keeps a recreated view from registering this fragment with the loader
        // twice.
        if (!audioLoader.listeners.contains(this)) {
            audioLoader.listeners.add(this);
        }
        // Clears the loader's keyword so an earlier filter does not carry over; the adapter gets
        // this fragment's own keyword below.
        audioLoader.searchKeyword = "";
        rvAudio.setHasFixedSize(true);
        rvAudio.setItemAnimator(null);
        RecyclerView recyclerView = rvAudio;
        int i = 1;
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        // With false, this can start a scan when access is already held but never opens the
        // settings screen by itself.
        methodRequiresTwoPermission(false);
        // Each group is attached to the loader's own scanner
        ArrayList<ThirdGroup> list = new ArrayList<>();
        for (AudioScanner scanner : audioLoader.scanners) {
            // Every group starts collapsed, and the list replaces what groups already holds.
            ThirdGroup group = new ThirdGroup(scanner, "");
            group.expanded = false;
            list.add(group);
        }
        // Groups from any earlier view are replaced, so the adapter starts with one collapsed
        // group per scanner until scan callbacks rewrite the list.
        groups.clear();
        groups.addAll(list);
        if (rvAudio != null) {
            audioAdapter = new ThirdAudioAdapter(localContext, this, groups);
            rvAudio.setAdapter(audioAdapter);
            audioAdapter.searchKeyword = getSearchKeyword();
            audioAdapter.itemListener = this;
            audioAdapter.notifyDataSetChanged();
        }
        // i becomes 1 when access is held and 0 otherwise. The tip then gets 0 (VISIBLE) when
        // access is missing and 8 (GONE) when it is held.
        i = !hasStoragePermission() ? 0 : 1;
        flPermissionTip.setVisibility(!(i != 0) ? 0 : 8);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (audioAdapter != null) {
            // Runs after onViewCreated has built the adapter, so the saved expand flags replace
            // the all-collapsed starting state.
            if (savedInstanceState != null && savedInstanceState.containsKey("expandable_recyclerview_adapter_expand_state_map")) {
                audioAdapter.expandableList.expandedGroupIndexes = savedInstanceState.getBooleanArray("expandable_recyclerview_adapter_expand_state_map");
                audioAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onScanFinished(AudioScanner audioScanner, List<ThirdGroup> groups) {
        // Resyncs the loader's keyword, replaces the shared list with the scanner's groups, then
        // collapses the group that belongs to the scanner that finished.
        audioLoader.searchKeyword = getSearchKeyword();
        this.groups.clear();
        this.groups.addAll(groups);
        synchronized (this.groups) {
            for(int i = 0; i < this.groups.size(); ++i) {
                ThirdGroup group = this.groups.get(i);
                if (group.source == audioScanner) {
                    group.expanded = false;
                    break;
                }
            }
        }

        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBatchFinished(List<MediaItemBase> allEvent, List<File> doneEvent, List<MediaItemBase> rateEvent, List<Throwable> failedEvent, List<MediaItemBase> progressEvent) {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Inputs and outputs are paired by index up to the shorter list: with 3 inputs and 2
            // outputs, only the first 2 pairs are processed.
            int minCount = Math.min(allEvent.size(), doneEvent.size());

            for(int i = 0; i < minCount; ++i) {
                LocalAudioFile localAudioFile = new LocalAudioFile();
                localAudioFile.path = allEvent.get(i).path;

                LocalAudioFile localAudioFile1 = new LocalAudioFile();
                localAudioFile1.path = doneEvent.get(i).getAbsolutePath();
                localAudioFile1.displayName = FileUtils.getFileName(localAudioFile1.path);
                // An output is collected only when its audio info can be read, but it goes to the
                // media scanner either way.
                if (MediaTaskLoader.getAudioInfo(activity, localAudioFile1) != null) {
                    toggleCollect(localAudioFile1);
                }

                MediaScanUtils.scanFile(localContext, localAudioFile1.path, null);
            }

            // One refresh per batch. The success toast is shown only when some output was produced.
            sendRefreshEvent();
            if (!doneEvent.isEmpty()) {
                ToastUtils.show(localContext, localContext.getString(R.string.transcode_success));
            }
        }
    }

    @Subscribe
    public void onEvent(PermissionGrantedEvent permissionGrantedEvent) {
        // The event alone is not enough: the tip is hidden and a scan started only when access is
        // actually held now.
        if (hasStoragePermission()) {
            flPermissionTip.setVisibility(View.GONE);
            loadAudioFiles();
        }

    }

    /**
     * 加载音频文件
     */
    public final void loadAudioFiles() {
        // Loading audio files
        AudioLoader.getInstance().startScan(localContext);
    }

    /**
     * Per-item callbacks other than failure do nothing; the batch outcome is handled in
     * onBatchFinished.
     */
    @Override
    public final void onStart(MediaItemBase mediaItem) {
    }

    @Override
    public final void onFailure(MediaItemBase mediaItem, Throwable throwable) {
        // Shows the same toast for every failed item, with no detail taken from the throwable.
        ToastUtils.show(localContext, localContext.getString(R.string.transcode_fail));
    }

    @Override
    public final void onProgress(MediaItemBase mediaItem, File file, int progress) {
    }

    @Override
    public final void onSuccess(MediaItemBase mediaItem, File file) {
    }

    @Override
    public final void onReset() {
    }

    /**
     * These four public methods are thin wrappers over the base-class helpers checkChannels,
     * toggleCollect, openFile and selectAudio.
     */
    public final void setAudioInfo(AudioInfo audioInfo) {
        checkChannels(audioInfo);
    }

    public final void onAudioSelected(LocalAudioFile localAudioFile) {
        toggleCollect(localAudioFile);
    }

    public final void showAudioError(MediaItemBase mediaItem, String message) {
        openFile(mediaItem, message);
    }

    public final void onAudioInfoLoaded(RecyclerView.Adapter<?> adapter, LocalAudioFile localAudioFile, AudioInfo audioInfo) {
        selectAudio(adapter, localAudioFile, audioInfo);
    }
}
