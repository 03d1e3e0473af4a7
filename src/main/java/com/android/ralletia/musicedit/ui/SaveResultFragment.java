/*
 * Shows the result of an audio save: it reads one saved path, or a JSON list of paths, from the
 * arguments and plays and describes them. One file gets a detail view with a seek bar, edit
 * shortcuts and a grid of share targets. Several files get a list whose rows swap the player's
 * source when clicked. The player is built in onViewCreated through initPlayer. It is subscribed
 * to this fragment only between onResume and onPause, and it is released in onDestroyView, so that
 * the playback callbacks onStateChanged and onProgress touch views only while they exist.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.gson.reflect.TypeToken;

import app.adapter.ItemActionListener;
import app.adapter.ShareAdapter;
import app.adapter.WorkspaceAdapter;
import app.ads.AdConfigHolder;
import event.AudioShareEvent;
import event.PlaybackChangedEvent;
import event.RateEvent;
import app.audio.edit.MediaItemBase;
import menu.MenuUtil;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.fileprovider.AudioFileProvider;
import app.audio.task.EmptyAudioInfoCallback;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AppPrefs;
import app.audioutil.AudioFileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.EmailUtil;
import app.audioutil.FadeEditCallback;
import app.audioutil.FeedbackDialogs;
import app.audioutil.FileUtils;
import app.audioutil.RingtoneUtils;
import app.audioutil.ShareUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import app.audioutil.VoiceChangerCallback;
import app.audioutil.VolumeEditCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;

public class SaveResultFragment extends BaseAudioFragment implements SeekBar.OnSeekBarChangeListener, ItemActionListener {
    /**
     * Start position in milliseconds, used both for the initial seek in initPlayer and for the
     * first time label in showAudioInfo.
     */
    public static final int DEFAULT_PROGRESS = 0;
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.ivRight)
    public AppCompatImageView ivRight;
    @BindView(R.id.rvResult)
    public RecyclerView rvResult;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.rvShareTo)
    public RecyclerView rvShareTo;
    @BindView(R.id.tvPath)
    public AppCompatTextView tvPath;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvVoiceChange)
    public AppCompatTextView tvVoiceChange;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.layout_ad)
    public ViewGroup layoutAd;

    // 音乐播放器
    public AudioPlayer audioPlayer;
    public ShareAdapter shareAdapter;
    public WorkspaceAdapter workspaceAdapter;
    /**
     * Set only when exactly one valid file was passed. In list mode it stays null, which turns the
     * seek bar, the edit actions and sharing into no-ops.
     */
    public AudioItem audioItem;

    /**
     * Turns a file path into a content Uri that the explicit share intents in onItemClick2 can
     * pass to other apps.
     */
    public final AudioFileProvider fileProvider = new AudioFileProvider();

    @OnTouch(R.id.layout_title)
    public void onTouch(View v, MotionEvent event) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before pause and release, so the release cannot call back into a
        // fragment whose views are gone.
        if (audioPlayer != null) {
            audioPlayer.removeListener(this);
            audioPlayer.pause();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            // Detaching here means state and progress callbacks never update views while the
            // fragment is not in the foreground.
            audioPlayer.removeListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (audioPlayer != null) {
            // Reattaches on each resume. This is also the first attach, because initPlayer in
            // onViewCreated creates the player without adding a listener.
            audioPlayer.addListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied against
        // the container.
        return inflater.inflate(R.layout.fragment_audio_save_result, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 转换输入参数
        Bundle arguments = getArguments();
        List<String> files = new ArrayList<>();
        if (arguments != null) {
            // The value is tried first as the path of an existing file, then as a JSON array. For
            // example, an existing "/x/a.mp3" gives one entry, and ["/x/a.mp3","/x/b.mp3"] gives
            // two. Any parse failure is caught and leaves the list empty, including a null result,
            // which makes addAll throw.
            String jsonParam = arguments.getString("KEY_AUDIO_SAVE_PATH");
            if (!TextUtils.isEmpty(jsonParam)) {
                if (FileUtils.fileExists(jsonParam)) {
                    files.add(jsonParam);
                } else {
                    try {
                        Gson parser = new Gson();
                        List<String> paths = parser.fromJson(jsonParam, new TypeToken<List<String>>() {
                        }.getType());
                        files.addAll(paths);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // Each target pairs a package with an activity class name, stored in description, which
        // onItemClick2 uses to build an explicit intent. Gmail has no class because it is routed
        // to EmailUtil. The empty package on the last item selects the system share sheet.
        List<ShareAdapter.ShareItem> items_ = new ArrayList<>();
        ShareAdapter.ShareItem whatsappItem = new ShareAdapter.ShareItem();
        whatsappItem.packageName = "com.whatsapp";
        whatsappItem.description = "com.whatsapp.ContactPicker";
        whatsappItem.titleRes = R.string.whatsapp;
        whatsappItem.iconRes = R.mipmap.icon_whatsapp;
        items_.add(whatsappItem);
        ShareAdapter.ShareItem messengerItem = new ShareAdapter.ShareItem();
        messengerItem.packageName = "com.facebook.orca";
        messengerItem.description = "com.facebook.messenger.intents.ShareIntentHandler";
        messengerItem.titleRes = R.string.messenger;
        messengerItem.iconRes = R.mipmap.icon_messenger;
        items_.add(messengerItem);
        ShareAdapter.ShareItem telegramItem = new ShareAdapter.ShareItem();
        telegramItem.packageName = "org.telegram.messenger";
        telegramItem.description = "org.telegram.ui.LaunchActivity";
        telegramItem.titleRes = R.string.telegram;
        telegramItem.iconRes = R.mipmap.icon_telegram;
        items_.add(telegramItem);
        ShareAdapter.ShareItem driveItem = new ShareAdapter.ShareItem();
        driveItem.packageName = "com.google.android.apps.docs";
        driveItem.description = "com.google.android.apps.docs.common.shareitem.UploadMenuActivity";
        driveItem.titleRes = R.string.drive;
        driveItem.iconRes = R.mipmap.icon_drive;
        items_.add(driveItem);
        ShareAdapter.ShareItem signalItem = new ShareAdapter.ShareItem();
        signalItem.packageName = "org.thoughtcrime.securesms";
        signalItem.description = "org.thoughtcrime.securesms.sharing.ShareActivity";
        signalItem.titleRes = R.string.signal;
        signalItem.iconRes = R.mipmap.icon_signal;
        items_.add(signalItem);
        ShareAdapter.ShareItem gmailItem = new ShareAdapter.ShareItem();
        gmailItem.packageName = "com.google.android.gm";
        gmailItem.titleRes = R.string.gmail;
        gmailItem.iconRes = R.mipmap.icon_shareemail;
        items_.add(gmailItem);
        ShareAdapter.ShareItem moreItem = new ShareAdapter.ShareItem();
        moreItem.packageName = "";
        moreItem.titleRes = R.string.more;
        moreItem.iconRes = R.mipmap.icon_shareother;
        items_.add(moreItem);

        shareAdapter = new ShareAdapter(localContext, items_);
        shareAdapter.listener = this;
        // Four columns, so the seven targets fill two rows: four, then three.
        rvShareTo.setLayoutManager(new GridLayoutManager(localContext, 4));
        rvShareTo.setAdapter(shareAdapter);

        // Starts empty and is filled below only in multi-file mode.
        workspaceAdapter = new WorkspaceAdapter(rvResult, localContext, new ArrayList<>());
        workspaceAdapter.listener = this;
        rvResult.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.VERTICAL, false));
        rvResult.setAdapter(workspaceAdapter);

        ivRight.setImageResource(R.mipmap.ic_menu_share);
        // Hidden, and its click branch in onClick does nothing.
        ivRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.result_title));


        // More than one file shows the list; zero or one shows the detail scroll view. With zero
        // files the detail view stays unfilled because audioItem is never set.
        boolean multi = files.size() > 1;
        rvResult.setVisibility(multi ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(multi ? View.GONE : View.VISIBLE);

        tvVoiceChange.setVisibility(View.VISIBLE);
        if (files.size() == 1) {
            String file = files.get(0);

            AudioInfo audioInfo = AudioInfo.createAudioInfo(AudioUtil.getMediaInfo(file, 0));
            // An unreadable or invalid file leaves audioItem null, so the player starts empty and
            // the detail labels keep their layout defaults.
            if (audioInfo.isValid()) {
                File path = new File(file);

                audioItem = new AudioItem();
                audioItem.setPath(path.getPath());
                audioItem.setEndTime(audioInfo.getEndTime());
                audioItem.setSampleRate(audioInfo.getSampleRate());
                audioItem.setBitRate((int) audioInfo.getBitRate());
                audioItem.setChannels(audioInfo.getChannels());
                showAudioInfo();
            }
        } else {
            // The file path is the player source and the selection key in onItemClick2.
            List<LocalAudioFile> items = new ArrayList<>();
            for (String file : files) {
                LocalAudioFile audioFile = new LocalAudioFile();
                audioFile.path = file;
                // The last-modified time comes in milliseconds and is stored in seconds;
                // 1700000000000 becomes 1700000000.
                audioFile.dateModified = FileUtils.getFileLastModified(file) / 1000L;
                items.add(audioFile);
            }

            workspaceAdapter.setItems(items);
        }

        // Must run after audioItem is set, so that a single valid file is loaded into the player.
        initPlayer();
        showAdView();


        // 展示评分
        SharedPreferences sharedPreferences = localContext.getSharedPreferences("PREF_NAME", 0);
        boolean fullScreenShowed = sharedPreferences.getBoolean("KEY_FULL_SCREEN_AD_SHOWED", false);
        if (!fullScreenShowed) {
            countSuccessAndShowRate();
        }

        // the feed ad requires an ad manager
        if (AppConfigManager.config.audioResultFeedAd()) {
            AdConfigHolder manager = adManager;
            getActivity();
            Objects.requireNonNull(manager);
            Objects.requireNonNull(adManager);
        }
    }


    public final void initPlayer() {
        audioPlayer = new AudioPlayer();
        // The player is cleared before the optional single item is added at index 0, so it holds
        // at most that one source.
        audioPlayer.setup(false, null);
        audioPlayer.clear();
        if (audioItem != null) {
            audioPlayer.addAudioItem(0, audioItem.getPath(), audioItem);
        }
        // Leaves the player positioned at the start but paused, so nothing plays until the user
        // taps play.
        audioPlayer.seek(-1, DEFAULT_PROGRESS, true);
        audioPlayer.pause();
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The bar counts whole seconds of the file's own timeline. The player position is that
        // value in milliseconds divided by the item's speed: 30 at speed 2 seeks to 15000 ms. The
        // label shows the unscaled 30000 ms.
        int seekProgress = seekBar.getProgress();

        if (audioPlayer != null && audioItem != null) {
            audioPlayer.seekAndPlay(0, (long) (seekProgress * 1000L / audioItem.getSpeed()), false);
        }

        tvCurPos.setText(TimeFormats.formatDuration(seekProgress * 1000L));
    }

    /**
     * Each edit and ringtone branch pauses playback first and acts only when audioItem is set, so
     * in list mode these taps just pause.
     */
    @OnClick({R.id.ivTitleBack, R.id.ivRight, R.id.ivPlayPause, R.id.layout_ringtone, R.id.layout_rename, R.id.tvCut, R.id.tvVolumeChange, R.id.tvFadeIn, R.id.tvVoiceChange})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPlayPause) {
            if (audioPlayer != null) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
            }
        } else if (id == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), SaveResultFragment.this);
        } else if (id == R.id.ivRight) {
        } else if (id == R.id.layout_ringtone) {
            // The set-as dialog receives the full path of the saved file.
            pauseAudio();
            if (audioItem != null) {
                FragmentActivity activity = getActivity();
                String path = audioItem.getPath();
                FileUtils.getFileName(audioItem.getPath());
                RingtoneUtils.showSetAsDialog(activity, path);
            }
        } else if (id == R.id.layout_rename) {
            pauseAudio();
            if (audioItem != null) {
                RenameFragment fragment = new RenameFragment();
                fragment.setFilePath(audioItem.getPath());
                // The listener is given this fragment, so the rename result can reach it.
                fragment.renameListener = new RenameAndEncodeListener(this);
                fragment.show(getChildFragmentManager(), "RenameFragment");
            }
        } else if (id == R.id.tvCut) {
            pauseAudio();
            if (audioItem != null) {
                AudioFileUtils.openCutEditor(getActivity(), audioItem.getPath());
            }
        } else if (id == R.id.tvVolumeChange) {
            pauseAudio();
            if (audioItem != null) {
                AudioFileUtils.openAudioEditor(getActivity(), audioItem.getPath(), new VolumeEditCallback(getActivity()));
            }
        } else if (id == R.id.tvFadeIn) {
            pauseAudio();
            if (audioItem != null) {
                AudioFileUtils.openAudioEditor(getActivity(), audioItem.getPath(), new FadeEditCallback(getActivity()));
            }
        } else if (id == R.id.tvVoiceChange) {
            pauseAudio();

            if (audioItem != null) {
                AudioFileUtils.openAudioEditor(getActivity(), audioItem.getPath(), new VoiceChangerCallback(getActivity()));
            }
        }
    }

    @Subscribe
    public void onEvent(AudioShareEvent event) {
        // A share event makes the local audio list reload with this fragment's context.
        LocalAudioManager.getInstance().init(localContext);
    }

    @Override
    public final void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Subscribe
    public void onEvent(RateEvent event) {
        // A rate event runs the same count-and-prompt step as the first-view check in
        // onViewCreated.
        countSuccessAndShowRate();
    }

    public final void countSuccessAndShowRate() {
        SharedPreferences sharedPreferences = localContext.getSharedPreferences("PREF_NAME", 0);
        // The stored count is read, incremented and written back through AppPrefs; a stored 2
        // becomes 3. The rating prompt is then offered whatever the count is.
        int successCount = sharedPreferences.getInt("KEY_SUCCESS_COUNT", 0) + 1;
        AppPrefs.setSuccessCount(localContext, successCount);

        StatisticsUtil.getInstance().showRate(getActivity());
    }

    public final void refreshFileInfo() {
        showAudioInfo();
    }

    public final void showAudioInfo() {
        // Returns early in list mode or when the single file was invalid, so the seek bar never
        // gets a listener in those cases.
        if (audioItem == null) {
            return;
        }

        // The maximum is whole seconds, truncated; a duration of 185400 ms gives a maximum of 185.
        seekBarPos.setMax((int) (audioItem.duration() / 1000L));
        tvCurPos.setText(TimeFormats.formatDuration(DEFAULT_PROGRESS));
        tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.duration()));
        seekBarPos.setOnSeekBarChangeListener(this);

        String info;
        try {
            info = String.format(getString(R.string.audio_info_format), audioItem.getPath(), FileUtils.getFileSizeText(audioItem.getPath()), TimeFormats.formatDuration(audioItem.duration()));
            info += "\n" + localContext.getString(R.string.general_sample_rate) + "：" + audioItem.getSampleRate() + "HZ\n";
            // Integer division by 1000 turns bits per second into kb/s; 128000 shows as 128.
            info += localContext.getString(R.string.general_bitrate) + "：" + audioItem.getBitRate() / 1000 + "kb/s\n";
            info += localContext.getString(R.string.channel) + "：" + AudioSaveUtil.getChannelName(localContext, audioItem.getChannels());
        } catch (Throwable ex) {
            ex.printStackTrace();
            info = "Path: " + audioItem.getPath()
                    + "\nSize: " + FileUtils.getFileSizeText(audioItem.getPath())
                    + "\nDuration: " + TimeFormats.formatDuration(audioItem.duration());
        }

        tvPath.setText(info);
    }

    @Override
    public final void onStateChanged(int state) {
        // The icon follows isPlaying rather than the state code, so any state change brings it
        // back in line with the player.
        if (ivPlayPause != null && audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                ivPlayPause.setImageResource(R.mipmap.ic_audio_pause_new);
            } else {
                ivPlayPause.setImageResource(R.mipmap.ic_audio_start_new);
            }
        }

        // On completion the bar and label are moved to the end of the cut duration, because the
        // last progress tick may come before the true end.
        if (audioPlayer != null && audioItem != null && audioPlayer.isCompleted()) {
            onProgress(audioItem.getCutDuration());
        }

        // The list reflects the same playing flag, so the selected row's indicator matches the
        // player.
        if (audioPlayer != null && workspaceAdapter != null) {
            workspaceAdapter.playing = audioPlayer.isPlaying();
            workspaceAdapter.refreshSelected();
        }
    }

    @Override
    public final void onProgress(long pos) {
        // Updates are skipped while the bar is pressed, so playback ticks do not override a drag
        // in progress.
        if (audioItem != null && seekBarPos != null && !seekBarPos.isPressed()) {
            // This is the inverse of the seek in onStopTrackingTouch: with start 0 and speed 2, a
            // player position of 15000 ms shows 30000 ms and sets the bar to 30.
            long progress = (long) (audioItem.getStartTime() + pos * audioItem.getSpeed());
            tvCurPos.setText(TimeFormats.formatDuration(progress));
            seekBarPos.setProgress((int) (progress / 1000L));
        }
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View v, int pos) {
        if (adapter instanceof ShareAdapter) {
            ShareAdapter adapter_ = (ShareAdapter) adapter;
            ShareAdapter.ShareItem shareItem = adapter_.getItem(pos);
            // Sharing needs audioItem, so the share grid does nothing in list mode.
            if (shareItem != null && audioItem != null) {
                Uri uri = fileProvider.getContentUri(localContext, audioItem.getPath());
                // 如果为空 则调用系统分享
                if (TextUtils.isEmpty(shareItem.packageName)) {
                    ShareUtil.shareFile(getActivity(), audioItem.getPath());
                    return;
                } else if (shareItem.packageName.equalsIgnoreCase("com.google.android.gm")) {
                    EmailUtil.sendEmail(getActivity(), null, "", "", Uri.fromFile(new File(audioItem.getPath())));
                    return;
                }
                Context context = getActivity();
                // The explicit intent is tried only when the target app is reported enabled;
                // otherwise a toast says it is not installed.
                if (ShareUtil.isAppEnabled(context, shareItem.packageName)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage(shareItem.packageName);
                        intent.setClassName(shareItem.packageName, shareItem.description);
                        // On API 24 and higher the content Uri is set as data with a read grant.
                        // Older versions get only the type and a flag. EXTRA_STREAM is added again
                        // after both branches, so every version carries the stream.
                        if (Build.VERSION.SDK_INT > 23) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "audio/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        } else {
                            intent.setType("audio/*");
                            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(context, context.getString(R.string.app_not_install));
                }
            }
        } else if (adapter instanceof WorkspaceAdapter) {
            WorkspaceAdapter adapter_ = (WorkspaceAdapter) adapter;
            LocalAudioFile item = adapter_.getItem(pos);

            // Audio info loads asynchronously, so the fragment may be detached or the player
            // released before this callback runs.
            MediaTaskLoader.requestAudioInfo(v, item, new EmptyAudioInfoCallback() {
                @Override
                public final void onSuccess(View view, MediaItemBase mediaItem, AudioInfo mediaInfo) {
                    LocalAudioFile file = (LocalAudioFile) mediaItem;
                    // After onDestroyView the player is null, and after detachment getActivity
                    // would be unusable; either case drops the result.
                    if (!isAdded() || audioPlayer == null) {
                        return;
                    }

                    String selectedId = "";
                    if (adapter_ instanceof WorkspaceAdapter) {
                        MediaItemBase selectedFile = ((WorkspaceAdapter) adapter_).selectedFile;
                        // The selected row's path is the key that tells a new selection from a tap
                        // on the row already loaded.
                        selectedId = selectedFile == null ? "" : selectedFile.path;
                    }

                    // 选择的不是当前播放的项目，则播放
                    if (!selectedId.equalsIgnoreCase(file.path)) {
                        audioPlayer.pause();
                        audioPlayer.clear();

                        AudioItem mp3Audio = new AudioItem();
                        mp3Audio.setSpeed(1f);
                        mp3Audio.setStartTime(0L);
                        mp3Audio.setEndTime(mediaInfo.getEndTime());
                        mp3Audio.setVolume(1f);

                        audioPlayer.addAudioItem(0, file.path, mp3Audio);
                        audioPlayer.seekAndPlay(-1, 0L, true);
                        audioPlayer.play();

                        if (adapter_ instanceof WorkspaceAdapter) {
                            ((WorkspaceAdapter) adapter_).setSelectedFile(file);
                        }
                    } else {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                        } else {
                            audioPlayer.play();
                        }
                    }

                    // Posted for both a new selection and a toggle.
                    eventBus.post(new PlaybackChangedEvent(SaveResultFragment.this));
                }

                @Override
                public final void onError(MediaItemBase mediaItem, String message) {
                    LocalAudioFile file = (LocalAudioFile) mediaItem;
                    // The broken-file dialog is shown only while the fragment is attached.
                    if (isAdded()) {
                        FeedbackDialogs.showBrokenFileDialog(getActivity(), file, message);
                    }
                }
            });
        }
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View v, int pos, int action) {
        // Only action code 101 opens the row menu, and the method returns false for every action.
        if (action == 101) {
            LocalAudioFile audioFile = workspaceAdapter.getItem(pos);
            if (workspaceAdapter != null && audioFile != null) {
                // Playback is paused before the menu opens, and the list is redrawn so that its
                // rows reflect the change.
                audioPlayer.pause();
                workspaceAdapter.notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(localContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_my_workspace, popupMenu.getMenu());
                MenuUtil.setupMenu(popupMenu.getMenu());
                // 禁用删除功能
                popupMenu.getMenu().removeItem(R.id.action_delete);
                popupMenu.getMenu().removeItem(R.id.action_more);
                popupMenu.show();
                // The listener gets the popup, the row's file and its position, which tie the
                // chosen action to that row.
                popupMenu.setOnMenuItemClickListener(new SaveResultMenuListener(SaveResultFragment.this, popupMenu, audioFile, pos));
            }
        }
        return false;
    }
}
