/*
 * The three shared instances differ only in type. None of them changes what run does, so each
 * works as a do-nothing callback, as MAIN_TYPE does for the delete confirmation dialog.
 */
package com.android.ralletia.musicedit.ui;

/**
 * Runnable whose action is empty for every type
 */
public final class ReadFragmentConstantTask implements Runnable {

    public static final ReadFragmentConstantTask MAIN_TYPE = new ReadFragmentConstantTask(1);
    public static final ReadFragmentConstantTask MY_AUDIO_TYPE = new ReadFragmentConstantTask(2);
    public static final ReadFragmentConstantTask tag = new ReadFragmentConstantTask(0);

    public final int type;

    public ReadFragmentConstantTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
