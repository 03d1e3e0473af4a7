// Stands in for zlw RecorderLib's RecordManager (com.zlw.main.recorderlib.RecordManager).
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.recorder.b_2;

/**
 * The app-wide entry to the recorder; context must be set before recording starts.
 */
public class RecordController {
    public static volatile RecordController instance;
    public Application context;

    public void startRecording() {
        if (context == null) {
            return;
        }
        RecordService.startRecording(context);
    }

    public int getState() {
        return b_2.a().a_5;
    }
}
