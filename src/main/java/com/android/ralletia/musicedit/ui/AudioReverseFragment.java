/*
 * Reverses the last selected audio item as background save work and shows the progress.
 * onViewCreated registers with AudioTaskManager, then enqueues a CMD_START_SAVE intent. It carries
 * one copied item flagged reverse, the output parameters as JSON and the source's total duration.
 * Progress arrives through onSongUpdated. The fragment pops itself when onSongPlayed sees endIndex
 * 2, returning that item as the result, or when onSongRemoved fires. onDestroy removes the
 * listener.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.manager.MediaStateListener;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.audio.edit.AudioSelection;
import app.audioutil.AudioSaveUtil;
import json.JsonParser;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioReverseFragment extends BaseAudioFragment implements MediaStateListener {

    @BindView(R.id.progressBar)
    public ProgressBar          progressBar;
    @BindView(R.id.tvProgress)
    public AppCompatTextView    tvProgress;
    @BindView(R.id.title)
    public AppCompatTextView    title;
    @BindView(R.id.content)
    public AppCompatTextView    content;
    @BindView(R.id.tvCancel)
    public AppCompatTextView    tvCancel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_reverse, null);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AudioTaskManager.getInstance().removeListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the work is enqueued, so callbacks for this job can reach the fragment
        // from the start.
        AudioTaskManager.getInstance().addListener(this);

        progressBar.setMax(100);
        // 开始反转,参数
        AudioItem item = AudioSelectManager.getInstance().getLastItem();
        // With no selected item nothing is enqueued.
        if (null != item) {
            final List<AudioItem> inputItems = new ArrayList<>();
            AudioItem inputItem = new AudioItem();
            // The reverse flag goes on a new AudioItem filled by copy, not on the item held by
            // AudioSelectManager.
            inputItem.copy(item);
            inputItem.setReverse(true);
            inputItems.add(inputItem);

            JsonParser parser = new JsonParser();
            Intent intent = new Intent();
            intent.setAction("CMD_START_SAVE");
            intent.putExtra("KEY_SAVE_ITEMS", parser.toJson(inputItems));
            intent.putExtra("KEY_SAVE_OUT_PARAM", parser.toJson(
                  AudioSaveUtil.createReverseParam(localContext, inputItem.getPath())));
            intent.putExtra("KEY_SAVE_TOTAL_DURATION", item.getTotalDuration());
            AudioSaveService.enqueueWork(localContext, intent);
        }
    }

    @OnClick
    public void onClick(View v) {
        // Only enqueues the cancel; in this class the fragment is popped only when a later
        // onSongRemoved or onSongPlayed callback arrives.
        Intent intent = new Intent("CMD_CANCEL_SAVE");
        AudioSaveService.enqueueWork(localContext, intent);
    }

    @Override
    public final void onSongPlayed(AudioSelection item) {
        // Only endIndex 2 ends the screen here; the item is handed back as a one-element result
        // list.
        if (item.endIndex == 2) {
            FragmentRoute.popFragment(getActivity(), this);
            FragmentRoute.setResultList(getActivity(), Collections.singletonList(item));
        }
    }

    @Override
    public final void onSongUpdated(final AudioSelection item) {
        // View updates are posted through mainHandler rather than made on the calling thread.
        mainHandler.post(new Runnable() {
            public void run() {
                long total = item.getTotalDuration();
                // Whole percent of the current position over the total; for example, 30000 of
                // 120000 gives 25. A total of 0 or less shows 0 instead of dividing by zero.
                int progress = total > 0 ? (int) (item.getCurrentPos() * 100 / total) : 0;
                progressBar.setProgress(progress);
                tvProgress.setText(progress + "%");
            }
        });
    }

    @Override
    public final void onSongAdded(AudioSelection item) {

    }

    @Override
    public final void onSongRemoved(AudioSelection item) {
        FragmentRoute.popFragment(getActivity(), this);
    }
}
