package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the native of com.android.ralletia.musicedit.transcode.AmrUtil. The stand-in has
 * no AMR decoder: input it can read (WAV, MP3) is written as MP3 at the given channels, rate and
 * bit rate (0); anything else fails (-1).
 */
@Implements(className = "com.android.ralletia.musicedit.transcode.AmrUtil", isInAndroidSdk = false)
public class ShadowAmrUtil {

    @Implementation
    protected static int amrToMp3(String inputAmrFile, String tempMp3File, String outputMp3File,
                                  int nChannels, int nSampleRate, int nBitRate) {
        try {
            Codec.Pcm pcm = Codec.decode(inputAmrFile);
            int channels = nChannels == 1 || nChannels == 2 ? nChannels : pcm.channels();
            int rate = nSampleRate > 0 ? nSampleRate : pcm.rate;
            Codec.writeMp3(Codec.convert(pcm, rate, channels), nBitRate, new File(outputMp3File));
            return 0;
        } catch (IOException | RuntimeException e) {
            new File(outputMp3File).delete();
            return -1;
        }
    }
}
