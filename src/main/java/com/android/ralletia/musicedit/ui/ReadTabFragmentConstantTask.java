/*
 * Holds two shared instances, of types 1 and 2. run ignores the type because every switch branch,
 * including the default, only breaks, so either instance can be handed over as a callback that
 * does nothing.
 */
package com.android.ralletia.musicedit.ui;

/**
 * Runnable whose action is empty for every type
 */
public final class ReadTabFragmentConstantTask implements Runnable {

    public static final ReadTabFragmentConstantTask RECORD_LIST_TYPE = new ReadTabFragmentConstantTask(2);
    public static final ReadTabFragmentConstantTask MINE_TYPE = new ReadTabFragmentConstantTask(1);

    public final int type;

    public ReadTabFragmentConstantTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
