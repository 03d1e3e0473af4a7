package app.transcode;

import android.content.Context;
import android.net.Uri;

import app.audio.edit.MediaItemBase;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Decodes one file to a playable MP3 (WAV for a .wav output) with the engine in save mode. It
 * blocks its thread until the engine reports the result, so it runs off the main thread. Setting
 * cancelled stops it; the listener then gets onCancel.
 */
public class AudioTranscoder {
    public MediaItemBase item;
    public MediaScanListener listener;
    public Throwable error;
    public volatile boolean cancelled;

    public File transcode(Context context, Uri uri, File output, MediaScanListener listener) {
        String input = FileUtils.copyUriToCache(context, uri);
        if (input == null) {
            error = new Exception("cannot read " + uri);
            notifyFailure();
            return null;
        }
        return transcodeFile(new File(input), output, listener);
    }

    public File transcodeFile(File input, final File output, final MediaScanListener listener) {
        this.listener = listener;
        AudioInfo info = AudioInfo.createAudioInfo(AudioUtil.getMediaInfo(input.getAbsolutePath(), AudioUtil.ONLY_AUDIO));
        if (!info.isValid()) {
            error = new Exception("cannot decode " + input.getName());
            notifyFailure();
            return null;
        }
        AudioSaveParam param = new AudioSaveParam();
        param.outputPath = output.getAbsolutePath();
        param.encodeFormat = output.getName().toLowerCase().endsWith(".wav") ? 65536 : 86017;
        param.format = 1;
        param.freq = info.getSampleRate();
        param.channels = Math.max(1, Math.min(2, info.getChannels()));
        param.bitRate = AudioSaveUtil.defaultBitRate;
        AudioItem audioItem = new AudioItem();
        audioItem.fillInfo(info);
        audioItem.setPath(input.getAbsolutePath());

        final CountDownLatch done = new CountDownLatch(1);
        final int[] result = new int[1];
        final long duration = info.getDuration();
        AudioPlayer player = new AudioPlayer();
        AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {
            @Override
            public void onProgress(long progress) {
                if (listener != null && duration > 0) {
                    listener.onProgress(item, output, (int) Math.min(100, progress * 100 / duration));
                }
            }

            @Override
            public void onStateChanged(int state) {
                if (state == 7 || state == 5) {
                    result[0] = state;
                    done.countDown();
                }
            }
        };
        if (player.setup(true, param) != 0) {
            player.release();
            error = new Exception("engine refused " + output.getName());
            notifyFailure();
            return null;
        }
        player.addListener(playerListener);
        player.addAudioItem(0, input.getAbsolutePath(), audioItem);
        player.setTotalDuration(duration);
        player.seek(-1, 0L, true);
        player.play();
        try {
            while (!done.await(50, TimeUnit.MILLISECONDS)) {
                if (cancelled) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            cancelled = true;
        }
        player.removeListener(playerListener);
        if (cancelled) {
            player.pause();
            player.release();
            FileUtils.deleteFile(output);
            if (listener != null) {
                listener.onCancel(item);
            }
            return null;
        }
        player.release();
        if (result[0] != 7) {
            error = new Exception("cannot decode " + input.getName());
            notifyFailure();
            return null;
        }
        if (listener != null) {
            listener.onSuccess(item, output);
        }
        return output;
    }

    public void notifyFailure() {
        if (error == null) {
            error = new Exception("no input");
        }
        if (listener != null) {
            listener.onFailure(item, error);
        }
    }
}
