/*
 * Lets the user browse local videos grouped by folder, pick some and send them on for audio
 * extraction or conversion. On view creation the fragment registers with the shared
 * LocalAudioManager, clears its folder map and starts a media scan. loadDirectories builds both
 * lists when saved state is restored, or after the enter animation ends if pendingRefresh is set.
 * Search edits and folder taps rebuild the video list through filterVideos, which reads whichever
 * folder currentDirPath holds. Videos are checked through MediaTaskLoader and toggled in the
 * shared AudioSelectManager2 selection, whose count drives the extract button. One animator at a
 * time fades the folder panel in or out.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.LocalVideoAdapter;
import app.adapter.VideoDirAdapter;
import app.vip.VipManager;
import ralletia.tasks.TaskRunnable;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ads.ReportedException;
import keyboard.KeyboardUtils;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.FieldDescriptor;
import app.audio.edit.MediaItemBase;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.audio.task.EmptyVideoInfoCallback;
import app.audio.task.MediaTaskLoader;
import transcode.BuyProRunnable;
import app.transcode.TranscodeHelper;
import app.audioutil.AppPrefs;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.ToastUtils;

import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Acts as listener for list items, search text, scan progress and its own enter animation, so each
 * of these events arrives at a method of this class.
 */
public class VideoSelectFragment extends BaseAudioFragment
        implements ItemActionListener, TextWatcher, LocalAudioManager.LocalAudioListener, Animation.AnimationListener {

    /**
     * Insertion index used by loadDirectories to put folder keys with no matching folder on disk
     * at the front of its key list.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.ivClearSearch)
    public AppCompatImageView ivClearSearch;
    @BindView(R.id.flVideoList)
    public FrameLayout flVideoList;
    @BindView(R.id.tvSearch)
    public AppCompatTextView tvSearch;
    @BindView(R.id.tvProgress)
    public AppCompatTextView tvProgress;
    @BindView(R.id.pbLoad)
    public ProgressBar pbLoad;
    @BindView(R.id.ivArrow)
    public AppCompatImageView ivArrow;
    @BindView(R.id.etSearch)
    public AppCompatEditText etSearch;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.rvVideoList)
    public RecyclerView rvVideoList;
    @BindView(R.id.rvVideo)
    public RecyclerView rvVideo;
    @BindView(R.id.tvExtract)
    public FloatingActionButton tvExtract;
    @BindView(R.id.llSearch)
    public ViewGroup llSearch;
    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;
    /**
     * Both adapters are created in loadDirectories and stay null until it runs, which is why
     * afterTextChanged checks videoAdapter.
     */
    public VideoDirAdapter dirAdapter;
    public LocalVideoAdapter videoAdapter;
    /**
     * Holds the running panel fade; toggleVideoList does nothing while it is non-null.
     */
    public ValueAnimator currentAnimator;
    /**
     * Either the pseudo key "all_video_desc" or a folder path; used as the lookup key for
     * getVideoFiles and saved across recreation under "mCurSelDirName".
     */
    public String currentDirPath;
    /**
     * Set once the enter animation has ended, or straight away when the fragment is recreated from
     * saved state.
     */
    public boolean isAnimationEnded;
    /**
     * Read only in onAnimationEnd, where a true value triggers one deferred loadDirectories call
     * and is then cleared.
     */
    public boolean pendingRefresh;
    /**
     * Registered while the fragment is constructed, because the Activity Result API needs
     * launchers registered before the fragment is created; the picked content goes to
     * VideoPathResultHandler.
     */
    public final ActivityResultLauncher<String> pickVideoLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new VideoPathResultHandler(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the fragment manager attaches the returned root itself.
        return inflater.inflate(R.layout.fragment_video_select, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added before the scan starts so that progress callbacks from
        // loadAllMedia reach this fragment.
        LocalAudioManager.getInstance().addListener(this);
        LocalAudioManager.getInstance().context = this.localContext;
        // Empties the shared static folder map before loadAllMedia fills it again.
        LocalAudioManager.videosByFolder.clear();
        LocalAudioManager.getInstance().loadAllMedia();
        // A non-null bundle means the fragment was recreated, so it does not wait for an enter
        // animation.
        isAnimationEnded = savedInstanceState != null;
        // pseudo directory key that stands for all videos
        currentDirPath = "all_video_desc";
        updateTitle(currentDirPath);
        // The loading overlay is shown only while the manager reports that a video scan is still
        // running.
        rlLoading.setVisibility(LocalAudioManager.getInstance().loadingVideo ? View.VISIBLE : View.GONE);
        etSearch.addTextChangedListener(this);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On restore the saved folder key replaces the default; a missing key gives null, which
        // updateTitle ignores, and the lists are rebuilt at once.
        if (savedInstanceState != null) {
            currentDirPath = savedInstanceState.getString("mCurSelDirName");
            updateTitle(currentDirPath);
            loadDirectories();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurSelDirName", currentDirPath);
    }

    @Override
    public final void onVideoProgress(int progress) {
        // Posts to the main handler, so the progress view is updated on the main thread no matter
        // which thread reports progress.
        this.mainHandler.post(new UpdateProgressRunnable(this, progress));
    }

    @Override
    public final void onAudioProgress(int progress) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The listener is attached only to enter animations, so onAnimationEnd marks the fragment
        // ready only when it appears.
        Animation anim = AnimationUtils.loadAnimation(this.getActivity(), nextAnim);
        if (enter && anim != null) {
            anim.setAnimationListener(this);
        }
        return anim;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.isAnimationEnded = true;
        // Runs the load that was deferred until the enter animation finished, then clears the flag
        // so it does not run twice.
        if (this.pendingRefresh) {
            loadDirectories();
            this.pendingRefresh = false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving the screen drops the shared selection and unregisters the listener, so the
        // manager no longer calls back into this fragment.
        AudioSelectManager2.getInstance().clearSelected();
        LocalAudioManager.getInstance().removeListener(this);
        KeyboardUtils.hideKeyboard(this.getActivity());
    }

    @Override
    public final boolean onBackPressed() {
        // Back first closes an open folder panel and consumes the event; only with the panel
        // hidden does the base class handle it.
        if (this.flVideoList.getVisibility() == View.VISIBLE) {
            this.tvTitle.setSelected(false);
            this.hideVideoList(null);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @OnClick({R.id.tvExtract, R.id.flVideoList, R.id.tvTitle, R.id.rlTitle, R.id.ivFolder, R.id.ivArrow,
            R.id.ivRight, R.id.ivTitleBack, R.id.tvSearch, R.id.ivClearSearch})
    public void onClick(View view) {
        // Title, title bar and arrow fall through to the final else, which toggles the panel; the
        // other ids are handled one by one.
        int id = view.getId();
        if (id != R.id.tvTitle && id != R.id.rlTitle && id != R.id.ivArrow) {
            if (id == R.id.flVideoList) {
                this.toggleVideoList(false, null);
            } else if (id == R.id.ivClearSearch) {
                // Clearing the text also fires afterTextChanged, which restores the full list of
                // the current folder.
                setSearchVisible(false);
                etSearch.setText("");
                KeyboardUtils.hideKeyboard(this.getActivity());
            } else if (id == R.id.tvSearch) {
                // Filters the current folder by the typed text straight away, with the same rule
                // afterTextChanged uses.
                this.videoAdapter.setItems(this.filterVideos(etSearch.getText().toString()));
                KeyboardUtils.hideKeyboard(this.getActivity());
            } else if (id == R.id.ivRight) {
                // tvTitle's selected state mirrors whether the panel is open; when it is open,
                // search is shown only after the closing fade ends, through the end runnable.
                if (this.tvTitle.isSelected()) {
                    this.toggleVideoList(false, () -> setSearchVisible(true));
                } else {
                    setSearchVisible(true);
                }
            } else if (id == R.id.ivTitleBack) {
                // Clears the shared selection before leaving, so nothing picked here carries over.
                AudioSelectManager2.getInstance().clearSelected();
                this.goBack();
            } else if (id == R.id.tvExtract) {
                // A single selected video goes to VideoPartExtractFragment after this fragment is
                // popped.
                int selectCount = AudioSelectManager2.getInstance().getSelectedCount();
                if (selectCount == 1) {
                    this.goBack();
                    FragmentRoute.navigateTo(getActivity(), VideoPartExtractFragment.class, null);
                } else if (!this.checkNetworkAndPrompt()) {
                    FragmentActivity activity = this.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        int remainingFreeCount = AppPrefs.getFreeSaveCount(this.localContext);
                        // The quota prompt appears only when the config flag is on, the user is
                        // not VIP and free saves are fewer than the selection; for example 2 free
                        // saves and 3 selected videos put 2 and 3 into the message.
                        if (AppConfigManager.config.noVipNoLimitVideoToMp3 && !VipManager.isVip(this.localContext) && remainingFreeCount < selectCount) {
                            ListRefreshRunnable refreshTask = new ListRefreshRunnable(this, selectCount, 1);
                            ThreadPoolExecutor executor = TranscodeHelper.transcodeExecutor;
                            int freeCount = AppPrefs.getFreeSaveCount(activity);
                            String message = String.format(Locale.getDefault(),
                                    activity.getString(R.string.free_count_not_enough_to_multi_video_to_mp3_desc),
                                    Integer.valueOf(freeCount), Integer.valueOf(selectCount));
                            // Offers two actions: buying pro, or watching an ad, which runs
                            // refreshTask through a TaskRunnable built with 2.
                            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), message,
                                    activity.getString(R.string.buy_pro), activity.getString(R.string.watch_ad),
                                    new BuyProRunnable(activity), new TaskRunnable(refreshTask, 2));
                        } else {
                            // Without a quota shortfall, a format dialog opens, and its handler
                            // keeps both the dialog and the activity for the chosen format.
                            SelectFormatFragment formatFragment = new SelectFormatFragment();
                            formatFragment.listener = new FormatSelectHandler(this, formatFragment, activity);
                            formatFragment.show(activity.getSupportFragmentManager(), "SelectFormatFragment");
                        }
                    }
                }
            } else if (id == R.id.ivFolder) {
                try {
                    // Opens the system content picker for any video MIME type; any Throwable from
                    // launch is caught and printed, so a failed launch does not crash the tap.
                    this.pickVideoLauncher.launch("video/*");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Opens the panel when it is closed and closes it when it is open, using the title's
            // selected state as the current state.
            if (tvTitle.isSelected()) {
                toggleVideoList(false, null);
            } else {
                toggleVideoList(true, null);
            }

        }
    }

    public final void setSearchVisible(boolean visible) {
        this.llSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit; before loadDirectories creates the adapter it does nothing, and
        // empty or null text restores the unfiltered folder list.
        String key = "";
        if (this.videoAdapter != null) {
            Editable editText = this.etSearch.getText();
            if (editText != null) {
                key = editText.toString();
            }
            this.videoAdapter.setItems(this.filterVideos(key));
        }
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, final View view, int position, int actionId) {
        // Only action id 101 is handled: the item is checked and its selection toggled, without
        // moving on to extraction.
        if (actionId == 101) {
            ExtendedMediaItem item = ((LocalVideoAdapter) adapter).getItem(position);
            processVideo(view, item, false);
        }
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, final View view, int position) {
        if (adapter instanceof VideoDirAdapter) {
            // currentDirPath is changed before filterVideos runs, so the new list reads the chosen
            // folder; the empty keyword ignores any typed search text.
            FieldDescriptor item = this.dirAdapter.getItem(position);
            this.currentDirPath = item.name;
            this.toggleVideoList(false, null);
            this.videoAdapter.setItems(this.filterVideos(""));
            this.updateTitle(this.currentDirPath);
        } else if (adapter instanceof LocalVideoAdapter) {
            ExtendedMediaItem item = ((LocalVideoAdapter) adapter).getItem(position);
            // The path is checked and passed to the player. A missing file shows a toast and sends
            // a refresh event instead.
            if (item != null && FileUtils.fileExists(item.path)) {
                MediaTaskLoader.requestVideoInfo(view, item, new EmptyVideoInfoCallback() {

                    @Override
                    public void onSuccess(MediaItemBase mediaItem, VideoInfo info) {
                        Activity activity = getActivity();
                        // The callback can arrive after the user has left, so it gives up when the
                        // activity is gone or finishing.
                        if (activity == null || activity.isFinishing() || mediaItem == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra("VIDEO_FILE_PATH", mediaItem.path);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(MediaItemBase mediaItem, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(localContext, errorMsg);
                        }
                    }
                });
            } else {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.file_not_exist));
                this.sendRefreshEvent();
            }
        }
    }

    @Override
    public final void onMediaSelected(MediaItemBase mediaItem) {
        // The extract button is enabled only while at least one video is selected; the same check
        // runs on deselection.
        this.tvExtract.setEnabled(AudioSelectManager2.getInstance().getSelectedCount() > 0);
    }

    @Override
    public final void onMediaDeselected(MediaItemBase mediaItem) {
        this.tvExtract.setEnabled(AudioSelectManager2.getInstance().getSelectedCount() > 0);
    }

    public final void loadDirectories() {
        ContextWrapper context = this.localContext;
        // Throws at once if the manager singleton is null, before the shared map is read.
        Objects.requireNonNull(LocalAudioManager.getInstance());
        ArrayList<String> keyList = new ArrayList<>();
        // Iterates over a copy of the map's keys, so changes to the shared map later in this pass
        // do not affect the loop.
        for (String str : new ArrayList<>(LocalAudioManager.videosByFolder.keySet())) {
            File file = new File(str);
            // Keys with no folder on disk are inserted at the front in reverse scan order; the
            // loop below then adds only folders that exist.
            if (!file.exists()) {
                keyList.add(DEFAULT_INDEX, str);
            } else {
                keyList.add(str);
            }
        }

        ArrayList<FieldDescriptor> dirFields = new ArrayList<>();
        // The "All videos" entry is always first; its type field holds the total video count for
        // the pseudo key.
        FieldDescriptor allDir = new FieldDescriptor();
        allDir.name = "all_video_desc";
        allDir.value = this.localContext.getString(R.string.all_video);
        allDir.position = -11;
        allDir.type = this.getVideoCount("all_video_desc");
        dirFields.add(allDir);

        for (String dirKey : keyList) {
            // The workspace folder is skipped here because it gets its own entry below, compared
            // case-insensitively with the stored path.
            if (dirKey.equalsIgnoreCase(AppPrefs.getMoviesEditorDir())) {
                continue;
            }
            File dir = new File(dirKey);
            if (dir.exists()) {
                FieldDescriptor fieldDescriptor = new FieldDescriptor();
                fieldDescriptor.name = dirKey;
                fieldDescriptor.value = FileUtils.getName2(dir);
                fieldDescriptor.position = 0;
                fieldDescriptor.type = this.getVideoCount(dirKey);
                // Folders with no videos are left out of the panel.
                if (fieldDescriptor.type > 0) {
                    dirFields.add(fieldDescriptor);
                }
            }
        }

        // The workspace entry is inserted at index 1, right after "All videos", even when it holds
        // no videos; index 1 is always valid because the all-videos entry was added first.
        FieldDescriptor workspaceDir = new FieldDescriptor();
        workspaceDir.name = AppPrefs.getMoviesEditorDir();
        workspaceDir.value = this.localContext.getString(R.string.my_workspace);
        workspaceDir.position = -7;
        workspaceDir.type = this.getVideoCount(workspaceDir.name);
        dirFields.add(1, workspaceDir);

        this.dirAdapter = new VideoDirAdapter(context, dirFields);
        this.dirAdapter.listener = this;
        this.rvVideoList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvVideoList.setAdapter(this.dirAdapter);
        // The button stays disabled after a rebuild until a selection callback enables it again.
        this.tvExtract.setEnabled(false);

        // The video list starts unfiltered for the current folder, whatever text is in the search
        // box.
        this.videoAdapter = new LocalVideoAdapter(this.rvVideo, this.localContext, this.filterVideos(""));
        this.videoAdapter.listener = this;
        this.rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvVideo.setAdapter(this.videoAdapter);
    }

    public final List<ExtendedMediaItem> filterVideos(String keyword) {
        // Always reads the folder in currentDirPath; with an empty or null keyword the manager's
        // list is returned unchanged.
        List<ExtendedMediaItem> items = LocalAudioManager.getInstance().getVideoFiles(this.currentDirPath);
        if (!TextUtils.isEmpty(keyword)) {
            List<ExtendedMediaItem> filteredItems = new ArrayList<>();
            for (ExtendedMediaItem item : items) {
                // Case-insensitive substring match on the display name, so "beach" matches "My
                // Beach.mp4"; matches keep their original order.
                if (item.displayName.toUpperCase().contains(keyword.toUpperCase())) {
                    filteredItems.add(item);
                }
            }
            items = filteredItems;
        }
        return items;
    }

    public final int getVideoCount(String dirName) {
        List<ExtendedMediaItem> items = LocalAudioManager.getInstance().getVideoFiles(dirName);
        // A folder key the manager has no list for counts as zero videos.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public final void updateTitle(String displayName) {
        // Empty or null keys leave the title as it is; the pseudo key shows the localized
        // all-videos label, and any other key shows the name FileUtils derives from the path.
        if (!TextUtils.isEmpty(displayName)) {
            if (displayName.equalsIgnoreCase("all_video_desc")) {
                this.tvTitle.setText(this.localContext.getString(R.string.all_video));
            } else {
                File file = new File(displayName);
                this.tvTitle.setText(FileUtils.getFileNameWithoutExtension(file));
            }
        }
    }

    public final void toggleVideoList(boolean isShow, Runnable endRunnable) {
        // Calls made while a fade is running are dropped entirely, including their end runnable.
        if (this.currentAnimator == null) {
            // The title's selected state is set before animating, so it already reflects the
            // target state during the fade.
            this.tvTitle.setSelected(isShow);
            if (isShow) {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.flVideoList, "alpha", 0.0F, 1.0F);
                // The panel is made visible before its alpha goes from 0 to 1, while the arrow
                // turns from 0 to 180 degrees over 400 ms.
                this.flVideoList.setVisibility(View.VISIBLE);
                alphaAnimator.addUpdateListener(new VideoSelectFadeListener(this));
                alphaAnimator.addListener(new AnimationEndListener(this, endRunnable));
                this.currentAnimator = alphaAnimator;
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.ivArrow, "rotation", 0.0F, 180.0F);
                animatorSet.setDuration(400L);
                animatorSet.playTogether(alphaAnimator, rotationAnimator);
                animatorSet.start();
            } else {
                this.hideVideoList(endRunnable);
            }
        }
    }

    /**
     * Closes without checking currentAnimator, so onBackPressed can call it directly even while a
     * fade is running.
     */
    public final void hideVideoList(Runnable endRunnable) {
        AnimatorSet animatorSet = new AnimatorSet();
        this.tvTitle.getHeight();
        this.rootView.getHeight();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.flVideoList, "alpha", 1.0F, 0.0F);
        alphaAnimator.addUpdateListener(new VideoSelectAlphaListener(this));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is hidden only after the fade so it stays visible while fading out;
                // endRunnable runs before currentAnimator is cleared, so a toggle from inside it
                // would be ignored.
                VideoSelectFragment.this.flVideoList.setVisibility(View.GONE);
                if (endRunnable != null) {
                    endRunnable.run();
                }
                VideoSelectFragment.this.currentAnimator = null;
            }
        });
        this.currentAnimator = alphaAnimator;
        // Turns the arrow back from 180 to 0 degrees while the panel fades out over the same 400
        // ms.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.ivArrow, "rotation", 180.0F, 0.0F);
        animatorSet.setDuration(400L);
        animatorSet.playTogether(alphaAnimator, rotationAnimator);
        animatorSet.start();
    }

    public final void goBack() {
        // Returns through FragmentRoute with this fragment's class as the target.
        FragmentRoute.goBackTo(getActivity(), VideoSelectFragment.class);
    }

    public final void processVideo(View view, ExtendedMediaItem item, boolean autoNavigate) {
        // A missing file gives a toast and a refresh event instead of a video info request.
        if (item != null && FileUtils.fileExists(item.path)) {
            MediaTaskLoader.requestVideoInfo(view, item, new EmptyVideoInfoCallback() {
                @Override
                public void onSuccess(MediaItemBase mediaItem, VideoInfo videoInfo) {
                    boolean success = false;
                    if (mediaItem != null && videoInfo != null) {
                        // Invalid info and videos without an audio track are both reported to
                        // statistics and shown as toasts; neither changes the selection.
                        if (!videoInfo.isValid()) {
                            StatisticsUtil.getInstance().reportException(new ReportedException(videoInfo.getErrorMsg()));
                            ToastUtils.show(localContext, videoInfo.getErrorMsg());
                        } else {
                            if (!videoInfo.hasAudio()) {
                                StatisticsUtil.getInstance().reportException(new ReportedException(videoInfo.getErrorMsg()));
                                ToastUtils.show(localContext, localContext.getString(R.string.video_no_audio_can_not));
                            } else {
                                success = true;
                                // toggles the selection of this video
                                if (AudioSelectManager2.getInstance().containsPath(mediaItem.path)) {
                                    AudioSelectManager2.getInstance().removeMedia(mediaItem);
                                } else {
                                    AudioSelectManager2.getInstance().addSelected(mediaItem);
                                }
                            }
                        }
                    }

                    // Extraction starts on its own only after a valid video toggled the selection
                    // and the caller asked for it; the tap reuses the extract button's checks.
                    if (success && autoNavigate) {
                        tvExtract.callOnClick();
                    }
                    Log.e("FragmentRoute", "onVideoInfoSuccess 111 ret = " + success + ", autoToExtract = " + autoNavigate);
                }

                @Override
                public void onError(MediaItemBase mediaItem, String errorMsg) {
                    // Empty error messages are not shown; the selection stays unchanged on error.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(localContext, errorMsg);
                    }
                    Log.e("FragmentRoute", "onVideoInfoFailed 111 ret = " + ", autoToExtract = " + autoNavigate);
                }
            });
        } else {
            ToastUtils.show(this.localContext, this.localContext.getString(R.string.file_not_exist));
            this.sendRefreshEvent();
        }
    }
}
