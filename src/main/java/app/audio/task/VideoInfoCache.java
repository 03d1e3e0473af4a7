package app.audio.task;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.ReportedException;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Probes a video's info, keeping valid results by path. A found info gives the item its duration
 * in microseconds, width and height, as the video scanner fills them.
 */
public final class VideoInfoCache extends BaseTask {
    public static final Map<String, VideoInfo> cache = Collections.synchronizedMap(new HashMap<String, VideoInfo>());

    public VideoInfoCache(Context context, MediaItemBase item, View view) {
        super(context, item, view);
    }

    public static VideoInfo fillFromCache(ExtendedMediaItem file) {
        VideoInfo info = cache.get(file.path);
        if (info != null && info.isValid()) {
            file.duration = info.getDuration();
            file.width = info.getWidth();
            file.height = info.getHeight();
        }
        return info;
    }

    /**
     * The cached info, or a probe on the caller's thread.
     */
    public static VideoInfo getVideoInfo(MediaItemBase item) {
        VideoInfo info = cache.get(item.path);
        return info != null ? info : new VideoInfoCache(null, item, null).loadVideoInfo();
    }

    public final VideoInfo loadVideoInfo() {
        if (item instanceof ExtendedMediaItem) {
            VideoInfo cached = fillFromCache((ExtendedMediaItem) item);
            if (cached != null) {
                return cached;
            }
        }
        if (isTaskExpired()) {
            Log.e("VideoCodecTask", "isTaskExpired " + item.path);
            return null;
        }
        String mediaInfo = AudioUtil.getMediaInfo(item.path, 2);
        VideoInfo info = VideoInfo.parseVideoInfo(mediaInfo);
        if (info.isValid()) {
            cache.put(item.path, info);
            if (item instanceof ExtendedMediaItem) {
                fillFromCache((ExtendedMediaItem) item);
            }
        } else {
            String msg = "name: " + item.path + ", videoInfoStr = " + mediaInfo + ", errorMsg = " + info.getErrorMsg();
            Log.e("VideoCodecTask", "getVideoInfo fail " + msg);
            StatisticsUtil.getInstance().reportException(new ReportedException(msg));
        }
        return info;
    }

    @Override
    public final boolean isTaskExpired() {
        if (view == null) {
            return false;
        }
        Object obj = view.getTag(R.id.audio_info_task_id);
        return obj != this;
    }
}
