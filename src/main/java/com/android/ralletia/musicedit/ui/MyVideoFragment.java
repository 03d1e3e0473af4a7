/*
 * Lists the video files of the folder named in currentDirName in a RecyclerView, and shows an
 * empty-state layout when that folder has none. onViewCreated registers with LocalAudioManager and
 * loads the movies editor folder; onViewStateRestored reloads from the saved folder name;
 * onDestroy unregisters. Tapping a row checks that the file exists, asks MediaTaskLoader for video
 * info and opens VideoPlayActivity on success, while action 102 opens a per-row menu. A 204 result
 * removes selectedFile from the manager and rebuilds the list, and a video progress of 100 posts a
 * task to mainHandler.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemActionListener;
import app.adapter.LocalVideoAdapter;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyVideoInfoCallback;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AppPrefs;
import app.audioutil.FileUtils;
import app.audioutil.ToastUtils;
import app.ipc.DispatchRunnable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.ReverseToolEvent;
import keyboard.KeyboardUtils;
import menu.MenuUtil;

public class MyVideoFragment extends BaseAudioFragment implements ItemActionListener, TextWatcher, LocalAudioManager.LocalAudioListener {

    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;
    @BindView(R.id.layout_empty)
    public ViewGroup layout_empty;
    public LocalVideoAdapter adapter;


    public static final int DEFAULT_INDEX = 0;




    /**
     * The folder whose videos are listed; it is saved under mCurSelDirName and read back in
     * onViewStateRestored.
     */
    public String currentDirName;

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_audio, null);

        return view;
    }

    /**
     * Supplies the path that a 204 result removes; onActivityResult clears it after use.
     */
    public ExtendedMediaItem selectedFile;

    @Override
    public void onVideoProgress(int progress) {
        // Only a progress of 100 reacts; the task is posted to mainHandler instead of running on
        // the thread that reported progress.
        if (progress == 100) {
            mainHandler.post(new DispatchRunnable(this, 8));
        }
    }

    public void reloadList() {
        // Fetched again from the current folder on every reload.
        List<ExtendedMediaItem> subList = LocalAudioManager.getInstance().getVideoFiles(currentDirName);
        String filterWords = "";

        if (!TextUtils.isEmpty(filterWords)) {
            List<ExtendedMediaItem> result = new ArrayList<>();
            Iterator<ExtendedMediaItem> iterator = subList.iterator();

            while (iterator.hasNext()) {
                ExtendedMediaItem item = iterator.next();
                if (item.displayName.toUpperCase().contains(filterWords.toUpperCase())) {
                    result.add(item);
                }
            }

            subList = result;
        }

        // Exactly one of the list and the empty layout is visible.
        boolean isEmpty = subList.isEmpty();
        rvAudio.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        layout_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        // A new adapter and a new layout manager are built on every reload, so state held by the
        // previous adapter is not carried over.
        adapter = new LocalVideoAdapter(rvAudio, localContext, subList);

        adapter.listener = this;
        adapter.selectionMode = true;

        rvAudio.setLayoutManager(new LinearLayoutManager(rvAudio.getContext(), 1, false));
        rvAudio.setAdapter(adapter);

    }




    @Override
    public void onAudioProgress(int progress) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int index, int action) {

        // Only action 102 opens the menu; every action returns false.
        if (action == 102) {
            final ExtendedMediaItem extendedMediaItem = ((LocalVideoAdapter) adapter).getItem(index);
            if (extendedMediaItem != null) {
                audioPlayer.pause();
                PopupMenu menu = new PopupMenu(localContext, view);
                MenuInflater menuInflater = menu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_my_video, menu.getMenu());
                MenuUtil.tintMenu(menu.getMenu());
                menu.show();
                // The listener receives the popup, the item and its index, so the chosen entry can
                // act on this row.
                menu.setOnMenuItemClickListener(new VideoMenuClickListener(this, menu, extendedMediaItem, index));
            }
        }

        return false;
    }


    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int index) {
        // Clicks from any other adapter type are ignored.
        if (adapter instanceof LocalVideoAdapter) {
            LocalVideoAdapter adapter2 = (LocalVideoAdapter) adapter;
            ExtendedMediaItem item = adapter2.getItem(index);
            // If the item is missing or its file is gone, this shows a toast and sends a refresh
            // event instead of playing.
            if (item == null || !FileUtils.fileExists(item.path)) {
                ToastUtils.show(localContext, localContext.getString(R.string.file_not_exist));
                sendRefreshEvent();
                return;
            }

            // Video info loads asynchronously; an error with a message shows it as a toast, and an
            // empty message shows nothing.
            MediaTaskLoader.requestVideoInfo(view, item, new EmptyVideoInfoCallback() {
                @Override
                public void onError(MediaItemBase videoInfo, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(localContext, message);
                    }
                }

                @Override
                public void onSuccess(MediaItemBase videoInfo, VideoInfo vInfo) {
                    Activity activity = getActivity();
                    // If the activity is gone or finishing by the time info arrives, nothing is
                    // started.
                    if (activity != null && !activity.isFinishing()) {
                        if (videoInfo == null) {
                            return;
                        }
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        // Passes the file path to the player activity.
                        intent.putExtra("VIDEO_FILE_PATH", videoInfo.path);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 204 && resultCode == Activity.RESULT_OK) {

            // With nothing selected, the path stays empty and the removal still runs with it.
            String path = "";
            if (selectedFile != null) {
                path = selectedFile.path;
                selectedFile = null;
            }

            LocalAudioManager.getInstance().removeVideoFile(path);
            // Rebuilds the list from the current folder so the removed video disappears.
            reloadList();
        }

    }





    @OnClick
    public void onClick(View view) {
        // The empty-state button posts a ReverseToolEvent on the event bus and does nothing else
        // here.
        switch (view.getId()) {
            case R.id.tvEmptyWorkSpace:
                eventBus.post(new ReverseToolEvent());
                break;

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in onViewCreated.
        LocalAudioManager.getInstance().removeListener(this);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the folder name so a recreated view lists the same folder.
        outState.putString("mCurSelDirName", currentDirName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // onViewStateRestored runs after this, so a saved folder name replaces the default set
        // below and the list is loaded a second time.
        LocalAudioManager.getInstance().addListener(this);
        currentDirName = AppPrefs.getMoviesEditorDir();
        reloadList();

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {

            // Reloads only when saved state exists, using the folder restored from it.
            currentDirName = savedInstanceState.getString("mCurSelDirName");

            reloadList();
        }
    }
}
