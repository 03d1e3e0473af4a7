/*
 * A small player controller that shows restart and play/pause buttons and keeps playback inside
 * the current AudioItem's start/end window. Clicks on either button or on the background go
 * through onClick to the inherited player field v. togglePlayback picks an action from the
 * player's state queries, and it seeks back to the clip start when the position has passed the
 * clip end. State changes reported through a(int) update button visibility and are republished on
 * the EventBus as PlayStateEvent, and u() republishes a tap as ControllerTapEvent; most other
 * controller callbacks are empty.
 */
package com.android.ralletia.musicedit.curtomView;

import logging.LogUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.ralletia.musicedit.AudioItem;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.greenrobot.eventbus.EventBus;

import org.calravio.ycvideoplayerlib.controller.AbsVideoPlayerController;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import event.PlayStateEvent;
import event.ControllerTapEvent;

public class SimpleVideoController extends AbsVideoPlayerController implements View.OnClickListener {
    public ViewGroup controllerLayout;
    public AppCompatImageView restartButton;
    public AppCompatImageView playPauseButton;
    public AudioItem audioItem;

    public SimpleVideoController(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_video_controller, this, true);
        restartButton = (AppCompatImageView) findViewById(R.id.ivRestart);
        playPauseButton = (AppCompatImageView) findViewById(R.id.ivPlayPause);
        controllerLayout = findViewById(R.id.layout_controller);
        restartButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        // Tapping anywhere in the controller area toggles playback, the same as the play/pause
        // button.
        controllerLayout.setOnClickListener(this);
    }

    @Override
    public final void t() {

    }

    @Override
    public final void h() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void q(int value) {
    }

    @Override
    public final void u() {
        //点击屏幕
        EventBus.getDefault().post(new ControllerTapEvent());
    }

    @Override
    public final void s(int value) {

    }

    @Override
    public final void destroy() {
        w();
    }

    @Override
    public void setLength(long length) {
    }

    @Override
    public boolean getLock() {
        return false;
    }

    @Override
    public void setTopVisibility(boolean visible) {
    }

    @Override
    public void setTopPadding(float padding) {
    }

    @Override
    public void setTopHorizontalVisibility(boolean visible) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setImage(int resId) {
    }

    @Override
    public final void a(int state) {
        if (state == 2) {
            y();
            v();
        }

        // Both buttons are shown for any state other than 3 and hidden for 3; every state, repeats
        // included, is reposted as a PlayStateEvent.
        boolean isPlaying = state == 3;
        playPauseButton.setImageResource(isPlaying ? R.mipmap.ap_icon_pause : R.mipmap.ap_icon_play);
        playPauseButton.setVisibility(!isPlaying ? VISIBLE : GONE);
        restartButton.setVisibility(!isPlaying ? VISIBLE : GONE);
        PlayStateEvent playStateEvent = new PlayStateEvent();
        playStateEvent.state = state;
        EventBus.getDefault().post(playStateEvent);
    }

    @Override
    public final void r(long time, int value) {
    }

    @Override
    public void setLength(String length) {
    }

    @Override
    public final void i(int value) {
    }

    @Override
    public void setHideTime(long time) {
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public void setLoadingType(int type) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing until both the player and an audio item are attached; togglePlayback
        // relies on this check for the player.
        if (this.v == null) {
            return;
        }
        if (audioItem == null) {
            return;
        }
        if (v == controllerLayout) {
            togglePlayback();
        } else if (v == playPauseButton) {
            togglePlayback();
        } else if (v == restartButton) {
            // Clip times are divided by 1000 before seeking, so player positions are in units 1000
            // times coarser than AudioItem times.
            this.v.n(audioItem.getStartTime() / 1000);
            this.v.m();
        }
    }

    /**
     * The state queries are checked in order, so the first one that matches decides the action;
     * the caller must make sure the player field is non-null.
     */
    public final void togglePlayback() {
        if (audioItem == null) {
            return;
        }
        if (this.v.h() || this.v.d()) {
            this.v.j();
        } else if (this.v.g() || this.v.c()) {
            // The position is scaled by 1000 to compare with the clip end; once past the end,
            // playback resumes from the clip start instead of continuing.
            if (this.v.getCurrentPosition() * 1000L > audioItem.getEndTime()) {
                this.v.n(audioItem.getStartTime() / 1000);
            }
            this.v.m();
        } else if (this.v.e()) {
            this.v.m();
            // restart playback from the clip's start position
            VideoPlayer player = this.v;
            long startPosition = audioItem.getStartTime() / 1000L;
            if (startPosition < 0L) {
                // A negative start is only logged; the value is still stored in E.
                LogUtils.log("\u8bbe\u7f6e\u53c2\u6570-------\u8bbe\u7f6e\u5f00\u59cb\u64ad\u653e\u7684\u64ad\u653e\u4f4d\u7f6e\u4e0d\u80fd\u5c0f\u4e8e0");
            }
            player.E = startPosition;
            player.p();
        } else if (this.v.getCurrentPosition() * 1000L > audioItem.getEndTime()) {
            this.v.n(audioItem.getStartTime() / 1000);
        }
    }

    public void setAudioItem(AudioItem audioItem) {
        this.audioItem = audioItem;
    }
}
