// Stands in for zlw RecorderLib's RecordService (com.zlw.main.recorderlib.recorder.RecordService).
package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs the recorder on intents: extra "action_type" 1 starts into extra "path", 2 stops, 3 resumes,
 * 4 pauses. t holds the settings every recording uses.
 */
public class RecordService extends Service {
    public static final String ACTION_NAME = "action_type";
    public static final String PARAM_PATH = "path";
    public static final int ACTION_START_RECORD = 1;
    public static final int ACTION_STOP_RECORD = 2;
    public static final int ACTION_RESUME_RECORD = 3;
    public static final int ACTION_PAUSE_RECORD = 4;

    public static a_2 t = new a_2();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null || !bundle.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId);
        }
        switch (bundle.getInt(ACTION_NAME, 0)) {
            case ACTION_START_RECORD:
                String path = bundle.getString(PARAM_PATH);
                if (path != null) {
                    b_2.a().start(path, t);
                }
                break;
            case ACTION_STOP_RECORD:
                b_2.a().stop();
                break;
            case ACTION_RESUME_RECORD:
                b_2.a().resume();
                break;
            case ACTION_PAUSE_RECORD:
                b_2.a().pause();
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    public static void startRecording(Context context) {
        Intent intent = new Intent(context, RecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(PARAM_PATH, getFilePath());
        context.startService(intent);
    }

    /**
     * A new file in t's directory named after the current time, or null when the directory can't
     * be made.
     */
    private static String getFilePath() {
        File dir = new File(t.v);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date());
        return new File(dir, "record_" + time + t.t.extension).getAbsolutePath();
    }
}
