/*
 * Provides a screen where the user types or pastes text, keeps only the first link found in it
 * and, after input and connectivity checks, shows a loading overlay and builds a JSON request for
 * that link. Results are tracked in downloadList, a list of OperationResult entries whose tag is
 * the download URL and whose message is the local file path. startDownloads queues those entries
 * in FileDownloader, and TaskListenerImpl updates them as tasks progress, finish or fail. Once
 * every entry has finished, showResult removes the overlay and reports either success or the first
 * failure. The list is saved to the instance state as JSON and, on restore, relinked to any tasks
 * still running.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.PlatformAdapter;
import data.AudioRepository;
import decoration.GridItemDecoration;
import keyboard.KeyboardUtils;
import app.audio.edit.ItemInfo;
import app.audio.edit.OperationResult;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.task.ActionRunnable;
import app.audioutil.AudioFormatTable;
import app.audioutil.MediaScanUtils;
import app.audioutil.NetworkUtils;
import app.audioutil.AppPrefs;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import util.UrlPatterns;

import com.android.ralletia.musicedit.bean.VideoExtractRequest;
import com.android.ralletia.musicedit.service.RequestCrypto;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Acts as its own TextWatcher for etText. The overlay and result logic depend on downloadList,
 * which both UI code and download callbacks touch and which is guarded by synchronizing on the
 * list itself.
 */
public class VideoExtractFragment extends BaseAudioFragment implements TextWatcher {
    @BindView(R.id.etText)
    public AppCompatEditText etText;
    @BindView(R.id.rvPlatform)
    public RecyclerView rvPlatform;

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.tvPlatform)
    public AppCompatTextView tvPlatform;
    /**
     * Recreated on each startDownloads call, so it refers only to the most recent batch of tasks.
     */
    public FileDownloadQueueSet taskManager;
    /**
     * An entry's success flag means finished, whether or not it failed, and cause holds the
     * failure if there was one. The list is cleared before each new request and rebuilt from JSON
     * on restore.
     */
    public final List<OperationResult> downloadList = AudioRepository.newList();
    /**
     * One listener instance is reused both for new queues and for reattaching to running tasks
     * after restore.
     */
    public final FileDownloadLargeFileListener taskListener = new TaskListenerImpl();

    /**
     * Static, so the one client that submitExtractRequest builds lazily is shared by every
     * instance of this fragment for the life of the process.
     */
    public static OkHttpClient httpClient;
    /**
     * Set while the overlay is shown. showLoading uses it to avoid adding a second overlay, and
     * showResult clears it.
     */
    public LoadingFragment loadingFragment;
    public MediaSelectFragment mediaSelectFragment;

    public final MediaSelectFragment.ExtractCallback mediaSelectListener = new ExtractListenerImpl();

    /**
     * Both fields refer to the enclosing fragment. An instance is handed to MediaSelectFragment as
     * its callback when that fragment is found on restore.
     */
    public final class ExtractListenerImpl implements MediaSelectFragment.ExtractCallback {
        public final VideoExtractFragment outer = VideoExtractFragment.this;
        public final VideoExtractFragment fragment = VideoExtractFragment.this;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_extract, null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the eight platform tiles. Each ItemInfo carries a mipmap resource id in count and
        // a display label in name, and list order is grid order.
        List<ItemInfo> list = new ArrayList<>();
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_douyin;
        itemInfo.name = "抖音";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_kuaishou;
        itemInfo.name = "快手";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_huoshan;
        itemInfo.name = "火山";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_xigua;
        itemInfo.name = "西瓜视频";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_xiaohongshu;
        itemInfo.name = "小红书";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_weibo;
        itemInfo.name = "微博";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_pipixia;
        itemInfo.name = "皮皮虾";
        list.add(itemInfo);

        itemInfo = new ItemInfo();
        itemInfo.count = R.mipmap.ic_miaopai;
        itemInfo.name = "秒拍";
        list.add(itemInfo);

        PlatformAdapter platformAdapter = new PlatformAdapter(localContext, list);

        rvPlatform.setAdapter(platformAdapter);
        // Four columns, so the eight entries fill two rows.
        rvPlatform.setLayoutManager(new GridLayoutManager(localContext, 4));

        // When the view is created again, the RecyclerView may still hold an earlier decoration;
        // removing the one at index 0 keeps the divider from being drawn twice.
        if (rvPlatform.getItemDecorationCount() > 0) {
            rvPlatform.removeItemDecorationAt(0);
        }
        GridItemDecoration dividerItemDecorationItemDecoration = new GridItemDecoration(localContext,4);
        rvPlatform.addItemDecoration(dividerItemDecorationItemDecoration);

        // Registers this fragment as the watcher, although its three callbacks are empty.
        etText.addTextChangedListener(this);

        tvTitle.setText(localContext.getString(R.string.video_extract));

    }



    @Override
    public final void onLoadCountIncreased() {
        loadCount++;
        if (loadCount >= 2) {
            runPendingAction();
        }
        runPendingAction();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivTitleBack, R.id.tvSave, R.id.ivClear, R.id.tvPaste})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBack:
                // The back arrow removes this fragment through the shared route helper.
                FragmentRoute.popBack(getActivity(), this);
                break;
            case R.id.tvSave: // - 提取按钮
                submitExtractRequest();
                break;

            case R.id.ivClear: // - 清空编辑框
                etText.setText("");
                break;
            case R.id.tvPaste: // - 粘贴
                // Starts empty, so a missing clipboard service, an empty clip or a clip of another
                // MIME type leaves the field cleared.
                String str = "";
                if (localContext != null) {
                    ClipboardManager cmb = (ClipboardManager) localContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        ClipData mClipData = cmb.getPrimaryClip();
                        if (mClipData != null && mClipData.getItemCount() != 0) {
                            // Only the first clip item is read. Plain-text and HTML clips are both
                            // read through getText, so an HTML clip yields its text form.
                            ClipData.Item item = mClipData.getItemAt(0);
                            ClipDescription description = mClipData.getDescription();
                            if (description != null) {
                                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                    str = item == null || item.getText() == null ? "" : item.getText().toString();
                                } else if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                                    str = item == null || item.getText() == null ? "" : item.getText().toString();
                                }
                            }
                        }
                    }
                }
                // Pasted content replaces whatever was typed, and a non-empty paste starts
                // extraction at once without a second tap.
                etText.setText(str);

                if (!TextUtils.isEmpty(str)) {
                    submitExtractRequest();
                } else {
                    ToastUtils.show(localContext, localContext.getString(R.string.no_content));
                }

                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed, so it does not stay open over
        // the next screen.
        KeyboardUtils.hideKeyboard(getActivity());
    }



    /**
     * Validation stops at the first failing check and shows a toast for it: empty input, no link
     * found, hasNonVpnConnection returning false, then hasVpnConnection returning true.
     */
    public final void submitExtractRequest() {
        KeyboardUtils.hideKeyboard(getActivity());
        String url = getInputText();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(localContext, localContext.getString(R.string.no_content));
            return;
        }

        // - Keep only the first link found in the input
        String link = url.trim();
        if (!TextUtils.isEmpty(link)) {
            Matcher matcher;
            try {
                // Any exception while building the matcher is printed and treated as no match, so
                // the input falls through to the not-a-link toast.
                matcher = UrlPatterns.LINK.matcher(link);
            } catch (Exception e) {
                e.printStackTrace();
                matcher = null;
            }
            // find returns only the first match, so text around the link and any later links are
            // dropped. With no match, url becomes empty.
            if (matcher != null && matcher.find()) {
                url = matcher.group();
            } else {
                url = "";
            }
        } else {
            url = "";
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(localContext, "不是链接地址");
            return;
        }
        // Both connectivity checks must pass: a false here reports that no network is available,
        // and the next check asks the user to close the VPN.
        if (!NetworkUtils.hasNonVpnConnection(localContext)) {
            ToastUtils.show(localContext, localContext.getString(R.string.network_not_available));
            return;
        }

        if (NetworkUtils.hasVpnConnection(localContext)) {
            ToastUtils.show(localContext, localContext.getString(R.string.close_vpn));
            return;
        }

        // Built once with 60-second connect, read and write timeouts; later calls reuse it.
        if (httpClient == null) {
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        if (TextUtils.isEmpty(getInputText())) {
            ToastUtils.show(localContext, localContext.getString(R.string.no_content));
            return;
        }
        // showLoading returns early if an overlay already exists, so repeated taps do not stack
        // overlays.
        showLoading();

        // Drops entries from any earlier extraction, so isAllDone and showResult see only the new
        // batch.
        downloadList.clear();
        // The request is filled from the context by init and then given the extracted link before
        // Gson serializes it.
        VideoExtractRequest videoExtractRequest = new VideoExtractRequest();
        videoExtractRequest.init(localContext);
        videoExtractRequest.url = url;

        String json = new Gson().toJson(videoExtractRequest);
        RequestBody.create(MediaType.parse("application/json"), json.getBytes());
        RequestCrypto.encryptString(localContext, json);
        throw null;
    }

    /**
     * Never returns null: a missing view or a missing Editable gives an empty string.
     */
    public final String getInputText() {
        return etText == null ? "" : etText.getText() != null
                ? etText.getText().toString() : "";
    }

    /**
     * Returns a new list, so callers can iterate it without holding the lock on downloadList. An
     * entry counts as failed when its cause is set.
     */
    public final List<OperationResult> getFailedItems() {
        List<OperationResult> failedList = new ArrayList<>();
        synchronized (downloadList) {
            for (OperationResult item : downloadList) {
                if (item.cause != null) {
                    failedList.add(item);
                }
            }
        }
        return failedList;
    }




    /**
     * - Display the results of the download.
     * - 将下载结果显示出来
     */
    public final void showResult() {
        // Nothing happens until every entry has finished, so callbacks for earlier tasks in a
        // batch leave the overlay up.
        if (!isAllDone()) return;

        Activity activity = this.getActivity();
        // The overlay is removed only while the activity is alive and the overlay is attached. In
        // every case the reference is dropped so the next showLoading can create a new one, and
        // removal errors are printed and ignored.
        if (activity != null && !activity.isFinishing()
                && (loadingFragment != null) && loadingFragment.isAdded()) {
            try {
                FragmentRoute.remove(getActivity(), loadingFragment);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            loadingFragment = null;
        } else {
            loadingFragment = null;
        }

        // Only the first entry with a cause is reported, even when several failed.
        Throwable localThrowable = null;
        synchronized (downloadList) {
            for (OperationResult item : downloadList) {
                if (item.cause != null) {
                    localThrowable = item.cause;
                    break;
                }
            }
        }
        if (localThrowable == null) {
            OperationResult operationResult = null;
            try {
                // isAllDone has already required a non-empty list, so this reads the first entry;
                // its message is the saved file path and decides the wording.
                operationResult = downloadList.get(0);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            String result = localContext.getString(R.string.extract_success);
            if (operationResult != null) {
                // Example: a first entry saved as an audio file gets extract_audio_success, while
                // a video, image or unrecognised type keeps extract_success. A path that counts as
                // both video and audio takes the first branch.
                if (AudioFormatTable.isVideoFile(operationResult.message) || AudioFormatTable.isImageFile(operationResult.message)) {
                    result = localContext.getString(R.string.extract_success);
                } else if (AudioFormatTable.isAudioFile(operationResult.message)) {
                    result = localContext.getString(R.string.extract_audio_success);
                }
            }
            ToastUtils.show(localContext, result);
        } else {
            // A failure is handed to ActionRunnable on the main thread together with this
            // fragment, the first cause and the code 3.
            ThreadUtil.runOnMain(new ActionRunnable(this,localThrowable,3));
        }
    }

    /**
     * - Is all download completed?
     * - 是否所有下载已经完成
     */
    public final boolean isAllDone() {
        // An empty list counts as not done, so showResult does nothing before any entry exists,
        // for example after a restore with no saved entries.
        if (downloadList.isEmpty()) {
            return false;
        }

        synchronized (downloadList) {
            for (int i = 0; i < downloadList.size(); i++) {
                // markDownloadDone sets success for both completed and failed tasks, so a single
                // unfinished entry makes the result false.
                if (!downloadList.get(i).success) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * - Mark the download as complete.
     * - 标记下载任务为已完成
     */
    public final void markDownloadDone(String url, Throwable cause) {
        // Tags are compared ignoring case, and only the first matching entry is updated; a URL
        // with no entry changes nothing. url must be non-null because equalsIgnoreCase is called
        // on it.
        synchronized (downloadList) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (url.equalsIgnoreCase(downloadList.get(i).tag)) {
                    downloadList.get(i).success = true;
                    downloadList.get(i).cause = cause;
                    break;
                }
            }
        }
        Log.i("VideoExtractFragment", "removeDownload size = " + downloadList.size());
    }

    /**
     * A null list is ignored. Each entry gets a task that downloads its tag URL to its message
     * path with five automatic retries, and the task id is stored in the entry's retryCount field.
     */
    public final void startDownloads(List<OperationResult> list, FileDownloadLargeFileListener listener) {
        if (list == null) {
            return;
        }

        taskManager = new FileDownloadQueueSet(listener);
        ArrayList<BaseDownloadTask> arrayList = new ArrayList<>();
        for (OperationResult download : list) {
            BaseDownloadTask downloadTaskk = FileDownloader.getImpl().create(download.tag);
            downloadTaskk.setPath(download.message);
            downloadTaskk.setAutoRetryTimes(5);
            arrayList.add(downloadTaskk);
            download.retryCount = downloadTaskk.getId();
        }
        // Allows at most 500 progress callbacks per task, spaced at least 500 ms apart.
        taskManager.setCallbackProgressMinInterval(500);
        taskManager.setCallbackProgressTimes(500);
        taskManager.setAutoRetryTimes(5);
        FileDownloadQueueSet taskQueue = taskManager;
        // The tasks run one after another in list order.
        taskQueue.downloadSequentially(arrayList);

        taskQueue = taskManager;
        // - Start the queued tasks, one after another when serial, else all at once
        taskQueue.start();
    }


    /**
     * Receives FileDownloader callbacks for this fragment's tasks. Only completed, error and
     * progress do any work.
     */
    public final class TaskListenerImpl extends FileDownloadLargeFileListener {
        public final VideoExtractFragment outer = VideoExtractFragment.this;

        @Override
        public final void completed(BaseDownloadTask task) {

            BaseDownloadTask downloadTask = task;
            // The saved file is passed to the media scanner, with a VideoPathResultHandler
            // wrapping this listener.
            MediaScanUtils.scanFile(localContext, downloadTask.getPath(), new VideoPathResultHandler(this));

            // - The task has been marked as completed.
            // - 标记此任务已完成
            String url = downloadTask.getUrl();
            // A null cause records the entry as finished without error.
            markDownloadDone(url, null);

            // The free-save count is decremented when this callback leaves every entry finished.
            if (isAllDone()) {
                AppPrefs.decrementFreeSaveCount(localContext);
            }
            showResult();
        }

        @Override
        public final void error(BaseDownloadTask task, Throwable throwable) {
            // - Mark this download task as completed
            // - 标记此下载任务已完成
            String url = task.getUrl();
            // Mirrors completed, except that the throwable is stored as the entry's cause. The
            // entry still counts as finished, so a batch that ends in failure also decrements the
            // free-save count, and showResult reports the first cause.
            markDownloadDone(url, throwable);


            if (isAllDone()) {
                AppPrefs.decrementFreeSaveCount(localContext);

            }
            showResult();
        }

        @Override
        public final void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            // - Obtain the current download task
            // - 获取此次下载任务
            BaseDownloadTask downloadTask = task;
            // - Get the download address for this task
            // - 获取此任务下载地址
            String url = downloadTask.getUrl();
            // index stays 0 when no entry matches the URL.
            int index = 0;
            synchronized (downloadList) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (url.equalsIgnoreCase(downloadList.get(i).tag)) {
                        Objects.requireNonNull(downloadList.get(i));
                        Objects.requireNonNull(downloadList.get(i));
                        break;
                    }
                }
            }

            // Without an overlay there is nothing to update.
            if (loadingFragment == null) {
                return;
            }
            // - Is this a specific task
            // - 是否为确定型任务
            if (totalBytes > 0) {
                float percent = 0;
                // - Calculate the total progress of all downloads
                // - 计算所有下载的总进度
                url = downloadTask.getUrl();
                // index is this task's position in the list. Because tasks run in list order, each
                // entry before it adds a full 1 to the total. Example with three entries, this one
                // at index 1 with 500 of 1000 bytes: (0.5 + 1) / 3 = 0.5, shown as 50.
                synchronized (downloadList) {
                    for (int i = 0; i < downloadList.size(); i++) {
                        if (url.equalsIgnoreCase(downloadList.get(i).tag)) {
                            index = i;
                            break;
                        }
                    }
                }
                // Example with one entry at index 0: 250 of 1000 bytes gives (0.25 + 0) / 1 = 0.25,
                // shown as 25. index stays 0 when no tag matches.
                percent = (((soFarBytes * 1.0f) / totalBytes) + index) / downloadList.size();
                // - Update the total progress
                // - 更新总进度
                loadingFragment.setProgressPercent((int) (percent * 100));
            } else {
                // A non-positive total means the size is unknown, so the overlay shows the
                // extracting text and -1 as its progress value.
                loadingFragment.setProgressText(localContext.getString(R.string.extracting));
                loadingFragment.setProgressPercent(-1);
            }

        }

        /**
         * The pending, paused, warn and started callbacks are ignored.
         */
        @Override
        public final void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        public final void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        public final void warn(BaseDownloadTask task) {
        }

        @Override
        public final void started(BaseDownloadTask task) {
        }

    }

    @Override
    public final boolean onBackPressed() {

        return super.onBackPressed();
    }

    public final void showLoading() {
        Activity activity = this.getActivity();
        // No overlay is created for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (loadingFragment != null) {
            return;
        }

        // The field is set before the transaction, so a second call returns early.
        loadingFragment = new LoadingFragment();

        try {
            loadingFragment.setProgressText(localContext.getString(R.string.extracting));
            FragmentActivity fragmentActivity = getActivity();
            LoadingFragment fragment = loadingFragment;
            if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                // Adds the overlay into the activity's flContent container, tagged with its class
                // name and faded in and out for every transition. commitAllowingStateLoss lets the
                // add go through even after the activity state has been saved.
                transaction.add(R.id.flContent, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // - Convert the collection data into JSON data
        // - 将集合数据转为JSON数据
        String json = new Gson().toJson(downloadList);
        // The key "mDownloadBeans" must match the one read in onViewStateRestored.
        outState.putString("mDownloadBeans", json);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Gson jsonParser = new Gson();
        // Nothing is restored on a first creation, when the bundle is null.
        if (savedInstanceState == null) {
            return;
        }

        // - Convert Json data to a collection of data
        // - 将Json数据转为集合的数据
        String json = savedInstanceState.getString("mDownloadBeans", "");

        // Picks up the overlay and media-select fragments that the FragmentManager recreated, and
        // gives the media-select one this instance's listener.
        Fragment fragment = FragmentRoute.findFragment(getActivity(), LoadingFragment.class);
        if (fragment instanceof LoadingFragment) {
            loadingFragment = (LoadingFragment) fragment;
        }

        fragment = FragmentRoute.findFragment(getActivity(), MediaSelectFragment.class);
        if (fragment instanceof MediaSelectFragment) {
            mediaSelectFragment = (MediaSelectFragment) fragment;
            mediaSelectFragment.callback = mediaSelectListener;
        }

        // - Clean up the data before assigning a value
        // - 数据赋值之前,先进行清理
        downloadList.clear();
        try {
            // - Assign the converted JSON data to the collection
            // - 将转换的JSON数据赋值给集合
            List<OperationResult> temp = (List<OperationResult>) jsonParser.fromJson(json, new TypeToken<List<OperationResult>>() {
            }.getType());

            // For an empty saved string Gson returns null and addAll throws. The catch then leaves
            // the list empty, as it does for unparsable JSON.
            downloadList.addAll(temp);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // - Retrieve the download task again
        // - 再次获取下载任务
        synchronized (downloadList) {
            for (OperationResult downloadStateChecker : downloadList) {
                // Each entry is checked by URL and path. Status -3 is recorded as finished without
                // error, -1 as finished with a generic error, and any other status gets
                // taskListener attached so the task reports to this instance. markDownloadDone
                // takes the same lock while it is held, which works because Java monitors are
                // reentrant.
                byte status = FileDownloader.getImpl().getStatus(downloadStateChecker.tag, downloadStateChecker.message);
                if (status == -3) {
                    markDownloadDone(downloadStateChecker.tag, null);
                    continue;
                }
                if (status == -1) {
                    markDownloadDone(downloadStateChecker.tag, new Exception("error"));
                    continue;
                }
                FileDownloader.getImpl().replaceListener(downloadStateChecker.tag, downloadStateChecker.message, taskListener);
            }
        }

        // Shows the result at once when every restored entry had already ended; otherwise the
        // overlay stays until the reattached callbacks finish the batch.
        showResult();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * All three TextWatcher callbacks are empty, so edits to etText start no work; extraction runs
     * only from the extract and paste buttons.
     */
    @Override
    public final void afterTextChanged(Editable s) {

    }
}
