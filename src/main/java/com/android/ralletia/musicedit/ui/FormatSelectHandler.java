/*
 * Receives the format chosen in SelectFormatFragment, dismisses that dialog and defers the move to
 * the extract screen. runWhenAdReady later runs an ExtractAudioRunnable of type 1 with the chosen
 * id.
 */
package com.android.ralletia.musicedit.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public final class FormatSelectHandler implements SelectFormatFragment.FormatSelectedListener {
    public final FragmentActivity activity;
    public final SelectFormatFragment formatFragment;
    public final VideoSelectFragment videoFragment;

    public FormatSelectHandler(VideoSelectFragment videoSelectFragment, SelectFormatFragment selectFormatFragment, FragmentActivity fragmentActivity) {
        this.videoFragment = videoSelectFragment;
        this.formatFragment = selectFormatFragment;
        this.activity = fragmentActivity;
    }

    public final void onFormatSelected(int i) {
        BaseAudioFragment baseAudioFragment = this.videoFragment;
        DialogFragment dialogFragment = this.formatFragment;
        FragmentActivity fragmentActivity = this.activity;
        int i2 = VideoSelectFragment.DEFAULT_INDEX;
        // dismissAllowingStateLoss does not throw when the activity state has already been saved,
        // which plain dismiss would.
        dialogFragment.dismissAllowingStateLoss();
        // Type 1 takes the default branch, which reads i as the codec id and the activity as the
        // target.
        baseAudioFragment.runWhenAdReady(new ExtractAudioRunnable(baseAudioFragment, i, fragmentActivity, 1));
    }
}
