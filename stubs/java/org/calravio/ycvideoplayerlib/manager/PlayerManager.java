// Stands in for YC video player (VideoPlayerManager).
package org.calravio.ycvideoplayerlib.manager;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

/**
 * Keeps the one player that is playing; starting another releases it.
 */
public final class PlayerManager {
    private static PlayerManager instance;
    public VideoPlayer currentPlayer;

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void setCurrentPlayer(VideoPlayer player) {
        if (currentPlayer != player) {
            releasePlayer();
            currentPlayer = player;
        }
    }

    public void releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer.k();
            currentPlayer = null;
        }
    }
}
