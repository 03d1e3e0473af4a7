package thumbs;

import android.graphics.Bitmap;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.VideoThumbUtil;
import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;

import java.util.Map;
import java.util.TreeMap;

/**
 * Grabs count square frames of the bar's video, one per thumbHeight of draw width at the time that
 * spot stands for, and swaps them into the bar's cache. A zoom change or release stops it.
 */
public final class ThumbnailTask implements Runnable {
    public final VideoRangeSelectionBar bar;
    public final int count;
    public final float zoomScale;

    public ThumbnailTask(VideoRangeSelectionBar bar, int count, float zoomScale) {
        this.bar = bar;
        this.count = count;
        this.zoomScale = zoomScale;
    }

    @Override
    public void run() {
        AudioItem clip = bar.audioClip;
        int size = bar.thumbHeight;
        if (clip == null || size <= 0 || bar.released) {
            return;
        }
        synchronized (bar) {
            if (bar.thumbUtil == null) {
                VideoThumbUtil util = new VideoThumbUtil();
                if (!util.init(clip.getPath(), bar.frameWidth, bar.frameHeight)) {
                    return;
                }
                bar.thumbUtil = util;
            }
        }
        long duration = clip.getTotalDuration();
        float drawWidth = Math.max(1, bar.getDrawWidth());
        Map<Integer, Bitmap> thumbs = new TreeMap<>();
        for (int i = 0; i < count; i++) {
            if (bar.released || zoomScale != bar.zoomScale) {
                return;
            }
            long timeUs = (long) (duration * Math.min(1f, i * size / drawWidth));
            Bitmap frame = bar.thumbUtil.getBitmap(timeUs);
            if (frame != null) {
                thumbs.put(i, Bitmap.createScaledBitmap(frame, size, size, true));
            }
        }
        synchronized (bar.thumbCache) {
            bar.thumbCache.clear();
            bar.thumbCache.putAll(thumbs);
        }
        bar.postInvalidate();
    }
}
