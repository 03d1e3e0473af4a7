// Stands in for zlw RecorderLib (com.zlw.main.recorderlib.recorder.listener.RecordStateListener).
package com.zlw.main.recorderlib.recorder.listener;

/**
 * Told on the main thread of each recorder state: 1 idle, 2 recording, 3 paused, 4 stopping,
 * 5 finished.
 */
public interface RecordStateObserver {
    void onStateChanged(int state);
}
