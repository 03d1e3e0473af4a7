/*
 * Reads codec details for a single audio file, first from a shared synchronized map keyed by path,
 * otherwise by parsing the media info string from AudioUtil. In both cases a valid result is
 * copied onto the file's own fields. Only valid results are put in the map, so a failed read is
 * retried on the next request. Expiry is tied to the view's audio info tag, which MediaTaskLoader
 * sets before queuing a task, so a task built without a view never expires.
 */
package app.audio.task;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.ReportedException;
import app.audio.edit.MediaItemBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads codec details for one LocalAudioFile and shares them through a process-wide cache keyed by
 * the file's path.
 */
public final class AudioInfoTask extends BaseTask {
    /**
     * loadAudioInfo puts only valid results here, keyed by the file path.
     */
    public static final Map<String, AudioInfo> infoCache;

    static {
        infoCache = Collections.synchronizedMap(new HashMap<String, AudioInfo>());
    }

    public AudioInfoTask(Context context, MediaItemBase item, View view) {
        super(context, item, view);
    }

    /**
     * Returns the cached info for the file's path, or null on a miss. On a hit with a valid info
     * it also copies codec, duration, sample format, sample rate, bitrate and channels onto the
     * file, and an invalid cached info is returned as is.
     */
    public static AudioInfo fillFromCache(LocalAudioFile file) {
        if (infoCache.containsKey(file.path)) {
            AudioInfo info = infoCache.get(file.path);
            if (info != null && info.isValid()) {
                file.format = info.getCodecId();
                file.duration = info.getDuration();
                file.sampleFormat = info.getSampleFormat();
                file.sampleRate = info.getSampleRate();
                file.bitrate = (int) info.getBitRate();
                file.channels = info.getChannels();
            }
            return info;
        }
        return null;
    }

    public final AudioInfo loadAudioInfo() {
        LocalAudioFile fileItem = (LocalAudioFile) item;
        AudioInfo info = fillFromCache(fileItem);
        if (info != null) {
            return info;
        }
        // This check runs after the cache lookup, so a cached result is still returned for a
        // superseded request. A superseded request returns null here, because info is null at this
        // point, and the expiry is also reported.
        if (isTaskExpired()) {
            Log.e("AudioCodecTask", "isTaskExpired " + fileItem.path);
            StatisticsUtil.getInstance().reportException(new Throwable("audio info expired " + fileItem.path));
            return info;
        }
        // The probe runs only when duration, format or sample format is still zero; when all three
        // are already set, no probe runs and null is returned.
        if (fileItem.duration == 0L || fileItem.format == 0 || fileItem.sampleFormat == 0) {
            String audioInfoStr = AudioUtil.getMediaInfo(fileItem.path, 0);
            info = AudioInfo.createAudioInfo(audioInfoStr);
            if (info.isValid()) {
                fileItem.format = info.getCodecId();
                fileItem.duration = info.getDuration();
                fileItem.sampleFormat = info.getSampleFormat();
                fileItem.sampleRate = info.getSampleRate();
                fileItem.bitrate = (int)info.getBitRate();
                fileItem.channels = info.getChannels();
                // item and fileItem are the same object, so the next fillFromCache for this path
                // finds the entry.
                infoCache.put(item.path, info);
            } else {
                // A failure is logged and reported together with the raw info string, but nothing
                // is cached, so the next request probes again.
                String msg = "name: " + fileItem.path + ", audioInfoStr = " + audioInfoStr + ", errorMsg = " + info.getErrorMsg();
                Log.e("AudioCodecTask", "getAudioInfo fail " + msg);
                StatisticsUtil.getInstance().reportException(new ReportedException(msg));
            }
        }
        return info;
    }

    /**
     * Without a view, as in MediaTaskLoader.getAudioInfo, the task never expires.
     */
    @Override
    public final boolean isTaskExpired() {
        if (view == null) {
            return false;
        }
        Object obj = view.getTag(R.id.audio_info_task_id);
        // The view's tag holds the newest info task, and a different one, or none after a cache
        // hit, means this request was superseded. Its own tag id keeps thumbnail tasks from
        // expiring it.
        return obj != this;
    }
}
