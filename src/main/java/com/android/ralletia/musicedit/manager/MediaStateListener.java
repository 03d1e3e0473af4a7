package com.android.ralletia.musicedit.manager;

import app.audio.edit.AudioSelection;

/**
 * Callbacks for a song being added, removed, updated or played. Each one receives the affected
 * AudioSelection.
 */
public interface MediaStateListener {
    /**
     * 歌曲新增
     *
     * @param audioSelection 歌曲信息
     */
    void onSongAdded(AudioSelection audioSelection);

    /**
     * 歌曲删除
     *
     * @param audioSelection 歌曲信息
     */
    void onSongRemoved(AudioSelection audioSelection);

    /**
     * 歌曲播放器相关信息更新
     *
     * @param audioSelection 歌曲信息
     */
    void onSongUpdated(AudioSelection audioSelection);

    /**
     * 播放器播放歌曲
     */
    void onSongPlayed(AudioSelection audioSelection);
}
