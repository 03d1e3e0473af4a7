/*
 * Encodes PCM audio into an MP3 file on its own thread. The constructor sizes the output buffer
 * and initializes Mp3Encoder. run opens the file, then takes queued PcmChunk objects one at a
 * time, splits interleaved stereo into left and right channels, encodes them and writes the bytes.
 * Producers append to pendingChunks and notify on this thread's monitor. Setting flushRequested
 * makes run call finish once the queue is empty; finish flushes the encoder, closes the file and
 * notifies the listener.
 */
package audio.recorder;

import com.zlw.main.recorderlib.recorder.RecordFinishedTask;
import com.zlw.main.recorderlib.recorder.RecordService;
import com.zlw.main.recorderlib.recorder.b_2;
import com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder;
import com.zlw.main.recorderlib.utils.LogConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class Mp3EncodeThread extends Thread {
    private static final int DEFAULT_LAME_MP3_QUALITY = 3;
    /**
     * Shared with producer threads; chunks are encoded in the order they were added.
     */
    public List<PcmChunk> pendingChunks = Collections.synchronizedList(new LinkedList<>());
    public RecordListener listener;
    public FileOutputStream outputStream;
    public byte[] encodeBuffer;
    public File outputFile;
    /**
     * Checked only when the queue is empty, so every chunk queued before the request is encoded
     * first.
     */
    public volatile boolean flushRequested = false;
    /**
     * Cleared by finish, which ends run's outer loop.
     */
    public volatile boolean running = true;

    public Mp3EncodeThread(File file, int bufferSize) {
        outputFile = file;
        // The buffer holds bufferSize times 2 times 1.25, plus 7200 bytes; for a bufferSize of
        // 1024 that is 2560 + 7200 = 9760 bytes.
        encodeBuffer = new byte[(int) (bufferSize * 2 * 1.25 + 7200.0)];
        Objects.requireNonNull(RecordService.t);
        boolean logEnabled = LogConfig.enabled;
        // The encoder is set up once, with fixed parameters and the quality constant, before run
        // starts.
        Mp3Encoder.init(44100, 2, 44100, 192, DEFAULT_LAME_MP3_QUALITY);
    }

    public final void finish() {
        // running goes false first, so run leaves its outer loop as soon as finish returns.
        running = false;
        // flush reports how many remaining encoded bytes are in encodeBuffer, and only a positive
        // count is written. Write and close errors are caught, so the listener is still notified.
        int flush = Mp3Encoder.flush(encodeBuffer);
        if (flush > 0) {
            try {
                outputStream.write(encodeBuffer, 0, flush);
            } catch (IOException e) {
                e.getMessage();
                boolean logEnabled = LogConfig.enabled;
            }
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.getMessage();
            boolean logEnabled = LogConfig.enabled;
        }
        outputFile.length();
        boolean logEnabled = LogConfig.enabled;
        RecordListener recordListener = listener;
        if (recordListener != null) {
            // The listener is cast to b_2.b, so it must be of that type.
            b_2.b finishListener = (b_2.b) recordListener;
            b_2 recordHelper = finishListener.this$0;
            recordHelper.h.getAbsolutePath();
            recordHelper.g.post(new RecordFinishedTask(recordHelper));
            finishListener.this$0.k = null;
        }
    }

    @Override
    public final void run() {
        try {
            // If the file cannot be opened, the thread ends without encoding and finish is never
            // called.
            outputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            e.getMessage();
            boolean logEnabled = LogConfig.enabled;
            return;
        }
        while (running) {
            while (true) {
                List<PcmChunk> chunks = pendingChunks;
                if (chunks != null && chunks.size() != 0) {
                    PcmChunk chunk = pendingChunks.remove(0);
                    boolean logEnabled = LogConfig.enabled;
                    // A null chunk is dropped, and the loop checks running again.
                    if (chunk == null) {
                        break;
                    }
                    short[] samples = chunk.samples;
                    int count = chunk.sampleCount;
                    if (count > 0) {
                        // Interleaved samples L0 R0 L1 R1 L2 R2 (count 6) give 3 frames. Even
                        // indexes go to the left channel, odd ones to the right, and frame
                        // advances after each right sample.
                        int frames = count / 2;
                        short[] left = new short[frames];
                        short[] right = new short[frames];
                        int frame = 0;
                        // split interleaved stereo samples into left and right channels
                        for (int index = 0; index < count; index++) {
                            if (index % 2 == 0) {
                                left[frame] = samples[index];
                            } else {
                                right[frame] = samples[index];
                                frame++;
                            }
                        }
                        Objects.requireNonNull(RecordService.t);
                        int encode = Mp3Encoder.encode(left, right, frames, encodeBuffer);
                        // A negative result drops this chunk. Otherwise exactly encode bytes of
                        // encodeBuffer are written.
                        if (encode < 0) {
                            boolean errorLogEnabled = LogConfig.enabled;
                            break;
                        }
                        try {
                            outputStream.write(encodeBuffer, 0, encode);
                        } catch (IOException unused) {
                            boolean errorLogEnabled = LogConfig.enabled;
                        }
                    }
                    // After each chunk, control returns through the outer loop, so running is
                    // checked between chunks.
                    break;
                }
                try {
                    if (flushRequested) {
                        finish();
                        break;
                    }
                    // After finish() the loop ends at once; otherwise the thread waits here
                    // until notified.
                    synchronized (this) {
                        if (pendingChunks.isEmpty() && !flushRequested) {
                            wait();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    boolean logEnabled = LogConfig.enabled;
                }
            }
        }
    }

    public static final class PcmChunk {
        public short[] samples;
        public int sampleCount;

        public PcmChunk(short[] samples, int sampleCount) {
            // Samples are cloned so the producer can reuse its buffer after queuing.
            this.samples = (short[]) samples.clone();
            this.sampleCount = sampleCount;
        }
    }

    public interface RecordListener {
    }

}
