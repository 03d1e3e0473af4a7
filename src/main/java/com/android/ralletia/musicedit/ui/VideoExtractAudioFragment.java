/*
 * Shows the audio extraction tasks held by AudioTaskManager in a list and drives them. On fresh
 * creation it loads tasks, unless opened from a share, and sends CMD_START_VIDEO_EXTRACT with the
 * codec id to AudioSaveService. Manager callbacks then refresh rows or reload the list, and
 * onDestroy removes the listener that onViewCreated added. Tapping a finished item plays its
 * output through audioPlayer, an item action opens a menu pruned by the item's endIndex, and
 * pressing back while a save runs asks before sending CMD_CANCEL_ALL_SAVE.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.AudioConvertAdapter;
import app.adapter.ItemActionListener;
import app.audio.edit.AudioSelection;
import app.audioutil.BuildUtil;
import app.audioutil.DialogUtils;
import org.greenrobot.eventbus.Subscribe;
import menu.MenuUtil;
import com.android.ralletia.musicedit.util.FragmentRoute;
import event.AudioShareEvent;
import app.util.StringUtil;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.manager.MediaStateListener;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;

public class VideoExtractAudioFragment extends BaseAudioFragment implements ItemActionListener, MediaStateListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Local copy of the manager's task list that the adapter displays; refreshItems replaces its
     * contents.
     */
    public final ArrayList<AudioSelection> audioItems = new ArrayList<>();
    @BindView(R.id.rvExtract)
    public RecyclerView rvExtract;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    public AudioConvertAdapter adapter;
    /**
     * Read from the arguments, 0 when absent, and passed on to the extraction command.
     */
    public int codecId;
    /**
     * Set once the user confirms cancelling, so later back presses go straight through.
     */
    public boolean cancelling;

    @Override
    public void onStateChanged(int state) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick2(final RecyclerView.Adapter<?> adapter, View view, int position) {
        if (adapter instanceof AudioConvertAdapter) {
            AudioSelection item = ((AudioConvertAdapter) adapter).getItem(position);
            if (item == null)
                return;
            // Only items with endIndex 2 respond. The menu code below also treats 2 as the state
            // that keeps edit and share.
            if (item.endIndex != 2)
                return;
            // A different item starts fresh playback, while the same item only toggles between
            // play and pause.
            if (this.adapter.playingItem != item.getFirstItem()) {
                String path = item.saveParam.outputPath;
                // On high SDK levels the saved file may carry an added .m4a suffix, so that name
                // is tried when the bare path is missing.
                if (BuildUtil.isHighSdk()) {
                    File file = new File(path);
                    if (!file.exists()) {
                        path = StringUtil.concat(path, ".m4a");
                    }
                }
                AudioInfo info2 = AudioInfo.createAudioInfo(AudioUtil.getMediaInfo(path, 2));
                // An unreadable file leaves both the player and playingItem unchanged.
                if (!info2.isValid()) {
                    return;
                }
                // playingItem is recorded only after the file checks out. The player is then
                // cleared so that it holds only this one track.
                this.adapter.playingItem = item.getFirstItem();
                this.audioPlayer.clear();

                // The single track plays at normal speed and volume from 0 to the file's end time,
                // after a seek to 0.
                AudioItem mi = new AudioItem();
                mi.setSpeed(1.0f);
                mi.setStartTime(0L);
                mi.setEndTime(info2.getEndTime());
                mi.setVolume(1.0f);
                this.audioPlayer.addAudioItem(0, path, mi);
                this.audioPlayer.seek(-1, 0L, true);
                this.audioPlayer.play();
            } else {
                if (this.audioPlayer.isPlaying()) {
                    this.audioPlayer.pause();
                } else {
                    this.audioPlayer.play();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after adapter exists. It snapshots the manager's tasks, so later manager changes
     * show only on the next refresh.
     */
    public final void refreshItems() {
        audioItems.clear();
        audioItems.addAll(AudioTaskManager.getInstance().tasks);
        adapter.setItems(audioItems);
    }

    @Override
    public void onSongAdded(AudioSelection song) {

    }

    @Override
    public void onSongPlayed(AudioSelection song) {
        // Only the row at the manager's currentIndex is redrawn, not a row looked up from the song
        // argument.
        int selectIndex = AudioTaskManager.getInstance().currentIndex;
        adapter.notifyItemChanged(selectIndex);
    }

    @Override
    public void onSongUpdated(AudioSelection song) {
        int selectIndex = AudioTaskManager.getInstance().currentIndex;
        adapter.notifyItemChanged(selectIndex);
    }

    @Override
    public void onSongRemoved(AudioSelection song) {
        // The list is reloaded before the removed song's output file is deleted. A song without
        // save params has no file to remove.
        refreshItems();
        if (song.saveParam != null) {
            LocalAudioManager.getInstance().removeAudioFile(song.saveParam.outputPath);
        }
    }

    @Override
    public boolean onItemAction(final RecyclerView.Adapter<?> adapter, View targetView, final int position, int id) {
        // Action 100 toggles the player and action 200 opens the item's menu; both paths return
        // false.
        if (id == 100) {
            if (this.audioPlayer.isPlaying())
                this.audioPlayer.pause();
            else {
                this.audioPlayer.play();
            }
        } else if (id == 200) {
            if (adapter instanceof AudioConvertAdapter) {
                AudioSelection taskItem = ((AudioConvertAdapter) adapter).getItem(position);
                if (taskItem == null)
                    return false;
                if (this.adapter == null)
                    return false;
                int index = taskItem.endIndex;
                final PopupMenu popupMenu = new PopupMenu(this.localContext, targetView);
                popupMenu.getMenuInflater().inflate(R.menu.menu_video_extra_audio, popupMenu.getMenu());
                // Rename and retry are never offered. endIndex 3 also drops edit, cancel, share,
                // open-as, ringtone and details; 2 drops only cancel; any other value keeps cancel
                // but drops edit, share, open-as, ringtone, delete and details.
                popupMenu.getMenu().removeItem(R.id.action_rename);
                popupMenu.getMenu().removeItem(R.id.action_retry);
                if (index == 3) {
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_cancel);
                    popupMenu.getMenu().removeItem(R.id.action_share);
                    popupMenu.getMenu().removeItem(R.id.action_open_as);
                    popupMenu.getMenu().removeItem(R.id.action_set_ringtone);
                    popupMenu.getMenu().removeItem(R.id.action_detail_info);
                } else if (index == 2) {
                    popupMenu.getMenu().removeItem(R.id.action_cancel);
                } else {
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_share);
                    popupMenu.getMenu().removeItem(R.id.action_open_as);
                    popupMenu.getMenu().removeItem(R.id.action_set_ringtone);
                    popupMenu.getMenu().removeItem(R.id.action_delete);
                    popupMenu.getMenu().removeItem(R.id.action_detail_info);
                }
                MenuUtil.applyMenuStyle(popupMenu.getMenu());
                popupMenu.show();
                // The menu listener receives the item and its position, so a choice acts on this
                // row.
                popupMenu.setOnMenuItemClickListener(new AudioItemMenuListener(this, popupMenu, taskItem, position, 2));
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the caller remove the fragment normally.
        if (cancelling) return false;

        // While AudioSaver reports a save, back shows a confirmation and returns true to consume
        // the press. The confirm action sets cancelling, asks the service to cancel every save,
        // and removes this fragment.
        if (AudioSaver.getInstance().isSaving()) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                DialogUtils.showConfirmDialog(activity,
                        getString(R.string.prompt), getString(R.string.dialog_audio_exit),
                        activity.getString(R.string.general_confirm), "",
                        new Runnable() {
                            @Override
                            public final void run() {
                                cancelling = true;
                                Intent intent = new Intent("CMD_CANCEL_ALL_SAVE");
                                AudioSaveService.enqueueWork(localContext, intent);
                                FragmentRoute.removeFragment(getActivity(), VideoExtractAudioFragment.this);
                            }
                        }, FragmentActionRunnable.EXTRACT_DONE);
                return true;
            }
        }
        return false;
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.ivTitleBack) {
            // The title back arrow reuses the back logic, and removes the fragment itself only
            // when that logic did not consume the press.
            if (!onBackPressed()) {
                FragmentRoute.removeFragment(getActivity(), this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onViewCreated, so the manager stops calling a destroyed
        // fragment.
        AudioTaskManager.getInstance().removeListener(this);
    }

    @Subscribe
    public void onEvent(AudioShareEvent event) {
        AudioTaskManager manager = AudioTaskManager.getInstance();
        String path = event.filePath;
        // The scan holds the tasks list's monitor and compares output paths case-insensitively.
        synchronized (manager.tasks) {
            for (int i = 0; i < manager.tasks.size(); i++) {
                if (manager.tasks.get(i).saveParam.outputPath.equalsIgnoreCase(path)) {
                    AudioSelection task = manager.tasks.get(i);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_extract_audio, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AudioTaskManager.getInstance().addListener(this);

        // KEY_FROM_SHARE set to true keeps the tasks already in the manager; otherwise a fresh
        // creation clears them and loads from the current selection. Recreation with saved state
        // keeps them in either case.
        boolean isFromShare = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("KEY_FROM_SHARE"))
                isFromShare = arguments.getBoolean("KEY_FROM_SHARE");
        }
        if (!isFromShare) {
            if (savedInstanceState == null) {
                AudioTaskManager.getInstance().clear();
                AudioTaskManager.getInstance().loadTasksFromSelection();
            }
        }

        Bundle arg = getArguments();
        if (arg != null) {
            codecId = arg.getInt("KEY_AUDIO_CONVERT_CODEC_ID");
        }
        // The adapter shares the audioItems list, which refreshItems then fills.
        adapter = new AudioConvertAdapter(localContext, audioItems);
        adapter.listener = this;
        refreshItems();

        rvExtract.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExtract.setAdapter(adapter);
        tvTitle.setText(localContext.getString(R.string.video_to_mp3));

        // The extraction command is sent only on first creation, so recreation does not start it
        // again.
        if (savedInstanceState == null) {
            Intent intent = new Intent("CMD_START_VIDEO_EXTRACT");
            intent.putExtra("KEY_AUDIO_CONVERT_CODEC_ID", codecId);
            AudioSaveService.enqueueWork(localContext, intent);
        }
    }
}
