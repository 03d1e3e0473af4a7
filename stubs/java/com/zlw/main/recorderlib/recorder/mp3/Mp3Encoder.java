// Stands in for zlw RecorderLib's LAME binding (com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder),
// encoding with the jump3r LAME port.
package com.zlw.main.recorderlib.recorder.mp3;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * One MP3 encoder for the process: init, then encode 16-bit PCM per channel, flush the last frames
 * and close. The output sample rate follows the input rate.
 */
public final class Mp3Encoder {
    private static LameEncoder encoder;
    private static int channels;

    private Mp3Encoder() {
    }

    public static synchronized void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        AudioFormat format = new AudioFormat(inSampleRate, 16, inChannel, true, false);
        int mode = inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
        encoder = new LameEncoder(format, outBitrate, mode, quality, false);
        channels = inChannel;
    }

    /**
     * Returns the number of MP3 bytes written to mp3buf, or -1 when it fails (no encoder, or
     * mp3buf too small).
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        byte[] pcm = new byte[samples * channels * 2];
        int pos = 0;
        for (int i = 0; i < samples; i++) {
            pos = putSample(pcm, pos, bufferLeft[i]);
            if (channels > 1) {
                pos = putSample(pcm, pos, bufferRight[i]);
            }
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int putSample(byte[] pcm, int pos, short sample) {
        pcm[pos] = (byte) sample;
        pcm[pos + 1] = (byte) (sample >> 8);
        return pos + 2;
    }

    public static synchronized int flush(byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        return encoder.encodeFinish(mp3buf);
    }

    public static synchronized void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
