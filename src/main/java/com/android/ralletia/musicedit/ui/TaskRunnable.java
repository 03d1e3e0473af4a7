/*
 * Runnable with two jobs chosen by type; first and second are read differently for each job. Type
 * 0 builds the example list adapter for an AudioSeparateFragment once and attaches it with the
 * fragment as its listener. Any other type creates a new LoadingFragment, stores it in the shared
 * LoadingFragment.instance and shows it as a dialog that cannot be cancelled.
 */
package com.android.ralletia.musicedit.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.AudioListAdapter;

import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                AudioSeparateFragment audioSeparateFragment = (AudioSeparateFragment) this.first;
                List list = (List) this.second;
                // An existing adapter is kept, so later runs with a different list do not change
                // what is shown.
                if (audioSeparateFragment.exampleAdapter == null) {
                    AudioListAdapter audioListAdapter = new AudioListAdapter(audioSeparateFragment.rvAudioExample, audioSeparateFragment.localContext, list);
                    audioSeparateFragment.exampleAdapter = audioListAdapter;
                    audioListAdapter.listener = audioSeparateFragment;
                    audioSeparateFragment.rvAudioExample.setAdapter(audioListAdapter);
                    return;
                }
                return;
            default:
                String str = (String) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                // Replacing the static instance sends later progress updates, such as those posted
                // by ExtractAudioRunnable, to this dialog.
                LoadingFragment.instance = new LoadingFragment();
                // Null or empty text falls back to the loading string.
                if (TextUtils.isEmpty(str)) {
                    LoadingFragment.instance.setProgressText(fragmentActivity.getString(R.string.loading));
                } else {
                    LoadingFragment.instance.setProgressText(str);
                }
                // With cancelable set to false, back presses and outside taps do not dismiss the
                // dialog.
                LoadingFragment.instance.setCancelable(false);
                LoadingFragment.instance.show(fragmentActivity.getSupportFragmentManager(), LoadingFragment.class.getName());
                return;
        }
    }
}
