/*
 * Runs a batch format conversion of the audio files the user selected and shows each task's
 * progress in a list. On first creation it turns the selection into conversion tasks in
 * AudioTaskManager, registers for that manager's callbacks, and starts the save service with the
 * codec and quality from the fragment arguments. Task callbacks refresh the list adapter. Item
 * taps preview finished outputs in the shared audio player, and item actions open a menu that is
 * trimmed to the task's state. While a save is in progress, back asks for confirmation and then
 * cancels every save.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.manager.MediaStateListener;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.AudioConvertAdapter;
import app.adapter.ItemActionListener;
import app.audio.edit.AudioSelection;
import app.audio.edit.MediaItemBase;
import app.audioutil.DialogUtils;
import menu.MenuUtil;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.ArrayList;
import java.util.List;

public class AudioConvertFragment extends BaseAudioFragment
    implements ItemActionListener, MediaStateListener {

    /**
     * Same value 0 that codecId holds when the arguments do not provide one.
     */
    public static final int DEFAULT_CODEC_ID = 0;

    @BindView(R.id.rvConvert) public RecyclerView rvConvert;
    @BindView(R.id.tvTitle) public AppCompatTextView tvTitle;

    /**
     * codecId and quality are read from the fragment arguments and passed on unchanged to the save
     * service.
     */
    public int codecId;
    public String quality;

    /**
     * 列表
     */
    public AudioConvertAdapter adapter;

    /**
     * Backing list for the adapter. refreshTaskList refills it as a copy of the manager's tasks,
     * so its positions match the manager's task indices.
     */
    public final ArrayList<AudioSelection> taskList = new ArrayList<>();

    /**
     * Becomes true once the user confirms cancelling, and stops onBackPressed from showing the
     * dialog again.
     */
    public boolean cancelAll;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_format_convert, null);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tasks are built only on a fresh start, so a recreated fragment keeps the task list it
        // already has.
        if (savedInstanceState == null) {
            AudioTaskManager.getInstance()
                .clear();

            // 根据已选择的音频生成转换任务
            AudioTaskManager taskManager = AudioTaskManager.getInstance();
            taskManager.tasks.clear();
            taskManager.currentIndex = 0;
            List<LocalAudioFile> selectedFiles = AudioSelectManager2.getInstance().getLocalAudioFiles();
            // The selected files are moved into AudioSelectManager, and the other manager's
            // selection is then cleared, so the items read back below come from this copy.
            AudioSelectManager.getInstance().setItems(selectedFiles);
            AudioSelectManager2.getInstance().clearSelected();
            List<?> audioItems = AudioSelectManager.getInstance().getItems();
            // Pairs the items with the files by index and stops at the shorter list, so extra
            // entries on either side get no task.
            for (int i = 0; i < Math.min(audioItems.size(), selectedFiles.size()); i++) {
                AudioSelection task = new AudioSelection();
                task.setItem((AudioItem) audioItems.get(i));
                MediaItemBase audioFile = selectedFiles.get(i);
                // Each new task starts with endIndex 0. endIndex works as the task state that
                // onItemClick2 and onItemAction check.
                task.endIndex = 0;
                taskManager.tasks.add(task);
            }
            Log.i("AudioTaskManager",
                new StringBuilder("genAudioTaskFromSelectManager size = ").append(taskManager.tasks.size()).toString());
        }
        // Paired with removeListener in onDestroy, which stops the callbacks below once the
        // fragment is gone.
        AudioTaskManager.getInstance().addListener(this);

        taskList.clear();

        adapter = new AudioConvertAdapter(localContext, taskList);
        // Item taps and item actions from the adapter come back to onItemClick2 and onItemAction.
        adapter.listener = this;

        // This must run after the adapter is created, because refreshTaskList calls
        // adapter.setItems.
        refreshTaskList();

        rvConvert.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.VERTICAL, false));
        rvConvert.setAdapter(adapter);

        tvTitle.setText(localContext.getString(R.string.format_converter));

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt gives 0 when the key is missing, and getString gives null.
            codecId = arguments.getInt("KEY_AUDIO_CONVERT_CODEC_ID");
            quality = arguments.getString("KEY_AUDIO_CONVERT_QUALITY");
        }

        // Only a fresh start queues the conversion, so recreating the fragment does not start a
        // second run.
        if (savedInstanceState == null) {
            Intent intent = new Intent("CMD_START_AUDIO_CONVERT");
            intent.putExtra("KEY_AUDIO_CONVERT_CODEC_ID", codecId);
            intent.putExtra("KEY_AUDIO_CONVERT_QUALITY", quality);
            AudioSaveService.enqueueWork(localContext, intent);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBack:
                if (!onBackPressed()) {
                    FragmentRoute.removeFragment(getActivity(), this);
                }
                break;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // After the user has confirmed cancelling, back is no longer intercepted.
        if (cancelAll) {// 退出时
            return false;
        }

        FragmentActivity activity = getActivity();
        // Returning false here lets the caller remove the fragment. Back is held only while
        // AudioSaver reports saving and the activity is still usable.
        if (activity == null || activity.isFinishing() || !AudioSaver.getInstance().isSaving()) {
            return false;
        }

        DialogUtils.showConfirmDialog(activity
            , activity.getString(R.string.audio_info)
            , activity.getString(R.string.dialog_audio_exit)
            , activity.getString(R.string.general_confirm)
            , activity.getString(R.string.general_cancel)
            , new Runnable() {
                @Override
                public void run() {
                    // Set before the service is told to cancel and the fragment is removed, so
                    // later back presses pass straight through.
                    cancelAll = true; // 标记取消操作
                    Intent intent = new Intent("CMD_CANCEL_ALL_SAVE");
                    AudioSaveService.enqueueWork(localContext, intent);
                    FragmentRoute.removeFragment(getActivity(), AudioConvertFragment.this);
                }
            }
            , FragmentActionRunnable.CONVERT_DONE);

        // true means back is handled here. The fragment stays until the dialog's confirm action
        // removes it.
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSongAdded(AudioSelection audioSelection) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onProgress(long fullLength) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSongUpdated(AudioSelection audioSelection) {
        // Refreshes the row at the manager's current index instead of searching for
        // audioSelection. This works because taskList mirrors the task order.
        int currentIndex = AudioTaskManager.getInstance().currentIndex;
        if (adapter != null) {
            adapter.notifyItemChanged(currentIndex);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSongPlayed(AudioSelection audioSelection) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSongRemoved(AudioSelection audioSelection) {
        // After the list is rebuilt, the removed task's output file is dropped from
        // LocalAudioManager, but only if a save parameter was ever set.
        refreshTaskList();
        if (audioSelection.saveParam != null) {
            LocalAudioManager.getInstance().removeAudioFile(audioSelection.saveParam.outputPath);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the adapter contents with a snapshot of the manager's current tasks.
     */
    public final void refreshTaskList() {
        taskList.clear();
        taskList.addAll(AudioTaskManager.getInstance().tasks);
        adapter.setItems(taskList);
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> parent, View view, int position) {
        if (!(parent instanceof AudioConvertAdapter)) {
            return;
        }

        AudioSelection item = ((AudioConvertAdapter) parent).getItem(position);

        // Rows without audio cannot be previewed.
        if (item == null || item.isEmpty()) {
            return;
        }

        // Only tasks whose endIndex is 2 can be previewed.
        if (item.endIndex != 2) {
            return;
        }

        // Tapping a different item loads and plays it. Tapping the item already playing toggles
        // between pause and play.
        if (adapter.playingItem != item.getFirstItem()) {

            final String _path = item.getFirstItem()
                .getPath();

            AudioInfo audioInfo = AudioInfo.createAudioInfo(AudioUtil.getMediaInfo(_path, 0));
            // When the media info is not valid, the method returns before playingItem or the
            // player changes, so the current playback continues.
            if (!audioInfo.isValid()) {
                return;
            }

            adapter.playingItem = item.getFirstItem();
            // The player is cleared so that only this file is loaded: slot 0, normal speed and
            // volume, from 0 to the file's end time.
            audioPlayer.clear();

            AudioItem audioItem = new AudioItem();
            audioItem.setSpeed(1f);
            audioItem.setStartTime(0L);
            audioItem.setEndTime(audioInfo.getEndTime());

            audioItem.setVolume(1f);
            audioPlayer.addAudioItem(0, _path, audioItem);

            audioPlayer.seek(-1, 0L, true);
            audioPlayer.play();
        } else {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
            // Every row is redrawn so the rows match the new player state.
            parent.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> parent, View view, int position, int action) {
        switch (action) {
            // Action 100 toggles the shared player whatever position was tapped.
            case 100:
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
                break;
            // Action 200 opens the item's menu. Rename and retry are always removed, and the rest
            // depends on endIndex.
            case 200:
                if (!(parent instanceof AudioConvertAdapter)) {
                    break;
                }

                AudioSelection item = ((AudioConvertAdapter) parent).getItem(position);
                if (item == null) {
                    break;
                }
                if (adapter == null) {
                    break;
                }
                int state = item.endIndex;
                PopupMenu popupMenu = new PopupMenu(localContext, view);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_video_extra_audio, popupMenu.getMenu());

                popupMenu.getMenu().removeItem(R.id.action_rename);
                popupMenu.getMenu().removeItem(R.id.action_retry);

                // State 3 removes edit, cancel, share, open-as, ringtone and details.
                if (state == 3) {
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_cancel);
                    popupMenu.getMenu().removeItem(R.id.action_share);
                    popupMenu.getMenu().removeItem(R.id.action_open_as);
                    popupMenu.getMenu().removeItem(R.id.action_set_ringtone);
                    popupMenu.getMenu().removeItem(R.id.action_detail_info);
                } else if (state == 2) {
                    // State 2 keeps everything except cancel.
                    popupMenu.getMenu().removeItem(R.id.action_cancel);
                } else {
                    popupMenu.getMenu().removeItem(R.id.action_edit);
                    popupMenu.getMenu().removeItem(R.id.action_share);
                    popupMenu.getMenu().removeItem(R.id.action_open_as);
                    popupMenu.getMenu().removeItem(R.id.action_set_ringtone);
                    popupMenu.getMenu().removeItem(R.id.action_delete);
                    popupMenu.getMenu().removeItem(R.id.action_detail_info);
                }

                MenuUtil.prepareMenu(popupMenu.getMenu());

                popupMenu.show();
                // Menu choices go to AudioItemMenuListener, which gets the task and its list
                // position.
                popupMenu.setOnMenuItemClickListener(new AudioItemMenuListener(AudioConvertFragment.this, popupMenu, item, position, 0));

                break;
        }
        // Returns false for every action, including ones with no matching case.
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops task callbacks from reaching a fragment whose views and adapter are gone.
        AudioTaskManager.getInstance()
            .removeListener(this);
    }
}
