/*
 * Abstract FrameLayout base for player controller screens. Each subclass supplies the playback,
 * visibility, state, progress and buffering operations that the player calls on it.
 */
package org.calravio.ycvideoplayerlib.inter.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 视频控制界面的抽象接口,不同样式的播放器控制界面需要实现
 */
public abstract class VideoControllerView extends FrameLayout {

    public VideoControllerView(Context context) {
        super(context);
    }

    public abstract void startPlayback();

    public abstract void pausePlayback();

    public abstract void hideController();

    public abstract void setPlayState(int playState);

    public abstract void setPlayerState(int playerState);

    /**
     * The duration is paired with a percentage, so progress is given relative to the whole.
     */
    public abstract void updateProgress(long duration, int percent);

    public abstract void setBufferPercentage(int bufferPercentage);

    public abstract void showController();

    public abstract void resetController();

}
