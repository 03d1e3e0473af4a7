// Stands in for YC video player's access to the MediaPlayer behind a VideoPlayer.
package org.calravio.ycvideoplayerlib.player;

import android.media.MediaPlayer;

/**
 * Gives the MediaPlayer a VideoPlayer plays through, to pick its tracks; prepare() fetches the
 * current one, as the player makes a new MediaPlayer each time it opens the file.
 */
public final class TrackSelectorWrapper {
    private final VideoPlayer player;
    public MediaPlayer selector;

    public TrackSelectorWrapper(VideoPlayer player) {
        this.player = player;
    }

    public void prepare() {
        selector = player.mediaPlayer;
    }
}
