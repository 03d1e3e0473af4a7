/*
 * Media-scan completion callback for a saved tag edit: it hides the fragment's progress, uses up
 * one free save and navigates the activity to the saved file's path.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.AppPrefs;
import app.audioutil.MediaScanUtils;
import com.android.ralletia.musicedit.util.FragmentRoute;

public final class TagEditorSaveCallback implements MediaScanUtils.ScanCallback {
    /**
     * Held as Object and cast in onScanFinished, so a wrong type fails only then with a
     * ClassCastException.
     */
    public final Object fragment;
    public final Object path;

    public TagEditorSaveCallback(Object fragment, Object path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onScanFinished() {
        AudioTagEditorFragment fragment = (AudioTagEditorFragment) this.fragment;
        String path = (String) this.path;
        int defaultIndex = AudioTagEditorFragment.NO_REQUEST;
        fragment.hideProgress();
        AppPrefs.decrementFreeSaveCount(fragment.localContext);
        FragmentRoute.navigateTo(fragment.getActivity(), path);
    }
}
