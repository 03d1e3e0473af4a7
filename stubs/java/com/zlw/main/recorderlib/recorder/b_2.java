// Stands in for zlw RecorderLib's RecordHelper (com.zlw.main.recorderlib.recorder.RecordHelper).
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateObserver;

import java.io.File;

import audio.recorder.Mp3EncodeThread;

/**
 * Records 44.1 kHz stereo PCM from the microphone on its own thread and queues it to an
 * Mp3EncodeThread writing h. a_5 is the state: 1 idle, 2 recording, 3 paused, 4 stopping.
 * b hears every state change, d the finished file; c and e are kept for the screen.
 */
public class b_2 {
    public static final int IDLE = 1;
    public static final int RECORDING = 2;
    public static final int PAUSE = 3;
    public static final int STOP = 4;
    public static final int FINISH = 5;

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_STEREO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static volatile b_2 instance;

    public volatile int a_5 = IDLE;
    public RecordStateObserver b;
    public Object c;
    public RecordResultListener d;
    public Object e;
    public final Handler g = new Handler(Looper.getMainLooper());
    public File h;
    public Mp3EncodeThread k;

    public static b_2 a() {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2();
                }
            }
        }
        return instance;
    }

    /**
     * Told by the encoder thread once the file is complete.
     */
    public static final class b implements Mp3EncodeThread.RecordListener {
        public final b_2 this$0;

        public b(b_2 helper) {
            this.this$0 = helper;
        }
    }

    public void start(String filePath, a_2 config) {
        if (a_5 != IDLE && a_5 != STOP) {
            return;
        }
        h = new File(filePath);
        new AudioRecordThread().start();
    }

    public void stop() {
        if (a_5 == IDLE) {
            return;
        }
        if (a_5 == PAUSE) {
            a_5 = IDLE;
            notifyState();
            stopMp3Encoded();
        } else {
            a_5 = STOP;
            notifyState();
        }
    }

    public void pause() {
        if (a_5 != RECORDING) {
            return;
        }
        a_5 = PAUSE;
        notifyState();
    }

    public void resume() {
        if (a_5 != PAUSE) {
            return;
        }
        new AudioRecordThread().start();
    }

    private void notifyState() {
        final int state = a_5;
        g.post(new Runnable() {
            @Override
            public void run() {
                if (b != null) {
                    b.onStateChanged(state);
                }
            }
        });
    }

    private void stopMp3Encoded() {
        Mp3EncodeThread thread = k;
        if (thread != null) {
            thread.listener = new b(this);
            thread.flushRequested = true;
            synchronized (thread) {
                thread.notify();
            }
        }
    }

    private final class AudioRecordThread extends Thread {
        @Override
        public void run() {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING) / 4 * 4;
            AudioRecord audioRecord = null;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
                if (k == null) {
                    k = new Mp3EncodeThread(h, bufferSize);
                    k.setDaemon(true);
                    k.start();
                }
                a_5 = RECORDING;
                notifyState();
                audioRecord.startRecording();
                short[] buffer = new short[bufferSize];
                while (a_5 == RECORDING) {
                    int end = audioRecord.read(buffer, 0, buffer.length);
                    Mp3EncodeThread thread = k;
                    if (end > 0 && thread != null) {
                        thread.pendingChunks.add(new Mp3EncodeThread.PcmChunk(buffer, end));
                        synchronized (thread) {
                            thread.notify();
                        }
                    }
                }
                audioRecord.stop();
            } catch (RuntimeException e) {
                a_5 = STOP;
            } finally {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
            if (a_5 != PAUSE) {
                a_5 = IDLE;
                notifyState();
                stopMp3Encoded();
            }
        }
    }
}
