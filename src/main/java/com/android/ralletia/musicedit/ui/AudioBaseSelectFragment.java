/*
 * Lists local audio files in a RecyclerView, plays or pauses a file when its row is tapped, and
 * adds files to or removes them from the shared selection in AudioSelectManager2. refreshList
 * calls getDisplayList on the background executor and posts the result to the main handler wrapped
 * in a DispatchTask. Before any click or action is handled, the file is checked: it must exist and
 * be non-empty. Then MediaTaskLoader is asked for its audio info; success leads to playback or
 * collecting, and failure leads to a transcode prompt or a broken-file dialog. Each instance posts
 * AudioRefreshEvent on EventBus, and every other subscribed instance then redraws its adapter.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderListAdapter;
import app.adapter.ItemActionListener;
import app.adapter.LocalAudioAdapter;
import app.adapter.ThirdAudioAdapter;
import app.adapter.WorkspaceAdapter;
import app.audio.task.EmptyAudioInfoCallback;
import app.audio.task.MediaTaskLoader;
import app.audioutil.FeedbackDialogs;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.ToastUtils;
import errors.InvalidFileException;
import event.AudioRefreshEvent;
import app.audio.edit.KeyValue;
import app.audio.edit.MediaItemBase;
import app.transcode.TranscodeHelper;
import app.transcode.TranscodeListener;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.DispatchTask;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.Subscribe;

public class AudioBaseSelectFragment extends BaseAudioFragment implements
        LocalAudioManager.LocalAudioListener,
        ItemActionListener,
        TranscodeListener {

    /* ================= 模式 ================= */
    public static final int DEFAULT_MODE = 0;
    /**
     * Only the value 15 matters in checkChannels, where it enables the multi-channel notice; the
     * default 0 leaves that notice off.
     */
    public int mode = DEFAULT_MODE;

    /* ================= 数据 ================= */
    public RecyclerView recyclerView;
    /**
     * Created lazily by the first refreshList that finds recyclerView set, so listener callbacks
     * check it for null first.
     */
    public LocalAudioAdapter adapter;

    /**
     * Extension filter for filterBySuffix, compared without regard to case; empty means no
     * filtering. Both filter fields are restored from and saved to the instance state bundle.
     */
    public String audioSuffix = "";
    public String searchKeyword = "";

    /**
     * Volatile because the background executor clears it while the main thread reads it; a
     * refreshList call made while it is true is dropped, not queued.
     */
    public volatile boolean loading = false;

    public String pendingPath;

    /* ================= 生命周期 ================= */

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored before refreshList runs below, so the first load already uses the saved suffix
        // and keyword.
        if (savedInstanceState != null) {
            audioSuffix = savedInstanceState.getString("mAudioSuffix", "");
            searchKeyword = savedInstanceState.getString("mSearchKeyword", "");
        }

        recyclerView = view.findViewById(R.id.rvAudio);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        // The contains check keeps a recreated view from registering this fragment twice;
        // onDestroy removes it again.
        AudioSelectManager2 selectManager = AudioSelectManager2.getInstance();
        if (!selectManager.listeners.contains(this)) {
            selectManager.listeners.add(this);
        }
        LocalAudioManager.getInstance().addListener(this);

        // Must follow the findViewById above, because refreshList returns at once while
        // recyclerView is null.
        refreshList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Goes through the getters so a null field is saved as an empty string.
        outState.putString("mAudioSuffix", getAudioSuffix());
        outState.putString("mSearchKeyword", getSearchKeyword());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalAudioManager.getInstance().removeListener(this);
        AudioSelectManager2 selectManager = AudioSelectManager2.getInstance();
        selectManager.listeners.remove(this);
    }

    /**
     * Any selection change can alter the look of any row, so the whole list is redrawn.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onMediaSelected(MediaItemBase mediaItem) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onMediaDeselected(MediaItemBase mediaItem) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the row of the adapter's selected file; a negative index (no selection, or the
     * file is not in the list) skips the redraw.
     */
    @Override
    public void onStateChanged(int state) {
        if (adapter != null) {
            int index = adapter.getItemPosition(adapter.selectedFile);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    public void refreshList() {
        if (recyclerView == null) return;

        if (adapter == null) {
            adapter = new LocalAudioAdapter(recyclerView, localContext, new ArrayList<>());
            adapter.listener = this;
            recyclerView.setAdapter(adapter);
        }

        // The adapter is attached above before this check, so the list has an adapter even while
        // an earlier load is still running.
        if (loading) return;
        loading = true;

        backgroundExecutor.execute(() -> {
            List<LocalAudioFile> list = getDisplayList();
            // Cleared before the post, so a refresh requested from here on starts a new load even
            // though these results are not yet on screen.
            loading = false;
            mainHandler.post(new DispatchTask(this, list, 1));
        });
    }

    /**
     * Runs on the background executor, so overrides must not touch views; this base version yields
     * an empty list.
     */
    public List<LocalAudioFile> getDisplayList() {
        return new ArrayList<>();
    }

    /**
     * Returns src itself when no suffix is set, otherwise a new list. Entries with a null
     * displayName are skipped even if their extension matches. For example, with suffix mp3, a
     * file whose extension FileUtils reports as MP3 is kept because the comparison ignores case.
     */
    public final List<LocalAudioFile> filterBySuffix(List<LocalAudioFile> src) {
        if (TextUtils.isEmpty(audioSuffix)) return src;

        List<LocalAudioFile> out = new ArrayList<>();
        for (LocalAudioFile f : src) {
            if (f.displayName == null) continue;
            String ext = FileUtils.getFileExtensionOrEmpty(new File(f.path));
            if (ext.equalsIgnoreCase(audioSuffix)) {
                out.add(f);
            }
        }
        return out;
    }

    /* ================= Item Click ================= */

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter,
                             View view,
                             int position) {

        // checkFileValid has already shown a toast and reported the problem; the click only asks
        // for a refresh and stops.
        if (!checkFileValid(adapter, position)) {
            sendRefreshEvent();
            return;
        }

        // Stays null for any adapter type not matched below, and is then passed to MediaTaskLoader
        // as null.
        LocalAudioFile file = null;

        if (adapter instanceof LocalAudioAdapter) {
            file = ((LocalAudioAdapter) adapter).getItem(position);
        } else if (adapter instanceof FolderListAdapter) {
            // Folder rows carry the path in KeyValue.value, so a fresh LocalAudioFile is built
            // with its display name taken from that path.
            KeyValue kv = ((FolderListAdapter) adapter).getItem(position);
            file = new LocalAudioFile();
            file.path = kv.value;
            file.displayName = FileUtils.getFileName(file.path);
        } else if (adapter instanceof WorkspaceAdapter) {
            file = ((WorkspaceAdapter) adapter).getItem(position);
        }

        // On success the file is played or toggled through selectAudio. On error, a file that
        // needs decoding gets a transcode prompt with this fragment as listener, so results arrive
        // in onBatchFinished and onFailure; any other error opens the broken-file dialog.
        MediaTaskLoader.requestAudioInfo(
                view,
                file,
                new EmptyAudioInfoCallback() {
                    @Override
                    public void onSuccess(View view,
                                          MediaItemBase item,
                                          AudioInfo info) {
                        // The cast relies on the callback handing back the same LocalAudioFile
                        // that was passed in.
                        AudioBaseSelectFragment.this.selectAudio(adapter, (LocalAudioFile) item, info);
                    }

                    @Override
                    public void onError(MediaItemBase item, String path) {
                        if (TranscodeHelper.needsDecode(item)) {
                            TranscodeHelper.showTranscodePromptSingle(
                                    AudioBaseSelectFragment.this.getActivity(),
                                    (LocalAudioFile) item,
                                    AudioBaseSelectFragment.this
                            );
                        } else {
                            AudioBaseSelectFragment.this.openFile(item, path);
                        }
                    }
                }
        );
    }

    /* ================= Item Action（收藏等） ================= */

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter,
                                View view,
                                int position,
                                int action) {

        if (!checkFileValid(adapter, position)) {
            sendRefreshEvent();
            return false;
        }

        // Action 100 toggles the player and notifies other instances; action 101 loads audio info
        // and then toggles collection. Other codes only get the validity check, and the method
        // returns false on every path.
        if (action == 100) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
            // Carries this fragment as source so its own onEvent ignores it while other instances
            // redraw.
            EventBus.getDefault().post(new AudioRefreshEvent(this));

        } else if (action == 101) {
            LocalAudioFile file = null;

            if (adapter instanceof LocalAudioAdapter) {
                file = ((LocalAudioAdapter) adapter).getItem(position);
            } else if (adapter instanceof FolderListAdapter) {
                KeyValue kv = ((FolderListAdapter) adapter).getItem(position);
                file = new LocalAudioFile();
                file.path = kv.value;
                file.displayName = FileUtils.getFileName(file.path);
            }
            if (file != null) {
                // Clears the selected flag before the lookup; the error branch sets it back to
                // true for files that need decoding.
                file.selected = false;
                file.path.toLowerCase().endsWith("amr");
            }

            MediaTaskLoader.requestAudioInfo(
                    view,
                    file,
                    new EmptyAudioInfoCallback() {
                        @Override
                        public void onError(MediaItemBase item, String path) {
                            // A file that cannot be read directly but needs decoding is still
                            // collected, marked selected, and the callback returns.
                            if (TranscodeHelper.needsDecode(item)) {
                                item.selected = true;
                                AudioBaseSelectFragment.this.toggleCollect((LocalAudioFile) item);
                                return;
                            }

                            if (TranscodeHelper.needsDecode(item)) {
                                TranscodeHelper.showTranscodePromptSingle(
                                        AudioBaseSelectFragment.this.getActivity(),
                                        (LocalAudioFile) item,
                                        AudioBaseSelectFragment.this
                                );
                            } else {
                                AudioBaseSelectFragment.this.openFile(item, path);
                            }
                        }

                        @Override
                        public void onSuccess(View view,
                                              MediaItemBase item,
                                              AudioInfo info) {
                            // In mode 15 a multi-channel file shows its channel count before it is
                            // collected.
                            AudioBaseSelectFragment.this.checkChannels(info);
                            AudioBaseSelectFragment.this.toggleCollect((LocalAudioFile) item);
                        }
                    }
            );
        }

        return false;
    }

    /* ================= 通用功能方法 ================= */

    public final void openFile(MediaItemBase file, String msg) {
        // Called from asynchronous callbacks, so a fragment that is no longer attached shows
        // nothing.
        if (!isAdded()) return;
        FeedbackDialogs.showBrokenFileDialog(getActivity(), file, msg);
    }

    public void selectAudio(RecyclerView.Adapter<?> adapter,
                            LocalAudioFile file,
                            AudioInfo info) {

        if (!isAdded()) return;

        // Path the adapter currently marks as playing, read differently for each adapter type; it
        // stays empty when nothing is playing.
        String playingFileName = "";
        if (adapter instanceof LocalAudioAdapter) {
            MediaItemBase playingFile = ((LocalAudioAdapter) adapter).selectedFile;
            if (playingFile != null) {
                playingFileName = playingFile.path;
            }
        } else if (adapter instanceof FolderListAdapter) {
            playingFileName = ((FolderListAdapter) adapter).playingPath;
            if (playingFileName == null) playingFileName = "";
        } else if (adapter instanceof WorkspaceAdapter) {
            MediaItemBase playingFile = ((WorkspaceAdapter) adapter).selectedFile;
            if (playingFile != null) {
                playingFileName = playingFile.path;
            }
        } else if (adapter instanceof ThirdAudioAdapter) {
            MediaItemBase playingFile = ((ThirdAudioAdapter) adapter).playingFile;
            if (playingFile != null) {
                playingFileName = playingFile.path;
            }
        }


        // For a new file, the player is cleared and loaded with a single item at index 0, at speed
        // and volume 1.0, clipped to the info's start and end times, then played and marked in the
        // adapter. If the paths match regardless of case, it only switches between pause and play.
        if (!playingFileName.equalsIgnoreCase(file.path)) {
            audioPlayer.pause();
            audioPlayer.clear();
            AudioItem ai = new AudioItem();
            ai.setSpeed(1.0F);
            ai.setStartTime(info.getStartTime());
            ai.setEndTime(info.getEndTime());
            ai.setVolume(1.0F);
            audioPlayer.addAudioItem(0, file.path, ai);
            audioPlayer.seek(-1, 0L, true);
            audioPlayer.play();

            if (adapter instanceof LocalAudioAdapter) {
                ((LocalAudioAdapter) adapter).setSelectedFile(file);
            } else if (adapter instanceof FolderListAdapter) {
                FolderListAdapter folder = (FolderListAdapter) adapter;
                String path = file.path;

                // The old position is looked up before playingPath changes, because afterwards the
                // lookup would find the new row; both rows are then redrawn.
                int oldPosition = folder.findPositionByPath(folder.playingPath);
                folder.playingPath = path;

                if (oldPosition >= 0) {
                    folder.notifyItemChanged(oldPosition);
                }
                int newPosition = folder.findPositionByPath(path);
                if (newPosition >= 0) {
                    folder.notifyItemChanged(newPosition);
                }
            } else if (adapter instanceof WorkspaceAdapter) {
                ((WorkspaceAdapter) adapter).setSelectedFile(file);
            } else if (adapter instanceof ThirdAudioAdapter) {
                ((ThirdAudioAdapter) adapter).playingFile = file;
            }

        } else {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
        }
        // Posted on both branches so other list instances refresh their play indicators.
        EventBus.getDefault().post(new AudioRefreshEvent(this));
    }

    /**
     * Membership is decided by path: a file whose path is already selected is removed, any other
     * is added.
     */
    public final void toggleCollect(LocalAudioFile file) {
        if (file == null || !isAdded()) return;
        if (AudioSelectManager2.getInstance().containsPath(file.path)) {
            AudioSelectManager2.getInstance().removeMedia(file);
        } else {
            AudioSelectManager2.getInstance().addSelected(file);
        }
    }

    /**
     * Logs and shows a notice only for valid info in mode 15. A file reporting 2 channels, for
     * example, gets the formatted message with 2; a mono file gets none.
     */
    public final void checkChannels(AudioInfo info) {
        if (info != null
                && info.isValid()
                && mode == 15) {
            Log.i("AudioBaseSelectFragment",
                    "channel = " + info.getChannels() + "\uff0c channel_layout = " + info.getChannel_layout());
            if (info.getChannels() >= 2) {
                String tips = String.format(Locale.getDefault(), getString(R.string.this_audio_has_channel), info.getChannels());
                ToastUtils.show(localContext, tips);
            }
        }
    }

    /**
     * Takes the path from the row according to the adapter type, with a null item giving an empty
     * path. It then checks that the file exists and that its size is not zero. Each failure shows
     * its own toast, reports an InvalidFileException and returns false; for example, an existing
     * file of 0 bytes gets the file_size_zero message.
     */
    public final boolean checkFileValid(RecyclerView.Adapter adapter, int position) {
        String filePath = "";
        if (adapter instanceof LocalAudioAdapter) {
            LocalAudioFile file = ((LocalAudioAdapter) adapter).getItem(position);
            filePath = file != null ? file.path : "";
        } else if (adapter instanceof FolderListAdapter) {
            KeyValue item = ((FolderListAdapter) adapter).getItem(position);
            filePath = item != null ? item.value : "";
        } else if (adapter instanceof WorkspaceAdapter) {
            LocalAudioFile file = (LocalAudioFile) ((WorkspaceAdapter) adapter).getItem(position);
            filePath = file != null ? file.path : "";
        }
        if (!FileUtils.fileExists(filePath)) {
            ToastUtils.show(localContext,
                    localContext.getString(R.string.file_not_exist)
            );
            StatisticsUtil.getInstance().reportException(new InvalidFileException());
            return false;
        }

        long size = FileUtils.getFileSize(filePath);
        if (size == 0) {
            ToastUtils.show(
                    localContext,
                    localContext.getString(R.string.file_size_zero)
            );
            StatisticsUtil.getInstance().reportException(new InvalidFileException());
            return false;
        }
        return true;
    }

    /**
     * Maps null or empty to an empty string, so the saved state never holds null.
     */
    public final String getAudioSuffix() {
        return TextUtils.isEmpty(audioSuffix) ? "" : audioSuffix;
    }

    public final String getSearchKeyword() {
        return TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword;
    }

    public void reload() {
        refreshList();
    }

    public void onListLoaded(List<LocalAudioFile> list) {
    }

    /* ================= TranscodeListener ================= */

    @Override
    public void onStart(MediaItemBase source) {
    }

    /* ================= 转格式接口 ================= */

    @Override
    public void onAudioProgress(int progress) {
        // Only completion at 100 triggers a reload, posted to the main handler so refreshList runs
        // on the main thread.
        if (progress == 100) {
            mainHandler.post(this::refreshList);
        }
    }

    @Override
    public void onSuccess(MediaItemBase source, File output) {
    }

    @Override
    public void onBatchFinished(List<MediaItemBase> sources,
                                List<File> outputs,
                                List<MediaItemBase> failed,
                                List<Throwable> errors,
                                List<MediaItemBase> cancelled) {
        // Nothing is done once the activity is gone or finishing, because the loop below passes it
        // to MediaTaskLoader.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // ====== 成功结果：收藏 + 预加载 + 扫描 ======
        int n = Math.min(sources.size(), outputs.size());
        // Pairs sources and outputs by index up to the shorter list; for example, 3 sources with 2
        // outputs give two passes.
        for (int i = 0; i < n; i++) {
            new LocalAudioFile().path = sources.get(i).path;

            // Each output is wrapped, its info preloaded, toggled in the selection (so an output
            // whose path is already selected is removed), and scanned into the media store.
            LocalAudioFile dst = new LocalAudioFile();
            dst.path = outputs.get(i).getAbsolutePath();
            dst.displayName = FileUtils.getFileName(dst.path);

            MediaTaskLoader.getAudioInfo(activity, dst);
            toggleCollect(dst);
            MediaScanUtils.scanFile(localContext, dst.path, null);
        }

        // ====== 最后统一刷新一次 ======
        AudioSelectManager2.getInstance().removeMarked();
        // Marked entries are cleared and a single refresh is sent after the whole batch, not once
        // per file.
        sendRefreshEvent();
        // The success toast appears whenever at least one output exists, even if other sources
        // failed.
        if (!outputs.isEmpty()) {
            ToastUtils.show(localContext, localContext.getString(R.string.transcode_success));
        }
    }

    @Override
    public void onProgress(MediaItemBase source, File target, int progressRate) {
    }

    @Override
    public final boolean reportsBatchProgress() {
        return true;
    }

    @Override
    public final void onVideoProgress(int progress) {
    }

    @Override
    public final void onCancel(MediaItemBase source) {
    }

    @Override
    public void onFailure(MediaItemBase source, Throwable throwable) {
        ToastUtils.show(localContext, localContext.getString(R.string.transcode_fail));
        ToastUtils.show(localContext, localContext.getString(R.string.transcode_fail));
    }

    /**
     * Events this fragment posted itself are skipped; all others redraw the whole list.
     */
    @Subscribe
    public void onEvent(AudioRefreshEvent event) {
        if (event.source == this) {
            return;
        }

        // Posted to the main handler because EventBus delivers to a plain @Subscribe method on the
        // posting thread.
        mainHandler.post(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Stores the value as given, null included; getSearchKeyword turns null into an empty string.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }
}
