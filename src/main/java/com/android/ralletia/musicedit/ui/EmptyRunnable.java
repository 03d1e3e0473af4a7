/*
 * A Runnable that does nothing, used as the sort menu's cancel action.
 */
package com.android.ralletia.musicedit.ui;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {

    }
}
