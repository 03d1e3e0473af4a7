/*
 * Holds the editable state of one audio clip. That state covers the source path and stream format,
 * and the trimmed span from startTime to endTime. It also covers where the clip sits in a track
 * (startTimeInTrack, row, column) and its effects: volume, speed, reverse, fades, filters, pitch
 * and equalizer bands. Each fillInfo overload seeds an item from a scanned file, a probed audio
 * stream or a video's first audio stream, resetting volume and speed to 1. copy duplicates another
 * item's state, and the timing getters derive the on-track length from the trim span and speed.
 * AudioPlayer hands instances to its native add and update calls.
 */
package com.android.ralletia.musicedit;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import equalizer.EqualizerDefaults;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.VideoInfo;

import app.audioutil.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.audio.edit.ExtendedMediaItem;

@Keep
public class AudioItem {
    private String path;
    /**
     * Row and column start at -1; each fillInfo overload that gets usable input sets both to 0.
     */
    private int mRow = -1;
    private int mColumn = -1;
    private float volume = 1;
    private float speed = 1;
    private boolean reverse;
   private long totalDuration;
   /**
    * Trim span within the source; duration() and getCutDuration() subtract startTime from endTime,
    * so a negative length results if endTime is below startTime.
    */
   private long startTime = 0;
   private long endTime = 0;
    /**
     * Offset of the clip within its track; getEndTimeInTrack adds the speed-adjusted length to it.
     */
    private long startTimeInTrack = 0;
    private long fadeInDuration = 0;
    private long fadeInStartOffsetUs = 0;
    private long fadeOutDuration = 0;
    private long fadeOutEndOffsetUs = 0;
    private int sampleFormat;
    private int sampleRate;
    private int bitRate;
    private int channels;
    /**
     * Transient, like map below, so serializers that honor the keyword skip it; copy does not
     * carry it over either.
     */
    private transient Uri albumUri;

    private int lowPass;
    private int highPass;
    private int streamIndex;
    private int voiceEffectId;
    private float pitch;
    private int codecId;
    /**
     * Free-form per-item attributes, reached through getValue and putValue and not copied by copy.
     */
    private final transient Map<String, Object> map = new HashMap<>();
    /**
     * Each item owns its band array; copy and setEq write into these band objects instead of
     * replacing the array, so a reference obtained from getEq stays live.
     */
    private final EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();

    /**
     * Repeats the field defaults and sets sentinels: sampleFormat and streamIndex start at -1,
     * pitch at 1, the other format fields at 0.
     */
    public AudioItem() {
        volume = 1.0f;
        speed = 1.0f;
        reverse = false;
        sampleFormat = -1;
        sampleRate = 0;
        bitRate = 0;
        channels = 0;
        lowPass = 0;
        highPass = 0;
        streamIndex = -1;
        voiceEffectId = 0;
        pitch = 1.0f;
        codecId = 0;
    }

    /**
     * Copies every field except albumUri and the attribute map. Band levels are copied one by one
     * into this item's own bands, indexed by other's band count, so this item needs at least that
     * many bands.
     */
    public void copy(AudioItem other) {
        startTime = other.startTime;
        endTime = other.endTime;
        startTimeInTrack = other.startTimeInTrack;
        fadeInDuration = other.fadeInDuration;
        fadeInStartOffsetUs = other.fadeInStartOffsetUs;
        fadeOutDuration = other.fadeOutDuration;
        fadeOutEndOffsetUs = other.fadeOutEndOffsetUs;
        volume = other.volume;
        speed = other.speed;
        reverse = other.reverse;
        path = other.path;
        totalDuration = other.totalDuration;
        sampleFormat = other.sampleFormat;
        sampleRate = other.sampleRate;
        bitRate = other.bitRate;
        channels = other.channels;
        this.mRow = other.mRow;
        this.mColumn = other.mColumn;
        this.lowPass = other.lowPass;
        this.highPass = other.highPass;
        this.streamIndex = other.streamIndex;
        this.voiceEffectId = other.voiceEffectId;
        this.pitch = other.pitch;
        this.codecId = other.codecId;
        for (int i = 0; i < other.bandLevels.length; i++) {
            this.bandLevels[i].copyFrom(other.bandLevels[i]);
        }
    }

    /**
     * Selects the whole file: a duration of 5000 gives the span 0 to 5000. Null input leaves the
     * item untouched, and reverse, fades, filters, pitch, eq and startTimeInTrack keep their
     * values.
     */
    public void fillInfo(LocalAudioFile localAudioFile) {
        if(localAudioFile==null){
            return;
        }
        setVolume(1.0f);
        setSpeed(1.0f);
        setRow(0);
        setColumn(0);
        setPath(localAudioFile.path);
        setTotalDuration(localAudioFile.duration);
        setStartTime(0);
        setEndTime(localAudioFile.duration);
        setAlbumUri(localAudioFile.uri);
        setSampleFormat(localAudioFile.sampleFormat);
        setSampleRate(localAudioFile.sampleRate);
        setChannels(localAudioFile.channels);
        setBitRate(localAudioFile.bitrate);
        setCodecId(localAudioFile.format);
    }

    /**
     * Copies each supplied band into the matching existing band; null is ignored, and the input
     * must not hold more bands than this item.
     */
    public void setEq(EqBandLevel[] in) {
        if (in == null) {
            return;
        }
        for (int i = 0; i < in.length; i++) {
            this.bandLevels[i].copyFrom(in[i]);
        }
    }

    /**
     * Same reset as the LocalAudioFile overload but from probed stream info, which supplies no
     * path or uri, so path and albumUri keep their current values.
     */
    public void fillInfo(AudioInfo audioInfo) {
        if(audioInfo==null){
            return;
        }
        setVolume(1.0f);
        setSpeed(1.0f);
        setRow(0);
        setColumn(0);
        setTotalDuration(audioInfo.getDuration());
        setStartTime(0);
        setEndTime(audioInfo.getDuration());
        setSampleFormat(audioInfo.getSampleFormat());
        setSampleRate(audioInfo.getSampleRate());
        setChannels(audioInfo.getChannels());
        setBitRate((int)audioInfo.getBitRate());
        setCodecId(audioInfo.getCodecId());
    }

    /**
     * 视频导入
     */
    public void fillInfo(ExtendedMediaItem extendedMediaItem, VideoInfo info) {
        // Does nothing when the media item is null or the video has no audio. Otherwise start and
        // end come from the first audio stream's own times, not from 0 and its duration.
        if (extendedMediaItem == null) {
            return;
        }
        if (info.hasAudio()) {
            setSampleRate(info.getFirstAudioInfo().getSampleRate());
            setChannels(info.getFirstAudioInfo().getChannels());
            setBitRate((int)info.getFirstAudioInfo().getBitRate());
            setSampleFormat(info.getFirstAudioInfo().getSampleFormat());
            setVolume(1.0f);
            setSpeed(1.0f);
            setRow(0);
            setColumn(0);
            setPath(extendedMediaItem.path);
            setStartTime(info.getFirstAudioInfo().getStartTime());
            setEndTime(info.getFirstAudioInfo().getEndTime());
            setTotalDuration(info.getFirstAudioInfo().getDuration());
            setCodecId(info.getFirstAudioInfo().getCodecId());
        }
    }

    public long duration() {
        return endTime - startTime;
    }

    /**
     * Divides the span by speed in float arithmetic and truncates toward zero: start 1000, end
     * 5000 and speed 2.0 give 2000, while speed 0.75 gives 5333.
     */
    public long getCutDuration() {
        return (long) ((endTime - startTime) / speed);
    }

    public Uri getAlbumUri() {
        return albumUri;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getCodecId() {
        return codecId;
    }

    public int getColumn() {
        return mColumn;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * With startTimeInTrack 3000 and the 2000 cut length above, this returns 5000.
     */
    public long getEndTimeInTrack() {
        return startTimeInTrack + getCutDuration();
    }

    /**
     * Returns the internal array itself, so changes made through it alter this item.
     */
    public EqBandLevel[] getEq() {
        return bandLevels;
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public long getFadeInStartOffsetUs() {
        return fadeInStartOffsetUs;
    }

    public long getFadeOutDuration() {
        return fadeOutDuration;
    }

    public long getFadeOutEndOffsetUs() {
        return fadeOutEndOffsetUs;
    }

    public int getHighPass() {
        return highPass;
    }

    public int getLowPass() {
        return lowPass;
    }

    public String getPath() {
        return path;
    }

    public float getPitch() {
        return pitch;
    }

    public int getRow() {
        return mRow;
    }

    public int getSampleFormat() {
        return sampleFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public float getSpeed() {
        return speed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStartTimeInTrack() {
        return startTimeInTrack;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    /**
     * Strips the extension from the file name of path; path must be set, because new File(null)
     * throws NullPointerException.
     */
    public String getTitle(){
        return FileUtils.getFileNameWithoutExtension(new File(path));
    }
    public long getTotalDuration() {
        return totalDuration;
    }

    public Object getValue(String key) {
        return this.map.get(key);
    }

    public int getVoiceEffectId() {
        return voiceEffectId;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isReverse() {
        return reverse;
    }

    /**
     * Valid only when path is non-null and non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(path);
    }

    /**
     * True only when codecId equals 65536, the same value AudioSaveParam uses as its default
     * encodeFormat.
     */
    public boolean isWavCodec() {
        return codecId == 65536;
    }

    /**
     * Stores any object under key, replacing an earlier value; the value lives only in this
     * instance's memory.
     */
    public void putValue(String key, Object obj) {
        this.map.put(key, obj);
    }

    public void setAlbumUri(Uri albumUri) {
        this.albumUri = albumUri;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setColumn(int column) {
        mColumn = column;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFadeInDuration(long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
    }

    public void setFadeInStartOffsetUs(long fadeInStartOffsetUs) {
        this.fadeInStartOffsetUs = fadeInStartOffsetUs;
    }

    public void setFadeOutDuration(long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
    }

    public void setFadeOutEndOffsetUs(long fadeOutEndOffsetUs) {
        this.fadeOutEndOffsetUs = fadeOutEndOffsetUs;
    }

    public void setHighPass(int highPass) {
        this.highPass = highPass;
    }

    public void setLowPass(int lowPass) {
        this.lowPass = lowPass;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setRow(int row) {
        mRow = row;
    }

    public void setSampleFormat(int sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeInTrack(long startTimeInTrack) {
        this.startTimeInTrack = startTimeInTrack;
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setVoiceEffectId(int voiceEffectId) {
        this.voiceEffectId = voiceEffectId;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

}
