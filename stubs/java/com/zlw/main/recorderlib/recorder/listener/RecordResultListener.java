// Stands in for zlw RecorderLib (com.zlw.main.recorderlib.recorder.listener.RecordResultListener).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Told on the main thread once the recording has been written to its file.
 */
public interface RecordResultListener {
    void onResult(File result);
}
