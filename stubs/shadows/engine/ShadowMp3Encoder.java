package engine;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import javax.sound.sampled.AudioFormat;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.Mp3Encoder: the PCM goes to jump3r
 * (a Java port of LAME), so the bytes handed back are real MP3. The output keeps the input rate.
 */
@Implements(className = "com.android.ralletia.musicedit.Mp3Encoder", isInAndroidSdk = false)
public class ShadowMp3Encoder {
    private LameEncoder encoder;
    private int channels;

    @Implementation
    protected void init(int inSampleRate, int inChannelNum, int outSampleRate, int outBitrate, int quality) {
        channels = inChannelNum == 1 ? 1 : 2;
        encoder = new LameEncoder(new AudioFormat(inSampleRate, 16, channels, true, false),
                outBitrate > 0 ? outBitrate : LameEncoder.BITRATE_AUTO,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                Math.max(0, Math.min(9, quality)), false);
    }

    @Implementation
    protected int encodeBuffer(short[] pcmBufferLeft, short[] pcmBufferRight, byte[] mp3Buffer) {
        if (encoder == null || pcmBufferLeft == null) {
            return -1;
        }
        int frames = pcmBufferLeft.length;
        byte[] pcm = new byte[frames * channels * 2];
        int o = 0;
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 || pcmBufferRight == null ? pcmBufferLeft[i] : pcmBufferRight[i];
                pcm[o++] = (byte) s;
                pcm[o++] = (byte) (s >> 8);
            }
        }
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int written = 0;
        int step = encoder.getPCMBufferSize();
        for (int from = 0; from < pcm.length; from += step) {
            int n = encoder.encodeBuffer(pcm, from, Math.min(step, pcm.length - from), out);
            if (written + n > mp3Buffer.length) {
                return -1;
            }
            System.arraycopy(out, 0, mp3Buffer, written, n);
            written += n;
        }
        return written;
    }

    @Implementation
    protected int flush(byte[] mp3Buffer) {
        if (encoder == null) {
            return -1;
        }
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int n = encoder.encodeFinish(out);
        if (n > mp3Buffer.length) {
            return -1;
        }
        System.arraycopy(out, 0, mp3Buffer, 0, n);
        return n;
    }

    @Implementation
    protected void destroy() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
