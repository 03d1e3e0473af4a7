// Stands in for YC video player (org.yczbj.ycvideoplayerlib.controller.AbsVideoPlayerController).
package org.calravio.ycvideoplayerlib.controller;

import android.content.Context;
import android.widget.FrameLayout;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The view laid over a VideoPlayer. The player tells it a (play state), b (play mode), s (buffered
 * percent) and reset; while the progress timer runs (y starts it, w stops it) u is called on the
 * main thread every second. r/t, i/h and q/c show and hide the position, volume and brightness a
 * gesture changes; d hides the bars.
 */
public abstract class AbsVideoPlayerController extends FrameLayout {
    public VideoPlayer v;
    private Timer progressTimer;

    public AbsVideoPlayerController(Context context) {
        super(context);
    }

    public abstract void setImage(int resId);

    public abstract void setTitle(String title);

    public abstract void setLength(long length);

    public abstract void setLength(String length);

    public abstract void setTopPadding(float top);

    public abstract void setTopVisibility(boolean isVisibility);

    public abstract void setTopHorizontalVisibility(boolean isVisibility);

    public abstract void setLoadingType(int type);

    public abstract void setHideTime(long time);

    public abstract boolean getLock();

    public abstract void a(int playState);

    public abstract void b(int playMode);

    public abstract void s(int bufferPercentage);

    public abstract void reset();

    public abstract void destroy();

    public abstract void u();

    public abstract void r(long duration, int newPositionProgress);

    public abstract void t();

    public abstract void i(int newVolumeProgress);

    public abstract void h();

    public abstract void q(int newBrightnessProgress);

    public abstract void c();

    public abstract void d();

    /** Starts the progress timer. */
    public void y() {
        w();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AbsVideoPlayerController.this.post(new Runnable() {
                    @Override
                    public void run() {
                        u();
                    }
                });
            }
        }, 0, 1000);
    }

    /** Stops the progress timer. */
    public void w() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Stops the network-speed updates shown while a stream buffers; files played through
     * MediaPlayer have none.
     */
    public void v() {
    }
}
