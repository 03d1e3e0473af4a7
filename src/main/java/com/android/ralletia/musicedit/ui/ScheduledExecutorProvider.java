/*
 * Holds one shared INSTANCE whose e ignores its argument and returns ExecutorsRegistrar.b.get()
 * cast to ScheduledExecutorService. It also offers two static helpers, one for joining strings and
 * one for building lists.
 */
package com.android.ralletia.musicedit.ui;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import app.adapter.HotAdapter;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import l8.b_2;
import l8.d_2;

/**
 * Factory returning a ScheduledExecutorService from ExecutorsRegistrar
 */
public final class ScheduledExecutorProvider implements d_2 {

    public static final ScheduledExecutorProvider INSTANCE = new ScheduledExecutorProvider();

    @Override
    public Object e(b_2 component) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    public static String joinStrings(String a, String b, String c, String d, String e) {
        // Plain concatenation, so a null argument appears as the text "null".
        return a + b + c + d + e;
    }

    /**
     * Adds the item to the list and returns a new HotItem from its no-argument constructor for the
     * caller to fill next.
     */
    public static HotAdapter.HotItem appendAndReset(ArrayList list, HotAdapter.HotItem item) {
        list.add(item);
        return new HotAdapter.HotItem();
    }
}
