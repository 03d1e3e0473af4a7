// Stands in for zlw RecorderLib's finish notice (RecordHelper.notifyFinish).
package com.zlw.main.recorderlib.recorder;

/**
 * Tells the state listener that recording finished and the result listener which file it wrote.
 */
public final class RecordFinishedTask implements Runnable {
    private final b_2 helper;

    public RecordFinishedTask(b_2 helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.b != null) {
            helper.b.onStateChanged(b_2.FINISH);
        }
        if (helper.d != null) {
            helper.d.onResult(helper.h);
        }
    }
}
