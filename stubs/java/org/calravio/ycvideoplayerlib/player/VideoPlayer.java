// Stands in for YC video player (org.yczbj.ycvideoplayerlib.player.VideoPlayer), playing through
// android.media.MediaPlayer on a VideoSurfaceView.
package org.calravio.ycvideoplayerlib.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.calravio.ycvideoplayerlib.controller.AbsVideoPlayerController;
import org.calravio.ycvideoplayerlib.inter.listener.OnSurfaceListener;
import org.calravio.ycvideoplayerlib.manager.PlayerManager;
import org.calravio.ycvideoplayerlib.utils.VideoPlayerUtils;
import org.calravio.ycvideoplayerlib.view.VideoSurfaceView;

import java.io.IOException;

/**
 * Plays one video url. o sets it up, p starts (at E, or where it was left when D), j pauses, m
 * resumes or replays, n seeks (ms), k and l release. The controller hears every state change.
 */
public class VideoPlayer extends FrameLayout implements OnSurfaceListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 1001;
    public static final int MODE_FULL_SCREEN = 1002;
    public static final int MODE_TINY_WINDOW = 1003;

    private static final String TAG = "VideoPlayer";

    /** Continue from the position the url was left at. */
    public boolean D = true;
    /** Position to start at, in ms. */
    public long E;
    public final TrackSelectorWrapper F = new TrackSelectorWrapper(this);

    public MediaPlayer mediaPlayer;
    private final FrameLayout container;
    private VideoSurfaceView surfaceView;
    private AbsVideoPlayerController controller;
    private String url;
    private int playerType = 222;
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;
    private int bufferPercentage;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 111 asks for IjkPlayer and 222 for MediaPlayer; both play through MediaPlayer here.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void o(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setController(AbsVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.reset();
        controller.v = this;
        container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AbsVideoPlayerController getController() {
        return controller;
    }

    private void setState(int state) {
        currentState = state;
        if (controller != null) {
            controller.a(state);
        }
    }

    /**
     * Starts from idle: opens the url and plays once it is prepared.
     */
    public void p() {
        if (currentState != STATE_IDLE) {
            Log.d(TAG, "start() needs the idle state, not " + currentState);
            return;
        }
        PlayerManager.getInstance().setCurrentPlayer(this);
        if (surfaceView == null) {
            surfaceView = new VideoSurfaceView(getContext());
            surfaceView.setOnSurfaceListener(this);
            container.addView(surfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        openMediaPlayer();
    }

    private void openMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_PREPARED);
                mp.start();
                if (D) {
                    mp.seekTo((int) VideoPlayerUtils.getSavedPlayPosition(getContext(), url));
                } else if (E != 0) {
                    mp.seekTo((int) E);
                }
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "MediaPlayer error " + what + ", " + extra);
                setState(STATE_ERROR);
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                            ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (currentState == STATE_BUFFERING_PLAYING) {
                        setState(STATE_PLAYING);
                    } else if (currentState == STATE_BUFFERING_PAUSED) {
                        setState(STATE_PAUSED);
                    }
                }
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercentage = percent;
                if (controller != null) {
                    controller.s(percent);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surfaceView != null && surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Can't open " + url, e);
            setState(STATE_ERROR);
        }
    }

    @Override
    public void onSurfaceCreated() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
    }

    @Override
    public void onSurfaceChanged() {
    }

    @Override
    public void onSurfaceDestroyed() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /** Resumes from pause, or replays once completed or failed. */
    public void m() {
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            mediaPlayer.reset();
            openMediaPlayer();
        } else {
            Log.d(TAG, "restart() does nothing in state " + currentState);
        }
    }

    /** Pauses. */
    public void j() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    /** Seeks to pos ms. */
    public void n(long pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) pos);
        }
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean c() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean d() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean e() {
        return currentState == STATE_COMPLETED;
    }

    public boolean f() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public boolean g() {
        return currentState == STATE_PAUSED;
    }

    public boolean h() {
        return currentState == STATE_PLAYING;
    }

    public boolean i() {
        return currentMode == MODE_TINY_WINDOW;
    }

    public long getDuration() {
        return mediaPlayer != null && currentState != STATE_IDLE && currentState != STATE_PREPARING
                && currentState != STATE_ERROR ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && currentState != STATE_IDLE && currentState != STATE_ERROR
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /** Turns the screen to landscape for the video. */
    public void enterFullScreen() {
        if (currentMode == MODE_FULL_SCREEN) {
            return;
        }
        Activity activity = VideoPlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        currentMode = MODE_FULL_SCREEN;
        if (controller != null) {
            controller.b(currentMode);
        }
    }

    /** Back from full screen; false when it was not full screen. */
    public boolean a() {
        if (currentMode != MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = VideoPlayerUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        currentMode = MODE_NORMAL;
        if (controller != null) {
            controller.b(currentMode);
        }
        return true;
    }

    /** Back from the small window; false when it was not in one. */
    public boolean b() {
        if (currentMode != MODE_TINY_WINDOW) {
            return false;
        }
        currentMode = MODE_NORMAL;
        if (controller != null) {
            controller.b(currentMode);
        }
        return true;
    }

    /** Remembers where the url was left, leaves full screen, frees the player, resets the controller. */
    public void k() {
        if (h() || d() || c() || g()) {
            VideoPlayerUtils.savePlayPosition(getContext(), url, getCurrentPosition());
        } else if (e()) {
            VideoPlayerUtils.savePlayPosition(getContext(), url, 0);
        }
        a();
        b();
        l();
        if (controller != null) {
            controller.reset();
        }
    }

    /** Frees the MediaPlayer and the surface; the player is idle again. */
    public void l() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceView != null) {
            container.removeView(surfaceView);
            surfaceView = null;
        }
        currentState = STATE_IDLE;
    }
}
