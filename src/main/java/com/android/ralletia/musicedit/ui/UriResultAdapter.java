package com.android.ralletia.musicedit.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles a selected URI for AudioSelectFragment
 */
public final class UriResultAdapter implements
        ActivityResultCallback {

    /**
     * owner must be an AudioSelectFragment, or the cast throws.
     */
    public final Object owner;

    public UriResultAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        AudioSelectFragment fragment = (AudioSelectFragment) owner;
        // A null result is passed on unchanged.
        Uri uri = (Uri) result;
        fragment.handleSelectedUri(uri);
    }
}
