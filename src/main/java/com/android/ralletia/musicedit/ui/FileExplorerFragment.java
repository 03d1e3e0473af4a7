/*
 * Lets the user browse storage volumes and their folders, listing entries filtered by an audio
 * suffix and a search keyword, and pick an audio file or a video's first audio track. currentPath
 * drives the listing: initDisks sets it to the first enabled volume, and directory clicks and back
 * presses move it. buildFileList turns currentPath into the entry list and the breadcrumb
 * pathSegments, which syncPathStack mirrors into the static pathStack. loadFiles does this in a
 * posted task and installs fresh adapters, while in-place navigation rebuilds synchronously and
 * calls setItems. Mount, USB and media-change events reload the listing.
 */
package com.android.ralletia.musicedit.ui;

import android.Manifest;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.FolderHeadAdapter;
import app.adapter.FolderListAdapter;
import app.adapter.RemovableDiskAdapter;
import app.ads.AppCallbacks;
import app.ads.AdMainThreadTask;
import permission.PermissionHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.KeyValue;
import app.audio.edit.MediaItemBase;
import app.audio.edit.NameValue;
import event.MediaChangedEvent;
import event.PermissionGrantedEvent;
import app.audio.task.EmptyAudioInfoCallback;
import app.audio.task.MediaTaskLoader;
import data.AudioRepository;
import app.transcode.TranscodeHelper;
import app.audioutil.AppPrefs;
import app.audioutil.AudioFormatTable;
import app.audioutil.BuildUtil;
import app.audioutil.FileUtils;
import app.audioutil.StorageUtil;
import app.audioutil.StorageUtil.StorageInfo;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for both the disk grid and the folder list; onItemClick2 tells them
 * apart by comparing the adapter it receives with diskAdapter.
 */
public class FileExplorerFragment extends AudioBaseSelectFragment implements View.OnClickListener {

    /**
     * 存储空间的临时记录，1个元素代表1次点击的文件夹
     */
    public static final Stack<String> pathStack = new Stack<>();

    @BindView(R.id.rvHead)
    public RecyclerView rvHead;

    @BindView(R.id.rvRemoveDisk)
    public RecyclerView rvRemoveDisk;

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.layout_empty_folder)
    public ViewGroup layout_empty_folder;

    @BindView(R.id.flPermissionTip)
    public ViewGroup flPermissionTip;

    @BindView(R.id.tvPermission)
    public AppCompatTextView tvPermission;

    /**
     * Replaced by a new adapter on every refreshHead, because buildFileList assigns a new
     * pathSegments list rather than filling the old one.
     */
    @Nullable
    public FolderHeadAdapter headAdapter;

    /**
     * Stays null until the first posted loadFiles task runs; loadFiles replaces it each time,
     * while directory and back navigation reuse it through setItems.
     */
    @Nullable
    public FolderListAdapter folderAdapter;

    /**
     * Recreated on every initDisks call over the shared disks list.
     */
    public RemovableDiskAdapter diskAdapter;

    /**
     * Absolute path of the folder being listed; empty or null lists nothing, and the value
     * "/storage" lists mount points instead of its children.
     */
    public String currentPath = "";
    /**
     * Set once back is pressed at a disk root; nothing in this class sets it back to false, so
     * afterwards every back press clears pathStack and goes to the superclass.
     */
    public boolean exiting = false;

    /**
     * One KeyValue per listed entry, with the file name as key and the full path as value.
     */
    public List<KeyValue> fileItems;
    /**
     * Breadcrumb segments for rvHead, replaced by buildFileList; the first segment is the disk's
     * display name when currentPath lies on a known disk.
     */
    public ArrayList<String> pathSegments = new ArrayList<>();

    /**
     * Checked only below Android R; from R on, hasStoragePermission checks all-files access
     * instead.
     */
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final DirectoryFirstNameComparator dirFirstComparator = DirectoryFirstNameComparator.INSTANCE;
    public final LastModifiedComparator lastModifiedComparator = LastModifiedComparator.INSTANCE;
    /**
     * Storage volumes from StorageUtil, where value is the root path and name is the label shown
     * in the breadcrumb, as the replace in buildFileList shows.
     */
    public final ArrayList<NameValue> disks = new ArrayList<>();

    /**
     * Registered in onViewCreated and unregistered in onDestroy.
     */
    public DiskBroadcastReceiver diskReceiver;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_explorer, null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Orientation 1 is vertical; with no item animator, the single-row notifyItemChanged from
        // onStateChanged redraws without a change animation.
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(), 1, false));
        rvList.setItemAnimator(null);

        // Orientation 0 lays the breadcrumb out horizontally.
        rvHead.setLayoutManager(new LinearLayoutManager(rvHead.getContext(), 0, false));
        rvHead.setItemAnimator(new DefaultItemAnimator());

        //磁盘列表
        initDisks();

        boolean hasStoragePermission = hasStoragePermission();
        // The tip stays visible until a PermissionGrantedEvent hides it.
        flPermissionTip.setVisibility(hasStoragePermission ? View.GONE : View.VISIBLE);

        // Runs even without permission; listFiles can then return null, and buildFileList adds no
        // entries.
        loadFiles();

        diskReceiver = new DiskBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        // Unregistered in onDestroy, so the receiver stays registered after the fragment's view is
        // destroyed.
        context.registerReceiver(diskReceiver, filter);
    }

    public final void refreshDisks() {
        initDisks();
    }

    /**
     * Like refreshDisks, only reselects the first enabled disk and rebuilds the grid; the file
     * list is not reloaded until loadFiles runs.
     */
    public final void resetToRoot() {
        initDisks();
    }

    public final void refreshFiles() {
        loadFiles();
    }

    /**
     * Same as refreshFiles: both only call loadFiles.
     */
    public final void refreshFileList() {
        loadFiles();
    }

    /**
     * Repopulates disks from StorageUtil, moves currentPath to the first enabled volume and
     * rebuilds the disk grid; it does not rebuild the file list, so callers follow it with
     * loadFiles when needed.
     */
    public final void initDisks() {
        disks.clear();
        disks.addAll(StorageUtil.getAllStorageVolumes(context));

        NameValue nameValue = null;
        for (NameValue disk : disks) {
            if (disk.enabled) {
                nameValue = disk;
                break;
            }
        }
        // With no enabled volume, currentPath keeps its previous value.
        if (nameValue != null) {
            currentPath = nameValue.value;
        }

        //磁盘列表
        diskAdapter = new RemovableDiskAdapter(context, disks);
        rvRemoveDisk.setAdapter(diskAdapter);
        rvRemoveDisk.setLayoutManager(new GridLayoutManager(context, 2));
        // The grid shows only when there is a choice, that is, two or more volumes.
        rvRemoveDisk.setVisibility(disks.size() > 1 ? View.VISIBLE : View.GONE);

        diskAdapter.listener = this;
    }

    /**
     * With storage access, walks up one folder per press until currentPath equals a disk root,
     * then hands the press to the superclass. Example: disks hold "/storage/emulated/0"; from
     * ".../0/Music" a press lists ".../0" and returns true, and the next press sets exiting and
     * calls super.
     */
    @Override
    public final boolean onBackPressed() {
        if (!exiting && !TextUtils.isEmpty(currentPath)) {
            boolean disk = false;
            for (NameValue nameValue : disks) {
                // Case-insensitive, so a path that differs from the disk root only in letter case
                // still counts as the root.
                if (nameValue.value.equalsIgnoreCase(currentPath)) {
                    disk = true;
                    break;
                }
            }

            if (disk) {
                exiting = true;
                return super.onBackPressed();
            }

            boolean hasStoragePermission = hasStoragePermission();
            if (hasStoragePermission) {
                exiting = false;

                // File.getParent returns null above "/"; buildFileList and the next back press
                // both treat null like an empty path.
                currentPath = new File(currentPath).getParent();

                // Rebuilt synchronously on the main thread and pushed into the existing adapter,
                // unlike the posted rebuild in loadFiles.
                fileItems = buildFileList();
                refreshHead();
                postMainThreadTask();

                if (folderAdapter != null) {
                    folderAdapter.setItems(fileItems);
                }

                // Guarded because the static stack may already have been cleared or refilled by
                // syncPathStack.
                if (!pathStack.isEmpty())
                    pathStack.pop();

                return true;
            } else {
                return super.onBackPressed();
            }
        } else {
            // Reached when exiting is set or currentPath is empty or null.
            pathStack.clear();
            return super.onBackPressed();
        }
    }

    /**
     * Redraws only the row whose path matches the adapter's playingPath, ignoring case; a null
     * playingPath matches nothing because equalsIgnoreCase(null) is false, and no match means no
     * redraw.
     */
    @Override
    public final void onStateChanged(int state) {
        super.onStateChanged(state);

        FolderListAdapter adapter = folderAdapter;
        if (adapter == null)
            return;

        String playingPath = adapter.playingPath;

        int position = -1;
        KeyValue item;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            item = adapter.getItem(i);
            if (item == null)
                continue;

            if (item.value.equalsIgnoreCase(playingPath)) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onMediaSelected(MediaItemBase mediaItem) {
        super.onMediaSelected(mediaItem);

        if (folderAdapter != null) {
            // Full redraw, since selection marks can change on any row.
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onMediaDeselected(MediaItemBase mediaItem) {
        super.onMediaDeselected(mediaItem);

        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setSearchKeyword(String keyword) {
        // Reloads only when the keyword differs ignoring case; a change in letter case alone is
        // stored without a reload.
        if (!keyword.equalsIgnoreCase(getSearchKeyword())) {
            searchKeyword = keyword;
            loadFiles();
        }

        this.searchKeyword = keyword;
    }

    @Override
    public final void reload() {
        loadFiles();
    }

    /**
     * Returns false while the activity is missing or finishing. From Android R on, only
     * Environment.isExternalStorageManager counts; below R, both the read and the write storage
     * permissions must be held.
     */
    public final boolean hasStoragePermission() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return false;

        if (BuildUtil.isAndroidR()) {
            return Environment.isExternalStorageManager();
        }

        return PermissionHelper.hasPermissions(activity, storagePermissions);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadFiles() {
        // The list is built and the adapter swapped in a task posted back to the main thread, so
        // fileItems, pathSegments and the static pathStack are only written on the main thread.
        BaseAudioFragment.backgroundExecutor.execute(() -> {
            ThreadUtil.post(() -> {
                fileItems = buildFileList();
                // Must follow buildFileList, which replaces the pathSegments that syncPathStack
                // copies and refreshHead displays.
                syncPathStack();
                postMainThreadTask();

                refreshHead();

                // A fresh adapter on every load; it is assigned before the rvList check, so
                // folderAdapter is set even when the list view is gone.
                folderAdapter = new FolderListAdapter(context, fileItems);
                if (rvList == null)
                    return;

                folderAdapter.searchText = getSearchKeyword();
                rvList.setAdapter(folderAdapter);
                folderAdapter.listener = this;
                // ScrollListener ignores every scroll state change.
                rvList.setOnScrollListener(new ScrollListener());
            });
        });
    }

    /**
     * Binds a new head adapter to the current pathSegments and scrolls to the last segment so the
     * deepest folder stays visible; it does nothing while either RecyclerView is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshHead() {
        if (rvHead == null || rvList == null)
            return;

        headAdapter = new FolderHeadAdapter(context, pathSegments);
        headAdapter.callback = new AppCallbacks(this);
        rvHead.setAdapter(headAdapter);
        headAdapter.notifyDataSetChanged();

        if (!pathSegments.isEmpty()) {
            rvHead.scrollToPosition(pathSegments.size() - 1);
        }
    }

    public final void postMainThreadTask() {
        ThreadUtil.post(new AdMainThreadTask(this, 3));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 100 matches the @AfterPermissionGranted annotation on
        // methodRequiresTwoPermission.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvGrant) {
            methodRequiresTwoPermission();
        }
    }

    /**
     * Reloads when access is already held; otherwise asks for it through the all-files-access
     * settings screen from Android R on, or through a runtime request with an explanatory string
     * below R.
     */
    @AfterPermissionGranted(100)
    private void methodRequiresTwoPermission() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        boolean hasStoragePermission = hasStoragePermission();
        if (hasStoragePermission) {
            loadFiles();
        } else {
            if (BuildUtil.isAndroidR()) {
                try {
                    // Opens the per-app all-files-access screen for this package, with request
                    // code 501.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
                    activity.startActivityForResult(intent, 501);
                } catch (Exception e) {
                    // Fallback when the per-app screen cannot be started: the general
                    // all-files-access list, which carries no package data.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivityForResult(intent, 501);
                }
            } else {
                PermissionHelper.requestPermissions(this, context.getString(R.string.storage_permission_des), storagePermissions);
            }
        }
    }

    /**
     * Hides the tip and reloads; syncPathStack here runs at once on the current pathSegments,
     * before the posted loadFiles task rebuilds and syncs them again.
     */
    @Subscribe
    public void onEvent(PermissionGrantedEvent event) {
        boolean hasStoragePermission = hasStoragePermission();
        if (hasStoragePermission) {
            flPermissionTip.setVisibility(View.GONE);
            methodRequiresTwoPermission();

            syncPathStack();
        }
    }

    /**
     * Builds the entries for currentPath and, as a side effect, replaces pathSegments. An empty or
     * null path gives no entries. "/storage" gives the mount points read from /proc/mounts. Any
     * other path gives its children that pass the suffix and keyword filter, sorted by the saved
     * sort type.
     */
    @NonNull
    @SuppressLint({"Recycle", "Range", "SimpleDateFormat", "NotifyDataSetChanged"})
    public final List<KeyValue> buildFileList() {
        List<KeyValue> arrayList = AudioRepository.newList();

        // The empty default makes an empty path yield an empty list rather than null.
        File[] files = {};
        if (!TextUtils.isEmpty(currentPath)) {
            String keyword = getSearchKeyword();
            String suffix = getAudioSuffix();
            NameExtensionFileFilter fileFilter = new NameExtensionFileFilter(suffix, keyword);
            // listFiles returns null when the path is not a readable directory, and the null
            // checks below handle that.
            files = new File(currentPath).listFiles(fileFilter);
        }

        List<String> usbDirectories = new ArrayList<>();
        if (!TextUtils.isEmpty(currentPath) && currentPath.equals("/storage")) {
            List<StorageInfo> list = new ArrayList<>();

            String sExternalStorage = Environment.getExternalStorageDirectory().getPath();
            boolean mIsSharedDeviceExternal = Environment.isExternalStorageRemovable();
            String sExternalState = Environment.getExternalStorageState();
            // "mounted" and "mounted_ro" are the Environment states for read-write and read-only
            // mounts.
            boolean mIsExternalMounted = sExternalState.equals("mounted") || sExternalState.equals("mounted_ro");
            boolean mIsExternalSdCard = Environment.getExternalStorageState().equals("mounted_ro");

            BufferedReader bufferedReader = null;
            try {
                HashSet<String> paths = new HashSet<>();

                bufferedReader = new BufferedReader(new FileReader("/proc/mounts"));
                Log.d("StorageUtil:", "/proc/mounts");

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    Log.d("StorageUtil:", line);
                    // Only mount lines that mention vfat or /mnt are considered; each line starts
                    // with the device, followed by the mount point.
                    if (line.contains("vfat") || line.contains("/mnt")) {
                        StringTokenizer tokens = new StringTokenizer(line, " ");
                        String unused = tokens.nextToken(); //device
                        String mountPoint = tokens.nextToken(); //mount point

                        // The set stops a mount point that appears twice in /proc/mounts from
                        // being added twice.
                        if (paths.contains(mountPoint)) {
                            continue;
                        }

                        String flags = tokens.nextToken(); //flags
                        List<String> flagList = Arrays.asList(flags.split(","));
                        boolean readonly = flagList.contains("ro");

                        // The primary external storage always goes to the front of the list.
                        if (mountPoint.equals(sExternalStorage)) {
                            paths.add(sExternalStorage);
                            list.add(0, new StorageInfo(sExternalStorage));
                        } else if (line.contains("/dev/block/vold")) {
                            if (!line.contains("/mnt/secure")
                                    && !line.contains("/mnt/asec")
                                    && !line.contains("/mnt/obb")
                                    && !line.contains("/dev/mapper")
                                    && !line.contains("tmpfs")) {
                                paths.add(mountPoint);
                                list.add(new StorageInfo(mountPoint));
                            }
                        }
                    }
                }

                // The primary storage is still listed first when it is mounted but was not found
                // in /proc/mounts.
                if (!paths.contains(sExternalStorage) && mIsExternalMounted) {
                    list.add(0, new StorageInfo(sExternalStorage));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            // Every StorageInfo with a non-null label becomes one entry path, in list order.
            for (int i = 0; i < list.size(); i++) {
                StorageInfo mountPoint = list.get(i);
                if (mountPoint != null && mountPoint.label != null) {
                    usbDirectories.add(mountPoint.label);
                }
            }

            if (!usbDirectories.isEmpty()) {
                int len = usbDirectories.size();
                files = new File[len];
                for (int i = 0; i < len; i++) {
                    String fileName = usbDirectories.get(i);
                    files[i] = new File(fileName);
                }
            } else {
                // With no mount points found, the primary external storage directory is the only
                // entry.
                files = new File[]{Environment.getExternalStorageDirectory()};
            }
        } else if (files != null) {
            // Sort types 0 to 3 each choose a comparator, and any other value falls to
            // ReversedFileComparatorUAlt; the "/storage" list above is never sorted.
            int sort = AppPrefs.getAudioSortType(context);
            if (sort == 0)
                Arrays.sort(files, new ReversedFileComparatorV(this));
            else if (sort == 1)
                Arrays.sort(files, lastModifiedComparator);
            else if (sort == 2)
                Arrays.sort(files, dirFirstComparator);
            else if (sort == 3)
                Arrays.sort(files, new ReversedFileComparatorU(this));
            else
                Arrays.sort(files, new ReversedFileComparatorUAlt(this));
        }

        NameValue nameValue = null;
        // With an empty path, pathSegments keeps its previous contents.
        if (!TextUtils.isEmpty(currentPath)) {
            String path = currentPath;
            if (!TextUtils.isEmpty(path)) {
                for (NameValue disk : disks) {
                    // Picks the first disk whose root prefixes currentPath, ignoring case.
                    if (path.toLowerCase().startsWith(disk.value.toLowerCase())) {
                        nameValue = disk;
                        break;
                    }
                }
            }

            if (nameValue != null) {
                // Example: disk value "/storage/emulated/0" with name "Internal" and currentPath
                // "/storage/emulated/0/Music/Pop" gives "Internal/Music/Pop", which is split into
                // Internal, Music and Pop.
                List<String> parts = Arrays.asList(currentPath.replace(nameValue.value, nameValue.name).split("/"));
                pathSegments = new ArrayList<>(parts);
            } else {
                // Off every known disk, the breadcrumb is just FileUtils.getFileName of the path.
                List<String> parts = List.of(FileUtils.getFileName(currentPath));
                pathSegments = new ArrayList<>(parts);
            }
        }

        // Directories and files alike become KeyValue entries, in the order of the array.
        if (files != null) {
            for (File tFile : files) {
                String name = tFile.getName();
                String filepath = tFile.getPath();
                KeyValue item = new KeyValue(name, filepath);
                arrayList.add(item);
            }
        }

        return arrayList;
    }

    /**
     * Rebuilds the static stack from pathSegments without the first segment, the disk label; for
     * Internal, Music, Pop it holds Music and Pop.
     */
    public final void syncPathStack() {
        pathStack.clear();

        pathStack.addAll(pathSegments);
        if (!pathStack.empty()) {
            pathStack.remove(0);
        }
    }

    /**
     * Rejects anything that is neither audio nor video, directories included, with a toast;
     * otherwise the superclass handles the action. The result is false either way, and isImageFile
     * comes from AudioFormatTable.isAudioFile.
     */
    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> parent, View view, int position, int action) {
        KeyValue item = folderAdapter.getItem(position);
        if (item == null)
            return false;

        boolean isImageFile = AudioFormatTable.isAudioFile(item.value);
        boolean isVideoFile = AudioFormatTable.isVideoFile(item.value);

        if (!isImageFile && !isVideoFile) {
            ToastUtils.show(context, context.getString(R.string.not_audio_or_video));
            return false;
        }

        super.onItemAction(parent, view, position, action);

        return false;
    }

    /**
     * Disk clicks switch currentPath to that volume's root and reload asynchronously. For list
     * rows, directories are entered, audio files are probed and selected, and videos are probed so
     * their first audio track can be selected; anything else gets a toast.
     */
    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> parent, View view, int position) {
        if (parent == diskAdapter) {
            NameValue nameValue = diskAdapter.getItem(position);
            if (nameValue == null)
                return;

            currentPath = nameValue.value;
            loadFiles();

            return;
        }

        KeyValue item = folderAdapter.getItem(position);
        if (item == null)
            return;

        boolean isImageFile = AudioFormatTable.isAudioFile(item.value);
        boolean isVideoFile = AudioFormatTable.isVideoFile(item.value);
        boolean isDirectory = new File(item.value).isDirectory();
        if (!isDirectory && !isImageFile && !isVideoFile) {
            ToastUtils.show(context, context.getString(R.string.not_audio_or_video));
            return;
        }

        // When checkFileValid rejects the row, sendRefreshEvent runs and nothing is opened.
        if (!checkFileValid(parent, position)) {
            sendRefreshEvent();
            return;
        }

        if (isDirectory) {
            // Pushes the directory's full path; the list is then rebuilt synchronously and fed to
            // the existing adapter, as in onBackPressed.
            pathStack.push(item.value);

            currentPath = item.value;
            fileItems = buildFileList();
            refreshHead();
            postMainThreadTask();
            folderAdapter.setItems(fileItems);
            return;
        }

        if (isImageFile) {
            LocalAudioFile audio = new LocalAudioFile();
            // displayName is derived from the file path.
            audio.path = item.value;
            audio.displayName = FileUtils.getFileName(audio.path);
            // Asynchronous: on success, the probed file is selected together with its AudioInfo.
            MediaTaskLoader.requestAudioInfo(view, audio, new EmptyAudioInfoCallback() {
                @Override
                public void onSuccess(@NonNull View view, @NonNull MediaItemBase mediaItem, @NonNull AudioInfo audioInfo) {
                    LocalAudioFile audio2 = (LocalAudioFile) mediaItem;
                    selectAudio(parent, audio2, audioInfo);
                }

                @Override
                public void onError(@NonNull MediaItemBase mediaItem, @Nullable String error) {
                    // Files that need decoding pause playback and offer a transcode prompt; other
                    // failures go to openFile with the error.
                    if (TranscodeHelper.needsDecode(mediaItem)) {
                        pauseAudio();
                        TranscodeHelper.showTranscodePromptSingle(getActivity(), (LocalAudioFile) mediaItem, FileExplorerFragment.this);
                    } else {
                        openFile(mediaItem, error);
                    }
                }
            });
        } else {
            ExtendedMediaItem file = new ExtendedMediaItem();
            file.path = item.value;
            file.displayName = FileUtils.getFileName(file.path);
            MediaTaskLoader.requestVideoInfo(view, file, new MediaTaskLoader.VideoInfoCallback() {
                @Override
                public void onSuccess(@NonNull MediaItemBase mediaItem, @NonNull VideoInfo videoInfo) {
                    if (!(mediaItem instanceof ExtendedMediaItem))
                        return;

                    LocalAudioFile audio = new LocalAudioFile();
                    // The video's own path becomes the audio path, because the selection uses the
                    // video's embedded audio track.
                    audio.path = ((ExtendedMediaItem) mediaItem).path;
                    // A video without an audio track is rejected with a toast, and nothing is
                    // selected.
                    if (!videoInfo.hasAudio()) {
                        ToastUtils.show(context, context.getString(R.string.video_no_audio_can_not));
                        return;
                    }

                    selectAudio(parent, audio, videoInfo.getFirstAudioInfo());
                }

                @Override
                public void onError(@NonNull MediaItemBase mediaItem, String error) {
                    openFile(mediaItem, error);
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        context.unregisterReceiver(diskReceiver);
    }

    /**
     * Every mount, unmount, removal, eject or USB attach and detach broadcast does the same work:
     * initDisks, which moves currentPath back to the first enabled volume, then loadFiles.
     */
    public class DiskBroadcastReceiver extends BroadcastReceiver {
        public final FileExplorerFragment owner = FileExplorerFragment.this;
        public final FileExplorerFragment outer = FileExplorerFragment.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            String action = intent.getAction();
            if (action == null)
                return;
            switch (action) {
                case Intent.ACTION_MEDIA_MOUNTED:
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    Log.i("FileExplorerFragment", "存储介质已挂载: " + (intent.getData() != null ? intent.getData().getPath() : ""));
                    // Queued through ThreadUtil.post instead of run inside onReceive.
                    ThreadUtil.post(() -> {
                        initDisks();

                        loadFiles();
                    });
                    break;
                case Intent.ACTION_MEDIA_UNMOUNTED:
                case Intent.ACTION_MEDIA_REMOVED:
                case Intent.ACTION_MEDIA_EJECT:
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    Log.i("FileExplorerFragment", "存储介质已卸载: " + (intent.getData() != null ? intent.getData().getPath() : ""));
                    ThreadUtil.post(() -> {
                        initDisks();

                        loadFiles();
                    });
                    break;
            }
        }
    }

    /**
     * Reloads only while storage access is held; the reload is posted rather than run inline.
     */
    @Subscribe
    public void onEvent(MediaChangedEvent event) {
        if (hasStoragePermission()) {
            ThreadUtil.post(this::loadFiles);
        }
    }
}
