// Stands in for YC video player (org.yczbj.ycvideoplayerlib.controller.VideoPlayerController).
package org.calravio.ycvideoplayerlib.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.calravio.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.calravio.ycvideoplayerlib.inter.listener.VideoControlListener;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;
import org.calravio.ycvideoplayerlib.utils.VideoPlayerUtils;

/**
 * The default controls: a top bar (back, title, audio a0, TV b0, share), a cover image, a
 * centre play button, a loading spinner and a bottom bar (play/pause, position, seek bar,
 * duration, full screen). A tap shows or hides the bars, which hide again after the hide time.
 * The top bar shows in full screen, and in normal mode only when setTopVisibility(true).
 */
public class VideoPlayerController extends AbsVideoPlayerController implements View.OnClickListener {
    public static final int CONTROL_AUDIO = 2006;
    public static final int CONTROL_SHARE = 2007;
    public static final int CONTROL_TV = 2009;

    /** Whether the TV button shows. */
    public boolean R0 = true;
    /** Whether the audio button shows. */
    public boolean S0 = true;
    public final ImageView a0;
    public final ImageView b0;

    private final LinearLayout top;
    private final LinearLayout bottom;
    private final ImageView back;
    private final TextView title;
    private final ImageView share;
    private final ImageView cover;
    private final ImageView centerStart;
    private final ProgressBar loading;
    private final ImageView restartPause;
    private final TextView position;
    private final SeekBar seek;
    private final TextView duration;
    private final ImageView fullScreen;

    private VideoControlListener controlListener;
    private OnVideoBackListener backListener;
    private boolean topVisibility = true;
    private boolean barsVisible;
    private long hideTime = 8000;
    private final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    public VideoPlayerController(Context context) {
        super(context);
        int size = VideoPlayerUtils.dp2px(context, 40);

        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x80000000);
        back = addIcon(top, android.R.drawable.ic_menu_revert, size);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        a0 = addIcon(top, android.R.drawable.ic_lock_silent_mode_off, size);
        b0 = addIcon(top, android.R.drawable.ic_menu_view, size);
        share = addIcon(top, android.R.drawable.ic_menu_share, size);
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        centerStart = new ImageView(context);
        centerStart.setImageResource(android.R.drawable.ic_media_play);
        centerStart.setOnClickListener(this);
        addView(centerStart, new LayoutParams(size * 2, size * 2, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));

        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x80000000);
        restartPause = addIcon(bottom, android.R.drawable.ic_media_play, size);
        position = addText(bottom);
        seek = new SeekBar(context);
        seek.setMax(100);
        bottom.addView(seek, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        duration = addText(bottom);
        fullScreen = addIcon(bottom, android.R.drawable.ic_menu_zoom, size);
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size, Gravity.BOTTOM));

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeCallbacks(hideBars);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (v == null) {
                    return;
                }
                if (v.c() || v.g()) {
                    v.m();
                }
                v.n(v.getDuration() * seekBar.getProgress() / 100);
                startHideTimer();
            }
        });
        setOnClickListener(this);
        reset();
    }

    private ImageView addIcon(LinearLayout bar, int resId, int size) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        icon.setOnClickListener(this);
        bar.addView(icon, new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    private TextView addText(LinearLayout bar) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(VideoPlayerUtils.formatTime(0));
        bar.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setOnVideoControlListener(VideoControlListener listener) {
        controlListener = listener;
    }

    public void setOnVideoBackListener(OnVideoBackListener listener) {
        backListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == centerStart) {
            if (v == null) {
                return;
            }
            if (v.isIdle()) {
                v.p();
            } else {
                v.m();
            }
        } else if (view == restartPause) {
            if (v == null) {
                return;
            }
            if (v.h() || v.d()) {
                v.j();
            } else if (v.g() || v.c() || v.e()) {
                v.m();
            }
        } else if (view == fullScreen) {
            if (v != null && !v.a()) {
                v.enterFullScreen();
            }
        } else if (view == back) {
            if (v != null && v.a()) {
                return;
            }
            if (backListener != null) {
                backListener.onBackClick();
            }
        } else if (view == share) {
            control(CONTROL_SHARE);
        } else if (view == a0) {
            control(CONTROL_AUDIO);
        } else if (view == b0) {
            control(CONTROL_TV);
        } else if (view == this) {
            if (v != null && (v.h() || v.g() || v.d() || v.c())) {
                setBarsVisible(!barsVisible);
            }
        }
    }

    private void control(int type) {
        if (controlListener != null) {
            controlListener.onControl(type);
        }
    }

    private void setBarsVisible(boolean visible) {
        barsVisible = visible;
        boolean fullScreenMode = v != null && v.f();
        top.setVisibility(visible && (topVisibility || fullScreenMode) ? VISIBLE : GONE);
        bottom.setVisibility(visible ? VISIBLE : GONE);
        a0.setVisibility(S0 ? VISIBLE : GONE);
        b0.setVisibility(R0 ? VISIBLE : GONE);
        if (visible) {
            startHideTimer();
        } else {
            removeCallbacks(hideBars);
        }
    }

    private void startHideTimer() {
        removeCallbacks(hideBars);
        if (v != null && (v.h() || v.d())) {
            postDelayed(hideBars, hideTime);
        }
    }

    @Override
    public void setImage(int resId) {
        cover.setImageResource(resId);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setLength(long length) {
        duration.setText(VideoPlayerUtils.formatTime(length));
    }

    @Override
    public void setLength(String length) {
        duration.setText(length);
    }

    @Override
    public void setTopPadding(float top) {
        this.top.setPadding(0, VideoPlayerUtils.dp2px(getContext(), top), 0, 0);
    }

    @Override
    public void setTopVisibility(boolean isVisibility) {
        topVisibility = isVisibility;
        setBarsVisible(barsVisible);
    }

    @Override
    public void setTopHorizontalVisibility(boolean isVisibility) {
        share.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    @Override
    public void setLoadingType(int type) {
    }

    @Override
    public void setHideTime(long time) {
        hideTime = time;
    }

    /** These controls have no lock. */
    @Override
    public boolean getLock() {
        return false;
    }

    @Override
    public void a(int playState) {
        switch (playState) {
            case VideoPlayer.STATE_PREPARING:
                cover.setVisibility(GONE);
                centerStart.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PREPARED:
                y();
                v();
                break;
            case VideoPlayer.STATE_PLAYING:
                loading.setVisibility(GONE);
                centerStart.setVisibility(GONE);
                restartPause.setImageResource(android.R.drawable.ic_media_pause);
                startHideTimer();
                break;
            case VideoPlayer.STATE_PAUSED:
                loading.setVisibility(GONE);
                restartPause.setImageResource(android.R.drawable.ic_media_play);
                removeCallbacks(hideBars);
                break;
            case VideoPlayer.STATE_BUFFERING_PLAYING:
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                loading.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_COMPLETED:
            case VideoPlayer.STATE_ERROR:
                w();
                u();
                loading.setVisibility(GONE);
                restartPause.setImageResource(android.R.drawable.ic_media_play);
                centerStart.setVisibility(VISIBLE);
                setBarsVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void b(int playMode) {
        setBarsVisible(barsVisible);
    }

    @Override
    public void s(int bufferPercentage) {
        seek.setSecondaryProgress(bufferPercentage);
    }

    @Override
    public void reset() {
        w();
        removeCallbacks(hideBars);
        seek.setProgress(0);
        seek.setSecondaryProgress(0);
        position.setText(VideoPlayerUtils.formatTime(0));
        restartPause.setImageResource(android.R.drawable.ic_media_play);
        cover.setVisibility(VISIBLE);
        centerStart.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        setBarsVisible(false);
    }

    @Override
    public void destroy() {
        w();
        removeCallbacks(hideBars);
    }

    @Override
    public void u() {
        if (v == null) {
            return;
        }
        long current = v.getCurrentPosition();
        long total = v.getDuration();
        seek.setProgress(total > 0 ? (int) (100 * current / total) : 0);
        position.setText(VideoPlayerUtils.formatTime(current));
        duration.setText(VideoPlayerUtils.formatTime(total));
    }

    @Override
    public void r(long duration, int newPositionProgress) {
        seek.setProgress(newPositionProgress);
        position.setText(VideoPlayerUtils.formatTime(duration * newPositionProgress / 100));
    }

    @Override
    public void t() {
        u();
    }

    @Override
    public void i(int newVolumeProgress) {
    }

    @Override
    public void h() {
    }

    @Override
    public void q(int newBrightnessProgress) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        setBarsVisible(false);
    }
}
