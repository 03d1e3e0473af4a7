package com.android.ralletia.musicedit.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import data.DataSource;
import provider.ValueProvider;

/**
 * Handles a selected URI for AudioSelectFragment and supplies the value of a DataSource
 */
public final class UriResultAdapter implements
        ActivityResultCallback, ValueProvider.Factory {

    /**
     * One object serves two roles: owner must be an AudioSelectFragment for results and a
     * DataSource for create, or the casts throw.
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

    @Override
    public Object create() {
        DataSource source = (DataSource) owner;
        return source.getValue();
    }
}
