/*
 * Shows the files in the shared selectedItems list as transcode rows and starts transcoding their
 * paths on a background executor as soon as the view exists. TranscodeListener callbacks write
 * progress, results and failures into the adapter's rows and post row refreshes to the main
 * thread. Tapping a finished row previews it in an AudioPlayer, and the seek bar and play button
 * track that preview. Saving the selected results requires VIP and sets haveSaved. Leaving without
 * saving asks for confirmation, then either deletes the output directory when the batch is
 * complete or flags running transcoders as cancelled. haveSaved and isCompleted survive recreation
 * through the saved instance state.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.ItemActionListener;
import app.adapter.TranscodeAdapter;
import app.vip.VipManager;
import event.AudioShareEvent;
import app.audio.task.EmptyAudioInfoCallback;
import app.audio.task.MediaTaskLoader;
import app.audio.edit.AudioFileInfo;
import app.audio.edit.MediaItemBase;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.transcode.AudioTranscoder;
import app.transcode.TranscodeHelper;
import app.transcode.TranscodeListener;
import app.transcode.TranscodeTask;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DialogUtils;
import app.audioutil.FeedbackDialogs;
import app.audioutil.FileUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;

public class AudioTranscodeFragment extends BaseAudioFragment implements SeekBar.OnSeekBarChangeListener, ItemActionListener, TranscodeListener {
    /**
     * This list is static, so its contents outlive fragment instances. It is read as AudioFileInfo
     * entries both by the adapter and by the path loop in onViewCreated.
     */
    public static final ArrayList selectedItems = new ArrayList();

    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;

    @BindView(R.id.ivRight)
    public AppCompatImageView ivRight;

    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;

    @BindView(R.id.rvResult)
    public RecyclerView rvResult;

    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;

    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;

    @BindView(R.id.tvSaveFiles)
    public AppCompatTextView tvSaveFiles;

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    public TranscodeAdapter adapter;
    public AudioFileInfo playingItem;
    public AudioPlayer player;

    /**
     * isCompleted is set in onBatchFinished, which posts its UI work to the main thread, and it is
     * read by the exit dialog. haveSaved is set when a save starts and lets confirmExit leave
     * without prompting. Both are restored from the saved state.
     */
    public volatile boolean haveSaved;
    public volatile boolean isCompleted;

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> itemAdapter, View itemView, int adapterPosition) {
        // This delegates to onItemClick, which does all the work.
        onItemClick(itemAdapter, itemView, adapterPosition);
    }

    /**
     * A row plays only when its displayName path exists on disk and it is marked valid.
     * applyResultFiles sets both once a transcode succeeds. The audio info loads asynchronously,
     * and playingItem is set before that result arrives.
     */
    public void onItemClick(final RecyclerView.Adapter<?> itemAdapter, View itemView, int adapterPosition) {
        if (itemAdapter instanceof TranscodeAdapter) {
            final AudioFileInfo info = ((TranscodeAdapter) itemAdapter).getItem(adapterPosition);
            if (FileUtils.fileExists(info.displayName) && info.valid) {
                LocalAudioFile media = new LocalAudioFile();
                media.path = info.displayName;
                this.playingItem = info;
                MediaTaskLoader.requestAudioInfo(itemView, media, new EmptyAudioInfoCallback() {

                    @Override
                    public void onSuccess(View view, MediaItemBase mediaItem, AudioInfo audioInfo) {
                        LocalAudioFile item = (LocalAudioFile) mediaItem;
                        // The callback can arrive after the fragment is detached or after
                        // onDestroyView has nulled the player, so both are checked.
                        if (AudioTranscodeFragment.this.isAdded() && AudioTranscodeFragment.this.player != null) {
                            boolean isTranscodeAdapter = itemAdapter instanceof TranscodeAdapter;
                            AudioFileInfo selected;
                            String old;
                            if (isTranscodeAdapter && (selected = ((TranscodeAdapter) itemAdapter).selectedItem) != null && selected.item != null) {
                                old = selected.item.getPath();
                            } else {
                                // The empty string never equals a real path, so the first tap with
                                // no selection always loads the file.
                                old = "";
                            }
                            // A different file replaces the player's contents. Tapping the
                            // currently selected file only toggles play and pause.
                            if (!old.equalsIgnoreCase(item.path)) {
                                AudioTranscodeFragment.this.player.pause();
                                AudioTranscodeFragment.this.player.clear();
                                // The file plays whole, from 0 to the loaded end time, at normal
                                // speed and full volume.
                                AudioItem audio = new AudioItem();
                                audio.setSpeed(1.0f);
                                audio.setStartTime(0);
                                audio.setEndTime(audioInfo.getEndTime());
                                audio.setVolume(1.0f);
                                AudioTranscodeFragment.this.player.addAudioItem(0, item.path, audio);
                                AudioTranscodeFragment.this.player.seekAndPlay(-1, 0, true);
                                AudioTranscodeFragment.this.player.play();
                                if (isTranscodeAdapter) {
                                    // Refresh both the previously selected row and the newly selected one
                                    TranscodeAdapter transcodeAdapter = (TranscodeAdapter) itemAdapter;
                                    // The old row is refreshed before selectedItem changes,
                                    // because getItemPosition can only find it while it is still
                                    // selected.
                                    int oldPosition = transcodeAdapter.getItemPosition(transcodeAdapter.selectedItem);
                                    if (oldPosition >= 0) {
                                        transcodeAdapter.notifyItemChanged(oldPosition);
                                    }
                                    transcodeAdapter.selectedItem = info;
                                    int newPosition = transcodeAdapter.getItemPosition(info);
                                    if (newPosition >= 0) {
                                        transcodeAdapter.notifyItemChanged(newPosition);
                                    }
                                }
                                // updateSeekBar reads playingItem.item. If applyResultFiles could
                                // not load an AudioItem for this row, that item is null and the
                                // seek bar is left unchanged.
                                AudioTranscodeFragment.this.updateSeekBar();
                            } else if (AudioTranscodeFragment.this.player.isPlaying()) {
                                AudioTranscodeFragment.this.player.pause();
                            } else {
                                AudioTranscodeFragment.this.player.play();
                            }
                        }
                    }

                    @Override
                    public void onError(MediaItemBase mediaItem, String errorReason) {
                        if (AudioTranscodeFragment.this.isAdded()) {
                            FeedbackDialogs.showBrokenFileDialog(AudioTranscodeFragment.this.getActivity(), (LocalAudioFile) mediaItem, errorReason);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a transcode output path for the name "test" only to locate its parent directory, then
     * deletes that whole directory recursively. It runs on the background executor when the user
     * exits after a completed batch without saving.
     */
    public void ensureOutputDir() {
        String relPath = AudioSaveUtil.createTranscodePath(this.localContext, "test");
        FileUtils.deleteRecursively(new File(relPath).getParentFile());
    }

    /**
     * On a fresh fragment playingItem is null, so the player starts empty. A retained item is
     * loaded at its start and left paused.
     */
    public void startPlayer() {
        this.player = new AudioPlayer();
        this.player.setup(false, null);
        this.player.clear();
        if (this.playingItem != null && this.playingItem.item != null) {
            this.player.addAudioItem(0, this.playingItem.item.getPath(), this.playingItem.item);
            this.player.seek(-1, 0, true);
            this.player.pause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_transcode, (ViewGroup) null);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new TranscodeAdapter(this.localContext, selectedItems);
        this.adapter.listener = this;
        // With no item animator, the frequent notifyItemChanged calls from progress callbacks
        // redraw rows without change animations.
        this.rvResult.setItemAnimator(null);
        this.rvResult.setLayoutManager(new LinearLayoutManager(this.localContext, RecyclerView.VERTICAL, false));
        this.rvResult.setAdapter(this.adapter);
        this.ivRight.setVisibility(View.GONE);
        this.tvTitle.setText(getString(R.string.transcode));
        // This runs before any row is chosen, so with a null playingItem it changes nothing.
        updateSeekBar();
        startPlayer();
        showAdView();
        AudioSelectManager2.getInstance().removeMarked();
        // Only non-null entries with a non-empty displayName are handed to the transcode task; the
        // others are skipped.
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<AudioFileInfo> selectlist = selectedItems;
        for (AudioFileInfo item : selectlist) {
            if (!(item == null || TextUtils.isEmpty(item.displayName))) {
                paths.add(item.displayName);
            }
        }
        backgroundExecutor.execute(new AudioTranscodeTask(this, savedInstanceState, paths));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The keys match those written in onSaveInstanceState. Without a bundle, both flags keep
        // their current values.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.isCompleted = savedInstanceState.getBoolean("mIsCompleted", false);
            this.haveSaved = savedInstanceState.getBoolean("mHaveSaved", false);
        }
    }

    /**
     * The seek bar counts in units of 1000 of the duration, which is truncated. For example, a
     * duration of 185400 gives a max of 185, while the total label shows the full 185400.
     */
    public void updateSeekBar() {
        if (this.playingItem != null && this.playingItem.item != null) {
            this.seekBarPos.setMax((int) (this.playingItem.item.duration() / 1000));
            this.tvCurPos.setText(TimeFormats.formatDuration(0));
            this.tvTotalDuration.setText(TimeFormats.formatDuration(this.playingItem.item.duration()));
            this.seekBarPos.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player listener is attached only between onResume and onPause, so progress and state
        // callbacks do not touch views while the fragment is paused.
        if (this.player != null) {
            this.player.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.addListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released and nulled here. Every callback and click path checks for a null
        // player before using it.
        if (this.player != null) {
            this.player.removeListener(this);
            this.player.pause();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar value is scaled back by 1000 and divided by playback speed to get the
        // player position. For example, progress 30 at speed 2.0 seeks to 15000, and the label
        // shows 30000.
        if (!(this.playingItem == null || this.playingItem.item == null)) {
            int progress = seekBar.getProgress();
            if (this.player != null) {
                this.player.seekAndPlay(0, (long) (progress * 1000L / this.playingItem.item.getSpeed()), false);
            }
            this.tvCurPos.setText(TimeFormats.formatDuration(((long) progress) * 1000));
        }
    }

    @Override
    public void onProgress(long position) {
        // This is the inverse of onStopTrackingTouch: speed times position, plus the start time.
        // For example, speed 1.5, position 10000 and start 2000 give 17000, so the bar moves to
        // 17. Updates are skipped while the bar is pressed, so they do not fight a drag.
        if (this.playingItem != null && this.playingItem.item != null && this.seekBarPos != null && !this.seekBarPos.isPressed()) {
            float startTime = this.playingItem.item.getStartTime();
            long currentTimeMs = (long) (this.playingItem.item.getSpeed() * position + startTime);
            this.tvCurPos.setText(TimeFormats.formatDuration(currentTimeMs));
            this.seekBarPos.setProgress((int) (currentTimeMs / 1000));
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (this.playingItem != null && this.playingItem.item != null) {
            if (!(this.ivPlayPause == null || this.player == null)) {
                if (this.player.isPlaying()) {
                    this.ivPlayPause.setImageResource(R.mipmap.ic_audio_pause_new);
                } else {
                    this.ivPlayPause.setImageResource(R.mipmap.ic_audio_start_new);
                }
            }
            // On completion, the position is forced to the cut duration so the bar and label end
            // at the full length rather than at the last progress tick.
            if (this.player != null && this.player.isCompleted()) {
                onProgress(this.playingItem.item.getCutDuration());
            }
            if (!(this.player == null || this.adapter == null)) {
                // The adapter's playing flag and the selected row are refreshed on every state
                // change, so the row's play indicator follows the player.
                this.adapter.playing = this.player.isPlaying();
                int position = this.adapter.getItemPosition(this.adapter.selectedItem);
                if (position >= 0) {
                    this.adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPlayPause) {
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    this.player.pause();
                } else {
                    this.player.play();
                }
            }
        } else if (id == R.id.ivTitleBack) {
            // confirmExit returns true when it shows a dialog, and the dialog then pops the
            // fragment itself on confirm.
            if (confirmExit()) {
                return;
            }
            FragmentRoute.popFragment(getActivity(), this);
        } else if (id == R.id.tvSaveFiles) {
            pauseAudio();
            if (!VipManager.isVip(this.localContext)) {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.have_not_vip));
                FragmentRoute.openVipPage(getActivity());
                return;
            }
            // A save needs VIP and at least one selected row. Either failure shows a toast and
            // stops before any work starts.
            if (this.adapter.getSelectedItems().isEmpty()) {
                ToastUtils.show(this.localContext, this.localContext.getString(R.string.select_audio_file_save));
                return;
            }
            List<AudioFileInfo> merge = this.adapter.getSelectedItems();
            ArrayList<String> paths = new ArrayList<>();
            for (AudioFileInfo item : merge) {
                // displayName holds the transcoded file's path once applyResultFiles has run for
                // that row.
                paths.add(item.displayName);
            }
            UriResultAdapter callback = new UriResultAdapter(this);
            // haveSaved is set before the save thread starts, so any later exit skips the
            // confirmation and leaves the output files in place.
            this.haveSaved = true;
            LoadingFragment.show2(getActivity(), this.localContext.getString(R.string.result_saving));
            new Thread(new TranscodeTask(this, paths, callback)).start();
        }
    }

    @Override
    public void pauseAudio() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsCompleted", this.isCompleted);
        outState.putBoolean("mHaveSaved", this.haveSaved);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed when the confirmation dialog is shown. Otherwise the base class
        // decides.
        return confirmExit() || super.onBackPressed();
    }

    // Asks before leaving; on confirm either cleans up finished output or cancels running transcodes.
    public boolean confirmExit() {
        // Returns false, meaning the caller should go ahead and leave, when a save has started or
        // there is no live activity to host a dialog.
        if (this.haveSaved) {
            return false;
        }
        pauseAudio();
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.dialog_audio_exit), activity.getString(R.string.general_confirm), activity.getString(R.string.general_cancel), new Runnable() {

            @Override
            public void run() {
                if (AudioTranscodeFragment.this.isCompleted) {
                    BaseAudioFragment.backgroundExecutor.execute(new Runnable() {

                        @Override
                        public void run() {
                            AudioTranscodeFragment.this.ensureOutputDir();
                        }
                    });
                } else {
                    // The shared map is iterated under its own lock. Setting cancelled only flags
                    // each transcoder, and the pop below does not wait for them to stop.
                    synchronized (TranscodeHelper.transcodingTasks) {
                        for (Map.Entry<MediaItemBase, AudioTranscoder> entry : TranscodeHelper.transcodingTasks.entrySet()) {
                            AudioTranscoder transcoder = entry.getValue();
                            if (transcoder != null) {
                                transcoder.cancelled = true;
                            }
                        }
                    }
                }
                FragmentRoute.popFragment(AudioTranscodeFragment.this.getActivity(), AudioTranscodeFragment.this);
            }
        }, PendingRunnableRunner.NO_OP);
        return true;
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter2, View action, int position, int actionId) {
        return false;
    }

    public void applyResultFiles(List<MediaItemBase> medias, List<File> files) {
        // Media and files are paired by index, only up to the shorter list, and pairs with a null
        // on either side are skipped.
        for (int i = 0; i < Math.min(medias.size(), files.size()); i++) {
            MediaItemBase media = medias.get(i);
            final File destFile = files.get(i);
            if (!(media == null || destFile == null)) {
                final int position = this.adapter.indexOfFile(media);
                if (position >= 0) {
                    AudioFileInfo info = this.adapter.getItem(position);
                    if (info != null) {
                        // The row now points at the output file. An AudioItem is attached only
                        // when audio info can be read from it, so item may stay null for an
                        // unreadable output.
                        info.displayName = destFile.getAbsolutePath();
                        LocalAudioFile file = new LocalAudioFile();
                        file.path = destFile.getAbsolutePath();
                        if (MediaTaskLoader.getAudioInfo(this.localContext, file) != null) {
                            AudioItem item = new AudioItem();
                            item.fillInfo(file);
                            info.item = item;
                        }
                        info.valid = true;
                        // An empty filePath clears any failure text that onFailure stored, and
                        // type 100 replaces the progress value that onProgress keeps there.
                        info.filePath = "";
                        info.type = 100;
                    }
                    // Row fields are changed on the calling thread; only the refresh is posted to
                    // the main thread.
                    ThreadUtil.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            AudioTranscodeFragment.this.adapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean reportsBatchProgress() {
        return false;
    }

    @Override
    public void onSuccess(MediaItemBase media, File file) {
        // A single result goes through the same path as a batch, as one-element lists.
        applyResultFiles(Collections.singletonList(media), Collections.singletonList(file));
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBatchFinished(List<MediaItemBase> success, List<File> fileResults, List<MediaItemBase> cancelled, List<Throwable> errors, List<MediaItemBase> errored) {
        // Only successful results are applied here. The cancelled, errors and errored lists are
        // not used.
        applyResultFiles(success, fileResults);
        ThreadUtil.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AudioTranscodeFragment.this.adapter.notifyDataSetChanged();
            }
        });
        // isCompleted is set after the results are applied. From then on, exiting unsaved deletes
        // the output directory instead of cancelling transcoders.
        this.isCompleted = true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onFailure(MediaItemBase media, Throwable e) {
        final int position = this.adapter.indexOfFile(media);
        if (position >= 0) {
            AudioFileInfo info = this.adapter.getItem(position);
            if (info != null) {
                String errorMsg = this.localContext.getString(R.string.transcode_fail);
                // filePath carries the failure text for the row. applyResultFiles clears it if the
                // file later succeeds.
                info.valid = true;
                info.filePath = errorMsg;
            }
            ThreadUtil.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    AudioTranscodeFragment.this.adapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void onProgress(final MediaItemBase media, final File parent, int progress) {
        final int position = this.adapter.indexOfFile(media);
        if (position >= 0) {
            AudioFileInfo info = this.adapter.getItem(position);
            if (info != null) {
                // The percentage is stored in type until applyResultFiles sets it to 100.
                info.type = progress;
            }
            ThreadUtil.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    AudioTranscodeFragment.this.adapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void onStart(MediaItemBase media) {
    }

    @Override
    public void onCancel(MediaItemBase media) {
    }

    @Subscribe
    public void onEvent(AudioShareEvent event) {
        // Each share event re-runs LocalAudioManager's init with this fragment's context.
        LocalAudioManager.getInstance().init(this.localContext);
    }
}
