/*
 * Runnable with two behaviours chosen by flag: 0 refreshes one row of an AudioTranscodeFragment
 * list, and any other value may click the extract button of a VideoSelectFragment.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.AppPrefs;

public final class ListRefreshRunnable implements Runnable {
    public final BaseAudioFragment fragment;
    public final int position;
    public final int flag;

    public ListRefreshRunnable(BaseAudioFragment fragment, int pos, int flag) {
        this.flag = flag;
        this.fragment = fragment;
        this.position = pos;
    }

    @Override
    public void run() {
        int index = this.flag;
        switch (index) {
            case 0:
                AudioTranscodeFragment fragment = (AudioTranscodeFragment) this.fragment;
                int position = this.position;
                fragment.adapter.notifyItemChanged(position);
                return;
            default:
                VideoSelectFragment videoFragment = (VideoSelectFragment) this.fragment;
                // In this branch the position field carries the required free-save count. For
                // example, a requirement of 1 with 3 saves left clicks tvExtract; with 0 left
                // nothing happens.
                int requiredCount = this.position;
                int defaultIndex = VideoSelectFragment.DEFAULT_INDEX;
                if (AppPrefs.getFreeSaveCount(videoFragment.localContext) >= requiredCount) {
                    videoFragment.tvExtract.callOnClick();
                }
        }
    }
}
