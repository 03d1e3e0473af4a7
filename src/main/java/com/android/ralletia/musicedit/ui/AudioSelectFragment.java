/*
 * Lets the user pick audio files from a tabbed pager, a folder panel, a search box or the system
 * file picker. The picks accumulate in the shared AudioSelectManager2 list. The Next button checks
 * the picks, may first offer transcoding, and then, by homeClickIndex, either posts an
 * AudioSelectedEvent or opens the matching editor. Before an editor opens, finishWithSelection
 * hands the list over to AudioSelectManager. Indices 6 and 15 instead save straight from here:
 * buildSaveBundle, getAudioItems and getSaveParam describe that save from AudioSelectManager's
 * items. Transcode results come back through onBatchFinished and are added to the selection.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.Animator;
import org.greenrobot.eventbus.EventBus;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.AudioDirAdapter;
import app.adapter.MainPagerAdapter2;
import app.adapter.ItemActionListener;
import app.adapter.LocalAudioAdapter2;
import event.AudioSelectedEvent;
import event.SwitchTabEvent;
import org.greenrobot.eventbus.Subscribe;
import keyboard.KeyboardUtils;
import app.audio.task.MediaTaskLoader;
import model.AudioFolder;
import app.audio.edit.MediaItemBase;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.ipc.ActionRunnable;
import app.ipc.DispatchRunnable;
import app.ipc.FragmentTaskRunnable;
import app.ipc.PairArgTask;
import app.ipc.UiActionTask;
import transcode.BuyProRunnable;
import app.transcode.TranscodeHelper;
import app.transcode.TranscodeListener;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import app.vip.VipManager;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kongzue.dialogx.dialogs.MessageMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Audio picker screen. The selection lives in the shared AudioSelectManager2 singleton, and
 * homeClickIndex decides which editor Next opens. It also receives local audio loading, tab,
 * search text and transcode callbacks.
 */
public class AudioSelectFragment extends BaseAudioFragment implements ItemActionListener, LocalAudioManager.LocalAudioListener, TabLayout.OnTabSelectedListener, TextWatcher, TranscodeListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Folder key to list of LocalAudioFile, built by setupFolderList and shared with
     * folderAdapter; countFilteredAudio reads it, and a folder key it does not contain counts as
     * zero.
     */
    public TreeMap folderMap;
    /**
     * Suffix filter read from KEY_FILTER_AUDIO_SUFFIX; null or empty means no filter, and "mp3"
     * also narrows the system picker to audio/mpeg.
     */
    public String filterSuffix;
    /**
     * Index into the six sort options of the sort menu, in the order they are listed there; loaded
     * from AppPrefs and persisted whenever the user picks an option.
     */
    public int sortType = 0;
    /**
     * Chooses what Next does; it comes from KEY_HOME_CLICK_INDEX and stays 0 when there are no
     * arguments, which routes to AudioCutFragment.
     */
    public int homeClickIndex = 0;
    /**
     * Non-null while the folder panel animation is set; toggleFolderPanel returns at once while it
     * is set, so overlapping toggles are dropped.
     */
    public Animator folderAnimator;
    /**
     * When true, Next posts an AudioSelectedEvent with the picks instead of running the checks and
     * routing by homeClickIndex.
     */
    public boolean needSendEvent;
    @BindView(R.id.rlSelected)
    public RelativeLayout rlSelected;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tvSelectCount)
    public AppCompatTextView tvSelectCount;
    @BindView(R.id.rvSelectedAudio)
    public RecyclerView rvSelectedAudio;
    @BindView(R.id.rvAudioFolder)
    public RecyclerView rvAudioFolder;

    @BindView(R.id.llBottom)
    public ConstraintLayout llBottom;

    @BindView(R.id.ivArrow)
    public AppCompatImageView ivArrow;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvNextStep)
    public AppCompatTextView tvNextStep;

    @BindView(R.id.tvProgress)
    public AppCompatTextView tvProgress;
    @BindView(R.id.etSearch)
    public AppCompatEditText etSearch;
    @BindView(R.id.ivClearSearch)
    public AppCompatImageView ivClearSearch;
    @BindView(R.id.tvLastSelectAudio)
    public AppCompatTextView tvLastSelectAudio;

    @BindView(R.id.ivRight)
    public AppCompatImageView ivRight;


    @BindView(R.id.ivFolder)
    public AppCompatImageView ivFolder;

    @BindView(R.id.rlLoading)
    public RelativeLayout rlLoading;

    @BindView(R.id.pbLoad)
    public ProgressBar pbLoad;

    @BindView(R.id.flAudioFolder)
    public ConstraintLayout flAudioFolder;

    public MainPagerAdapter2 pagerAdapter;
    public LocalAudioAdapter2 selectedAdapter;
    public AudioDirAdapter folderAdapter;
    /**
     * Registered as a field initializer so it exists before the fragment starts, as
     * registerForActivityResult requires; the picked Uri is handed to UriResultAdapter.
     */
    public final ActivityResultLauncher<String> pickAudioLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new UriResultAdapter(this));
    public final AudioSelectManager2 selectionManager = AudioSelectManager2.getInstance();

    @OnClick
    public void onClick(View v) {
        // Clicks are ignored once the host activity is gone or finishing, because every branch
        // below needs the activity or its context.
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            final int id = v.getId();
            if (id == R.id.ivTitleBack) {
                // Clears the shared selection before leaving, so the picks do not carry over to
                // the next time the picker opens.
                selectionManager.clearSelected();
                closeFragment();
                return;
            }
            if (id == R.id.tvNextStep) {
                // Playback is paused first on every Next path, including the event path and the
                // early returns.
                audioPlayer.pause();
                if (needSendEvent) {
                    // Each LocalAudioFile is converted into an AudioItem through fillInfo. The
                    // fragment is removed and the selection handed off before the event is posted.
                    AudioSelectedEvent event = new AudioSelectedEvent();
                    List<LocalAudioFile> localAudioFiles = selectionManager.getLocalAudioFiles();
                    event.audioItems.clear();
                    for (int i = 0; i < localAudioFiles.size(); i++) {
                        AudioItem audioItem = new AudioItem();
                        audioItem.fillInfo(localAudioFiles.get(i));
                        event.audioItems.add(audioItem);
                    }
                    finishWithSelection();
                    EventBus.getDefault().post(event);
                    return;
                }
                // removeInvalid may drop entries; a refresh event goes out only when the count
                // changed. For example, 3 picks with one file no longer valid become 2, and the
                // lists are refreshed.
                final int beforeRemoveInvalidCount = selectionManager.getSelectedCount();
                selectionManager.removeInvalid();
                final int afterRemoveInvalidCount = selectionManager.getSelectedCount();
                if (beforeRemoveInvalidCount != afterRemoveInvalidCount) sendRefreshEvent();
                if (afterRemoveInvalidCount == 0) {
                    ToastUtils.show(localContext, localContext.getString(R.string.select_audio_trim_tip));
                    return;
                }
                // Files that have to be transcoded before they can be edited
                final List<MediaItemBase> transcodeFiles = new ArrayList<>();
                // The list is shared through the singleton, so it is copied under its own lock;
                // the filter keeps the items whose selected flag is set.
                synchronized (selectionManager.selectedFiles) {
                    for (MediaItemBase item : selectionManager.selectedFiles) {
                        if (item.selected) {
                            transcodeFiles.add(item);
                        }
                    }
                }
                // When this list is not empty, both branches return, so the transcode path never
                // reaches the routing below.
                if (!transcodeFiles.isEmpty()) {
                    int freeCount = AppPrefs.getFreeSaveCount(localContext);
                    // Prompts directly when the user is VIP, has enough free saves, or
                    // hasProOnlyItem is true. Otherwise, for example with 2 free saves and 3
                    // files, a dialog offers to buy Pro or watch an ad, and the ad path dispatches
                    // transcodeTask.
                    if (VipManager.isVip(localContext) || freeCount >= transcodeFiles.size() || TranscodeHelper.hasProOnlyItem(activity, transcodeFiles)) {
                        TranscodeHelper.showTranscodePrompt(activity, transcodeFiles, this);
                    } else {
                        final int size = transcodeFiles.size();
                        PairArgTask transcodeTask = new PairArgTask(this, transcodeFiles, 1);
                        int remainingCount = AppPrefs.getFreeSaveCount(activity);
                        String message = String.format(Locale.getDefault(),
                                activity.getString(R.string.free_count_not_enough_to_multi_transcode_desc),
                                remainingCount, size);
                        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), message,
                                activity.getString(R.string.buy_pro), activity.getString(R.string.watch_ad),
                                new BuyProRunnable(activity), new DispatchRunnable(transcodeTask, 3));
                        return;
                    }
                    return;
                }
                FragmentActivity activity2 = getActivity();
                if (activity2 != null && !activity2.isFinishing()) {
                    final int selectedCount = selectionManager.getSelectedCount();
                    // Mix (2) and multi-mix (21) need between 2 and 8 files; 1 file gives the "at
                    // least two" toast and 9 files give the maximum-8 toast.
                    if (homeClickIndex == 2 || homeClickIndex == 21) {
                        if (selectedCount < 2) {
                            ToastUtils.show(localContext, localContext.getString(R.string.at_least_two_audio));
                            return;
                        } else if (selectedCount > 8) {
                            String format = String.format(localContext.getString(R.string.toast_max_audio), 8);
                            ToastUtils.show(localContext, format);
                            return;
                        }
                    }
                    final Bundle bundle = getArguments();
                    // The index is written back into the arguments bundle that is passed to the
                    // destination; with no arguments, the destination gets a null bundle.
                    if (bundle != null) bundle.putInt("KEY_HOME_CLICK_INDEX", homeClickIndex);

                    if (homeClickIndex == 0) {
                        // finishWithSelection has to come first: it moves the selection into
                        // AudioSelectManager, clears AudioSelectManager2 and removes this
                        // fragment before the editor is shown.
                        finishWithSelection();
                        FragmentRoute.showFragment(getActivity(), AudioCutFragment.class, bundle);
                    } else if (homeClickIndex == 1) {
                        finishWithSelection();
                        FragmentRoute.showFragment(getActivity(), AudioMergeFragment.class, bundle);
                    } else if (homeClickIndex == 2) {
                        finishWithSelection();
                        FragmentRoute.showFragment(getActivity(), AudioMixFragment.class, bundle);
                    } else if (homeClickIndex == 4) {
                        // Format conversion (4) stops here when checkNetworkAndPrompt returns
                        // true.
                        if (checkNetworkAndPrompt()) return;

                        int freeCount = AppPrefs.getFreeSaveCount(localContext);

                        // The free-count limit applies only when the config flag is on and the
                        // user is not VIP. With 1 free save and 3 files, the buy-or-watch-ad
                        // dialog runs; otherwise the format dialog opens once runWhenAdReady runs
                        // it.
                        if (AppConfigManager.config.noVipNoLimitFormatConvert && !VipManager.isVip(localContext) && freeCount < selectedCount) {
                            NextStepClickRunnable nextStepRunnable = new NextStepClickRunnable(this, selectedCount);
                            ThreadPoolExecutor executor = TranscodeHelper.transcodeExecutor;
                            int remainingCount = AppPrefs.getFreeSaveCount(activity2);
                            String message = String.format(Locale.getDefault(),
                                    activity2.getString(R.string.free_count_not_enough_to_multi_format_convert_desc),
                                    remainingCount, selectedCount);
                            DialogUtils.showConfirmDialog(activity2, activity2.getString(R.string.prompt), message,
                                    activity2.getString(R.string.buy_pro), activity2.getString(R.string.watch_ad),
                                    new BuyProRunnable(activity2), new UiActionTask(nextStepRunnable, 2));
                        } else {
                            runWhenAdReady(new ShowFormatDialogRunnable(this, activity2));
                        }

                    } else if (homeClickIndex == 6) {
                        // Reverse (6) and stereo (15) copy the picks into AudioSelectManager
                        // without clearing AudioSelectManager2 or closing, and then open the save
                        // screen configured by buildSaveBundle, getAudioItems and getSaveParam.
                        AudioSelectManager.getInstance().setItems(selectionManager.selectedFiles);
                        openSaveSelect();
                    } else if (homeClickIndex == 5) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), VoiceChangerFragment.class, bundle);
                    } else if (homeClickIndex == 15) {
                        AudioSelectManager.getInstance().setItems(selectionManager.selectedFiles);
                        openSaveSelect();
                    } else if (homeClickIndex == 8) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioFadeFragment.class, bundle);
                    } else if (homeClickIndex == 9) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioVolumeFragment.class, bundle);
                    } else if (homeClickIndex == 11) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioPitchFragment.class, bundle);
                    } else if (homeClickIndex == 13) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioSplitFragment.class, bundle);
                    } else if (homeClickIndex == 14) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioEqFragment.class, bundle);
                    } else if (homeClickIndex == 16) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioTagEditorFragment.class, bundle);
                    } else if (homeClickIndex == 19) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioNoiseFragment.class, bundle);
                    } else if (homeClickIndex == 21) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioMultiMixFragment.class, bundle);
                    } else if (homeClickIndex == 23) {
                        finishWithSelection();
                        // Indices 23 and 24 open the same AudioSeparateFragment and differ only in
                        // the KEY_TITLE string put into the bundle. An index with no branch here
                        // does nothing.
                        if (bundle != null) bundle.putString("KEY_TITLE", localContext.getString(R.string.audio_separate_title));
                        FragmentRoute.showFragment(this.getActivity(), AudioSeparateFragment.class, bundle);
                    } else if (homeClickIndex == 24) {
                        finishWithSelection();
                        if (bundle != null) bundle.putString("KEY_TITLE", localContext.getString(R.string.audio_accompaniment_extract));
                        FragmentRoute.showFragment(this.getActivity(), AudioSeparateFragment.class, bundle);
                    } else if (homeClickIndex == 25) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), AudioMultiSplitFragment.class, bundle);
                    } else if (homeClickIndex == 26) {
                        finishWithSelection();
                        FragmentRoute.showFragment(this.getActivity(), SpeechToTextFragment.class, bundle);
                    }

                }
                return;
            }
            if (id == R.id.llBottom) {
                // Toggles the selected-files panel, but refuses to open it while nothing is
                // selected.
                boolean invisible = rlSelected.getVisibility() != View.VISIBLE;
                if (invisible && selectionManager.getSelectedCount() == 0) return;
                rlSelected.setVisibility(invisible ? View.VISIBLE : View.GONE);
                return;
            }
            if (id == R.id.ivRight) {
                // The order of these labels is the index stored in sortType, so reordering them
                // changes what saved preferences mean.
                String[] items = {
                        getString(R.string.sort_date_new_old),
                        getString(R.string.sort_date_old_new),
                        getString(R.string.sort_file_name_a_z),
                        getString(R.string.sort_file_name_z_a),
                        getString(R.string.sort_duration_long_short),
                        getString(R.string.sort_duration_short_long)
                };
                DialogUtils.showMenuDialog(
                        localContext, localContext.getString(R.string.sort), items,
                        localContext.getString(R.string.general_confirm), new Runnable() {
                            @Override
                            public void run() {
                                // Confirm reloads every AudioBaseSelectFragment page so the new
                                // order is applied; the sort type itself is already saved by the
                                // item listener.
                                int itemCount = pagerAdapter.getItemCount();
                                for (int i = 0; i < itemCount; i++) {
                                    final Fragment fragment = pagerAdapter.getFragment(i);
                                    if (fragment instanceof AudioBaseSelectFragment) {
                                        AudioBaseSelectFragment baseFragment = (AudioBaseSelectFragment) fragment;
                                        baseFragment.reload();
                                    }
                                }
                            }
                        },
                        localContext.getString(R.string.general_cancel), new EmptyRunnable(),
                        sortType, new OnMenuItemSelectListener<MessageMenu>() {
                            @Override
                            public void onOneItemSelect(MessageMenu menu, CharSequence o, int i, boolean b) {
                                super.onOneItemSelect(menu, o, i, b);
                                // Saved under KEY_AUDIO_SORT_TYPE in the PREF_NAME preferences as
                                // soon as an option is tapped, even if the dialog is then
                                // cancelled.
                                sortType = i;
                                localContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit()
                                        .putInt("KEY_AUDIO_SORT_TYPE", i).apply();
                            }
                        }
                );
                return;
            }
            if (id == R.id.rlSelected) {
                rlSelected.setVisibility(View.GONE);
                return;
            }
            if (id == R.id.ivFolder) {
                String mime = "*/*";
                if (!TextUtils.isEmpty(filterSuffix) && filterSuffix.equalsIgnoreCase("mp3")) mime = "audio/mpeg";
                try {
                    pickAudioLauncher.launch(mime);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    Intent intent = new Intent();
                    intent.setType(mime);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    Intent chooser = Intent.createChooser(intent, localContext.getString(R.string.app_name));
                    try {
                        startActivityForResult(chooser, 1000);
                    } catch (ActivityNotFoundException ex1) {
                        ex1.printStackTrace();
                    }
                }
                return;
            }
            if (id == R.id.tvTitle || id == R.id.ivArrow) {
                // The folder list only belongs to the first tab
                if (viewPager.getCurrentItem() != 0) {
                    return;
                }
                // The panel's open state is kept as tvTitle's selected flag, which
                // toggleFolderPanel sets.
                boolean selected = !tvTitle.isSelected();
                toggleFolderPanel(selected, null);
            } else if (id == R.id.flAudioFolder) {
                toggleFolderPanel(false, null);
            } else if (id == R.id.ivClearSearch) {
                // Setting empty text also fires afterTextChanged, and the explicit call afterwards
                // applies the empty keyword again after the keyboard is hidden.
                etSearch.setText("");
                KeyboardUtils.hideKeyboard(getActivity());
                applySearchFilter();
            } else if (id == R.id.tvSearch) {
                KeyboardUtils.hideKeyboard(getActivity());
                applySearchFilter();
            }

        }
    }

    /**
     * Counts the files of one folder whose path ends with filterSuffix, ignoring case; with no
     * filter it returns the whole list size. For example, suffix "mp3" over a.MP3 and b.wav gives
     * 1.
     */
    public final int countFilteredAudio(String folder) {
        List<LocalAudioFile> files = (List<LocalAudioFile>) folderMap.get(folder);
        int count = 0;
        if (TextUtils.isEmpty(filterSuffix)) {
            count = files != null ? files.size() : 0;
        } else if (files != null) {
            for (LocalAudioFile file : files) {
                if (file.path.toUpperCase().endsWith(filterSuffix.toUpperCase())) {
                    count = count + 1;
                }
            }
        }
        return count;
    }

    /**
     * Removes this fragment and passes the selected list to AudioSelectManager. The selection is
     * cleared only after setItems has been given the list.
     */
    public final void finishWithSelection() {
        closeFragment();
        AudioSelectManager.getInstance().setItems(selectionManager.selectedFiles);
        selectionManager.clearSelected();
    }

    public final void closeFragment() {
        FragmentRoute.removeFragment(getActivity(), this);
    }

    /**
     * Closes the picker and leaves the selection for the screen that opens next, which takes it
     * over itself (the converter).
     */
    public final void dismissSelection() {
        closeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.currentTimeMillis();

        // Inflated with a null parent, so the root view gets no layout params from the container.
        View itemView = inflater.inflate(R.layout.fragment_audio_select, null);
        return itemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(getActivity());
        // Undoes the appManager listener and the text watcher that onViewCreated registered.
        appManager.removeListener(this);
        if (etSearch != null) etSearch.removeTextChangedListener(this);
    }

    @Subscribe
    public void onEvent(SwitchTabEvent event) {
        // Tab indices past the pager's page count are ignored, so a stale event cannot select a
        // missing page.
        if (event.tabIndex >= pagerAdapter.getItemCount()) return;
        viewPager.setCurrentItem(event.tabIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts ActionRunnable with code 7 to the UI thread on every resume.
        ThreadUtil.runOnUiThread(new ActionRunnable(this, 7));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the defaults stay: index 0, no event posting and no suffix filter.
        if (bundle != null) {
            bundle.getString("KEY_TITLE");
            homeClickIndex = bundle.getInt("KEY_HOME_CLICK_INDEX");
            needSendEvent = bundle.getBoolean("KEY_NEED_SEND_EVENT");
            filterSuffix = bundle.getString("KEY_FILTER_AUDIO_SUFFIX");
        }

        tvSelectCount.setVisibility(View.GONE);
        rlSelected.setVisibility(View.GONE);

        tvTitle.setText(localContext.getString(R.string.select_audio));
        ivRight.setVisibility(View.VISIBLE);
        ivFolder.setVisibility(View.VISIBLE);
        appManager.addListener(this);
        // The loading overlay reflects appManager.loadingAudio at the moment the view is created.
        rlLoading.setVisibility(appManager.loadingAudio ? View.VISIBLE : View.GONE);

        sortType = AppPrefs.getAudioSortType(localContext);

        // The adapter is built over the shared selectedFiles list; updateSelectionUi later passes
        // the same list through setItems.
        selectedAdapter = new LocalAudioAdapter2(localContext, selectionManager.selectedFiles);
        selectedAdapter.listener = this;
        rvSelectedAudio.setLayoutManager(new LinearLayoutManager(localContext, LinearLayoutManager.VERTICAL, false));
        rvSelectedAudio.setAdapter(selectedAdapter);

        FragmentActivity activity = getActivity();
        getChildFragmentManager();
        pagerAdapter = new MainPagerAdapter2(activity, this);
        // The pager receives the operation index and the suffix filter; the suffix is passed in
        // its language field.
        pagerAdapter.selectedPosition = homeClickIndex;
        pagerAdapter.language = filterSuffix;

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(this);
        // The tab strip is hidden when the pager has one page or none.
        tabLayout.setVisibility(pagerAdapter.getItemCount() <= 1 ? View.GONE : View.VISIBLE);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText((CharSequence) pagerAdapter.tabTitles.get(position))).attach();
        setupFolderList();

        updateSelectionUi();
        // The watcher is added after the initial UI update, and onDestroy removes it.
        etSearch.addTextChangedListener(this);

        ivClearSearch.setVisibility(View.GONE);
        etSearch.setOnEditorActionListener(new KeyboardHideOnSearchListener(this));
    }

    public final void setupFolderList() {
        Objects.requireNonNull(LocalAudioManager.getInstance());
        TreeMap dirMap;
        if (TextUtils.isEmpty("")) {
            // Copies LocalAudioManager.audioByFolder into a TreeMap, so folders are ordered by
            // their key.
            dirMap = new TreeMap<>(LocalAudioManager.audioByFolder);
        } else {
            dirMap = new TreeMap<>();
            Map<String, List<LocalAudioFile>> allDirs = LocalAudioManager.audioByFolder;
            synchronized (allDirs) {
                for (Map.Entry<String, List<LocalAudioFile>> entry : allDirs.entrySet()) {
                    ArrayList localAudioFiles = new ArrayList<>();
                    Iterator<LocalAudioFile> iterator = entry.getValue().iterator();
                    while (iterator.hasNext()) {
                        MediaItemBase item = iterator.next();
                        File file = new File(item.path);
                        if (!file.exists() || !FileUtils.getExtension(file).equalsIgnoreCase("")) {
                            continue;
                        }
                        localAudioFiles.add(item);
                    }
                    if (localAudioFiles.size() > 0) {
                        dirMap.put(entry.getKey(), localAudioFiles);
                    }
                }
            }
        }
        this.folderMap = dirMap;

        // The folder adapter starts with an empty list and shares folderMap; FragmentTaskRunnable
        // with code 5 is then queued on the background executor.
        this.folderAdapter = new AudioDirAdapter(localContext, new ArrayList<>());
        this.folderAdapter.listener = this;
        this.folderAdapter.dirMap = this.folderMap;

        rvAudioFolder.setLayoutManager(new LinearLayoutManager(localContext, LinearLayoutManager.VERTICAL, false));
        rvAudioFolder.setAdapter(this.folderAdapter);

        BaseAudioFragment.backgroundExecutor.execute(new FragmentTaskRunnable(this, 5));
    }

    public final void applySearchFilter() {
        // The keyword is empty when the text is null or empty; it is not trimmed, so a lone space
        // counts as a keyword.
        String keyword = "";
        if (etSearch != null) {
            Editable text = etSearch.getText();
            if (text != null && !TextUtils.isEmpty(text.toString())) keyword = text.toString();
        }

        ivClearSearch.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        // Only the current page receives the keyword; onTabSelected calls this again so a newly
        // shown page gets it too.
        int position = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment instanceof AudioBaseSelectFragment) {
            AudioBaseSelectFragment baseSelectFragment = (AudioBaseSelectFragment) fragment;
            baseSelectFragment.setSearchKeyword(keyword);
        }
    }


    /**
     * Fades the folder panel and rotates the arrow together over 200 ms. Showing makes the panel
     * visible before its alpha rises from 0; hiding fades alpha from 1 to 0 and leaves the rest to
     * AudioFolderHideListener.
     */
    public final void toggleFolderPanel(final boolean show, final Runnable endRunnable) {
        // Returns before tvTitle's selected flag changes, so a dropped toggle leaves the recorded
        // state as it was.
        if (folderAnimator != null) return;

        tvTitle.setSelected(show);
        if (show) {
            AnimatorSet arrowAndCountDownAnimator = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(flAudioFolder, "alpha", new float[]{0.0F, 1.0F});
            flAudioFolder.setVisibility(View.VISIBLE);
            animator.addUpdateListener(new FolderAlphaUpdateListener(this));

            animator.addListener(new AudioSelectAnimationEndListener(this));
            folderAnimator = animator;
            Animator arrowAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", new float[]{0.0F, 180.0F});
            arrowAndCountDownAnimator.setDuration(200L);
            arrowAndCountDownAnimator.playTogether(new Animator[]{animator, arrowAnimator});
            arrowAndCountDownAnimator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            tvTitle.getHeight();
            rootView.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.flAudioFolder, "alpha", new float[]{1.0F, 0.0F});
            animator.addUpdateListener(new FolderAlphaAnimatorListener(this));

            animator.addListener(new AudioFolderHideListener(this));
            folderAnimator = animator;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", new float[]{180.0F, 0.0F});
            animatorSet.setDuration(200L);
            animatorSet.playTogether(new Animator[]{animator, objectAnimator});
            animatorSet.start();
        }
    }

    public final void updateSelectionUi() {
        // The count badge is hidden at zero. The name shown is that of the last element of
        // selectedFiles, and Next is enabled only while at least one file is selected.
        int selectedCount = selectionManager.getSelectedCount();
        tvSelectCount.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
        tvSelectCount.setText(String.valueOf(selectedCount));
        selectedAdapter.setItems(selectionManager.selectedFiles);
        MediaItemBase lastSelectAudio;
        if (selectionManager.selectedFiles.isEmpty()) {
            lastSelectAudio = null;
        } else {
            List<MediaItemBase> selectedFiles = selectionManager.selectedFiles;
            lastSelectAudio = selectedFiles.get(selectedFiles.size() - 1);
        }
        if (lastSelectAudio == null) {
            tvLastSelectAudio.setText("");
        } else {
            File path = new File(lastSelectAudio.path);
            tvLastSelectAudio.setText(path.getName());
        }
        tvNextStep.setEnabled(selectionManager.getSelectedCount() > 0);
    }

    @Override
    public void onMediaSelected(MediaItemBase media) {
        // A new pick collapses the selected-files panel.
        rlSelected.setVisibility(View.GONE);
        updateSelectionUi();

    }

    @Override
    public void onMediaDeselected(MediaItemBase media) {
        updateSelectionUi();
        // The panel closes once the last pick is removed, matching the rule in the llBottom click
        // that it cannot open while empty.
        if (selectionManager.getSelectedCount() == 0) rlSelected.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        if (adapter instanceof AudioDirAdapter) {
            // A folder row sets the title to the folder name, closes the panel and filters the
            // first page by the folder path, if that page is an AudioMediaFragment.
            AudioFolder folder = ((AudioDirAdapter) adapter).getItem(position);
            if (folder != null) {
                String title = folder.name;
                tvTitle.setText(title);
                toggleFolderPanel(false, null);
                Fragment fragment = pagerAdapter.getFragment(0);
                if (fragment instanceof AudioMediaFragment) {
                    AudioMediaFragment mediaFragment = (AudioMediaFragment) fragment;
                    mediaFragment.filterByFolder(folder.path);
                }
            }
        }
    }

    public final void handleSelectedUri(Uri uri) {
        if (uri != null) {
            String path = MediaStoreUtils.getPath(localContext, uri);
            if (!TextUtils.isEmpty(path)) {
                // In single-select mode, a file picked from outside replaces the current selection
                // instead of being added to it.
                if (!selectionManager.multiSelectMode) selectionManager.clearSelected();
                LocalAudioFile localAudioFile = new LocalAudioFile();
                localAudioFile.displayName = FileUtils.getFileName(path);
                // A readable file is referenced by its path; otherwise the content Uri is kept so
                // the file can still be read through the resolver. Audio info is then loaded
                // through MediaTaskLoader, which reports to AudioSelectItemListener.
                if (new File(path).canRead()) {
                    localAudioFile.path = path;
                } else {
                    localAudioFile.contentUri = uri;
                }

                MediaTaskLoader.requestAudioInfo(rootView, localAudioFile,
                        new AudioSelectItemListener(this));
            } else {
                // A Uri that resolves to no path is reported to statistics and shown as a toast.
                StatisticsUtil.getInstance().reportException(new Exception("handleSelectAudio get path failed uri = " + uri));
                ToastUtils.show(localContext, "get path failed");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fallback chooser uses request code 1000; launcher results arrive through
        // UriResultAdapter instead.
        if (requestCode == 1000 && data != null) {
            Uri uri = data.getData();
            handleSelectedUri(uri);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A child page that consumes back through KeyboardUtils wins first. If neither a page nor
        // the parent class handles it, the selection is cleared and the picker closes; the method
        // always returns true.
        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment != null && KeyboardUtils.handleBackPressed(fragment)) {
                return true;
            }
        }
        if (!super.onBackPressed()) {
            selectionManager.clearSelected();
            closeFragment();
        }
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The folder arrow is shown only on the first tab, since the folder panel opens only
        // there.
        ivArrow.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
        applySearchFilter();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text can change before views are bound or after they go, and applySearchFilter uses
        // ivClearSearch.
        if (ivClearSearch == null) return;
        applySearchFilter();
    }

    @Override
    public void onStart(MediaItemBase mediaItem) {

    }

    @Override
    public void onProgress(MediaItemBase mediaItem, File output, int percentage) {

    }

    @Override
    public void onAudioProgress(final int progress) {
        // Posted through mainHandler so the progress update runs on that handler's thread,
        // whatever thread reports it.
        mainHandler.post(new ProgressUpdateRunnable2(this, progress, 0));
    }

    @Override
    public void onVideoProgress(int progress) {
    }

    @Override
    public void onSuccess(MediaItemBase mediaItemBase, File output) {

    }

    @Override
    public void onBatchFinished(List<MediaItemBase> success, List<File> output, List<MediaItemBase> fail,
                                List<Throwable> skip, List<MediaItemBase> cancel) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Pairs success.get(i) with output.get(i) up to the shorter list. For example, 3
            // successes and 2 outputs handle only 2 pairs.
            int count = Math.min(success.size(), output.size());
            for (int i = 0; i < count; i++) {
                LocalAudioFile localAudioFile = new LocalAudioFile();
                localAudioFile.path = success.get(i).path;
                LocalAudioFile localAudioFile2 = new LocalAudioFile();
                localAudioFile2.path = output.get(i).getAbsolutePath();
                localAudioFile2.displayName = FileUtils.getFileName(localAudioFile2.path);
                // An output is added to the selection only when its audio info can be read, but
                // every output is passed to the media scanner.
                if (MediaTaskLoader.getAudioInfo(activity, localAudioFile2) != null) {
                    selectionManager.addSelected(localAudioFile2);
                }
                MediaScanUtils.scanFile(localContext, localAudioFile2.path, null);
            }

            // removeMarked runs after the outputs are added, and then a refresh event updates the
            // lists.
            selectionManager.removeMarked();
            sendRefreshEvent();
            // The success toast is shown only when some output was produced.
            if (!output.isEmpty()) {
                ToastUtils.show(localContext, localContext.getString(R.string.transcode_success));
            }
        }

    }

    @Override
    public void onFailure(MediaItemBase media, Throwable error) {
        ToastUtils.show(localContext, localContext.getString(R.string.transcode_fail));
    }

    @Override
    public Bundle buildSaveBundle() {
        Bundle bundle = super.buildSaveBundle();
        // The reverse save (6) gets the "reversing" title, and the stereo save (15) gets channel
        // value 2.
        if (homeClickIndex == 6) {
            bundle.putString("KEY_TITLE", localContext.getString(R.string.reversing));
        } else if (homeClickIndex == 15) {
            bundle.putInt("KEY_SELECT_CHANNEL", 2);
        }
        return bundle;
    }

    @Override
    public List<AudioItem> getAudioItems() {
        List<AudioItem> newItems = new ArrayList<>();
        // For 6 and 15, returns copies of AudioSelectManager's items with row 0 and reverse set
        // only for 6; any other index gets an empty list.
        if (homeClickIndex == 6 || homeClickIndex == 15) {
            List<AudioItem> items = AudioSelectManager.getInstance().getItems();
            for (int i = 0; i < items.size(); i++) {
                AudioItem item = new AudioItem();
                item.copy(items.get(i));
                item.setRow(0);
                item.setReverse(homeClickIndex == 6);
                newItems.add(item);
            }
        }
        return newItems;
    }

    @Override
    public AudioSaveParam getSaveParam() {
        // Returns null when AudioSelectManager has no last item or the index is neither 6 nor 15.
        AudioItem lastItem = AudioSelectManager.getInstance().getLastItem();
        if (lastItem == null) return null;
        AudioSaveParam audioSaveParam;
        if (homeClickIndex == 6) {
            audioSaveParam = AudioSaveUtil.createReverseParam(localContext, lastItem.getPath());
        } else if (homeClickIndex == 15) {
            Context context = localContext;
            String path = lastItem.getPath();
            SimpleDateFormat dateFormat = AudioSaveUtil.dateFormat;
            String saveDir = AppPrefs.getSaveDir(context);
            String baseName = FileUtils.getNameWithoutExtension(new File(path));
            // For example, "song.wav" becomes "<saveDir>/song_<stereo label>_<formatted
            // date>.mp3", with the date formatted by AudioSaveUtil.dateFormat.
            audioSaveParam = AudioSaveUtil.createDefaultParam(String.format(Locale.getDefault(), "%s/%s_%s_%s.mp3",
                    saveDir, baseName, context.getString(R.string.stereo), AudioSaveUtil.dateFormat.format(new Date())));
        } else audioSaveParam = null;

        return audioSaveParam;
    }

    @Override
    public boolean reportsBatchProgress() {
        return true;
    }

    @Override
    public long getTotalDuration3() {
        long duration = 0;
        // Adds up getCutDuration of every item in AudioSelectManager. For example, 30000 and 45000
        // give 75000, in whatever unit getCutDuration uses.
        for (AudioItem item : (List<AudioItem>) AudioSelectManager.getInstance().items) {
            duration = duration + item.getCutDuration();
        }
        return duration;
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        // Returns false for every adapter action.
        return false;
    }

    public void onRefresh() {

    }

    public void onTaskStart() {

    }

    @Override
    public int getOperationType() {
        // The operation type is the same index that chose the route in onClick.
        return homeClickIndex;
    }

    @Override
    public void onCancel(MediaItemBase mediaItem) {

    }

}
