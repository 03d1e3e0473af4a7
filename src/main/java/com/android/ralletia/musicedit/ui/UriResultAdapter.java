package com.android.ralletia.musicedit.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/*
 * Imports of the body kept out of the build:
import data.DataSource;
import provider.ValueProvider;
*/

/**
 * Handles a selected URI for AudioSelectFragment and supplies the value of a DataSource
 */
public final class UriResultAdapter implements
        ActivityResultCallback {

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

    /*
     * The second role, Firebase's component factory merged into this class, is kept out of the
     * build; nothing in the app asks for it.
    @Override
    public Object create() {
        DataSource source = (DataSource) owner;
        return source.getValue();
    }
    */
}
