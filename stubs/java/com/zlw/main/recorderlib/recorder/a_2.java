// Stands in for zlw RecorderLib's RecordConfig (com.zlw.main.recorderlib.recorder.RecordConfig).
package com.zlw.main.recorderlib.recorder;

import android.os.Environment;

/**
 * Recording settings: t is the output format, v the directory (ending with a separator) the
 * recordings go to.
 */
public class a_2 {

    public enum a_3 {
        MP3(".mp3");

        public final String extension;

        a_3(String extension) {
            this.extension = extension;
        }
    }

    public a_3 t = a_3.MP3;
    public String v = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Record/";
}
