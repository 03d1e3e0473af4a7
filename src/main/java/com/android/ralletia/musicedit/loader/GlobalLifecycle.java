package com.android.ralletia.musicedit.loader;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Application-wide owner for loaders: always resumed, with a store that is never cleared.
 */
class GlobalLifecycle implements LifecycleOwner, ViewModelStoreOwner {

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final ViewModelStore store = new ViewModelStore();

    GlobalLifecycle() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }
}
