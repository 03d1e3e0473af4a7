package engine;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.AudioUtil: the media-info JSON that
 * AudioInfo and VideoInfo parse, from a probe of the file, and waveform bytes from its samples.
 */
@Implements(className = "com.android.ralletia.musicedit.AudioUtil", isInAndroidSdk = false)
public class ShadowAudioUtil {

    @Implementation
    protected static String native_getMediaInfo(String path, int type) {
        JsonObject json = new JsonObject();
        Codec.Info info;
        try {
            info = Codec.probe(path);
        } catch (IOException | RuntimeException e) {
            json.addProperty("error", String.valueOf(e.getMessage()));
            return json.toString();
        }
        JsonArray audioInfos = new JsonArray();
        if (type != 1) {
            JsonObject audio = new JsonObject();
            audio.addProperty("filePath", path);
            audio.addProperty("bitRate", info.bitRate);
            audio.addProperty("channels", info.channels);
            audio.addProperty("channel_layout", info.channels == 1 ? 4 : 3);
            audio.addProperty("sampleRate", info.rate);
            audio.addProperty("sampleFormat", info.sampleFormat);
            audio.addProperty("sampleDepth", info.sampleDepth);
            audio.addProperty("codecId", info.codecId);
            audio.addProperty("codecName", info.codecName);
            audio.addProperty("isExpired", false);
            audio.addProperty("metaData", "");
            audio.addProperty("errorMsg", "");
            audio.addProperty("streamIndex", 0);
            audio.addProperty("dStartTime", 0.0);
            audio.addProperty("dEndTime", info.frames / (double) info.rate);
            audioInfos.add(audio);
        }
        json.addProperty("error", "");
        json.addProperty("audioTackCount", audioInfos.size());
        json.add("audioInfos", audioInfos);
        return json.toString();
    }

    @Implementation
    protected static byte[] native_getAudioWaveform(String path, long startMillis, long endMillis, int width) {
        Codec.Pcm pcm;
        try {
            pcm = Codec.decode(path);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        long total = pcm.durationUs();
        long start = endMillis > startMillis ? Math.max(0, Math.min(startMillis, total)) : 0;
        long end = endMillis > startMillis ? Math.min(endMillis, total) : total;
        int points = Math.max(1, (int) Math.ceil((end - start) * Math.max(1, width) / 1e6));
        int from = (int) (start * pcm.rate / 1000000L);
        int to = (int) (end * pcm.rate / 1000000L);
        byte[] wave = new byte[points];
        for (int p = 0; p < points; p++) {
            int a = from + (int) ((long) (to - from) * p / points);
            int b = Math.max(a + 1, from + (int) ((long) (to - from) * (p + 1) / points));
            float peak = 0;
            for (float[] ch : pcm.data) {
                for (int i = a; i < Math.min(b, ch.length); i++) {
                    peak = Math.max(peak, Math.abs(ch[i]));
                }
            }
            wave[p] = (byte) (128 + Math.min(127, (int) (peak * 32768) >> 8));
        }
        return wave;
    }
}
