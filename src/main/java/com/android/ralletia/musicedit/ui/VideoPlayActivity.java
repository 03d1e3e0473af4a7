/*
 * Full-screen video screen that plays either a URL or a local file passed as intent extras,
 * configures the player's controller, and shares the file when the controller reports state 2007.
 * The PlayerManager singleton tracks the playing player, and back press, restart, stop and destroy
 * act on its current player rather than on the videoPlayer field. Both back and destroy release
 * that player. onCreate must set the window feature and fullscreen flags before super.onCreate and
 * setContentView, and it looks up views only after setContentView.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.audioutil.ShareUtil;
import app.fileprovider.AudioFileProvider;
import statusbar.StatusBarConfig;
import compat.ResourceUtil;
import listener.VideoBackHandler;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.calravio.ycvideoplayerlib.controller.VideoPlayerController;
import org.calravio.ycvideoplayerlib.inter.listener.VideoControlListener;
import org.calravio.ycvideoplayerlib.manager.PlayerManager;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {
    public VideoPlayer videoPlayer;

    @Override
    public void onClick(View view) {

    }

    /**
     * The manager's current player gets the press first. Only when it does not consume it, or
     * there is no current player, is the player released and the inherited back handling run.
     */
    @Override
    public final void onBackPressed() {
        PlayerManager manager = PlayerManager.getInstance();
        VideoPlayer player = (VideoPlayer) manager.currentPlayer;
        boolean b;
        // A full screen or tiny window player consumes the back press first
        if (player != null) {
            if (player.f()) {
                b = ((VideoPlayer) manager.currentPlayer).a();
            } else if (((VideoPlayer) manager.currentPlayer).i()) {
                b = ((VideoPlayer) manager.currentPlayer).b();
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        if (b) {
            return;
        }
        PlayerManager.getInstance().releasePlayer();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set or Android throws, which is why
        // it comes ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        this.getWindow().setNavigationBarColor(ResourceUtil.getColor(this, R.color.black));
        setContentView(R.layout.activity_play_video);

        // setContentView above must already have run, or this lookup returns null.
        videoPlayer = findViewById(R.id.nice_video_player);
        videoPlayer.setPlayerType(222);

        videoPlayer.setBackgroundColor(Color.BLACK);
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setLength(98000L);
        controller.setTopPadding(0.0F);
        controller.R0 = false;
        controller.S0 = false;
        controller.b0.setVisibility(View.GONE);
        controller.a0.setVisibility(controller.S0 ? View.VISIBLE : View.GONE);
        controller.setTopVisibility(false);


        controller.setOnVideoControlListener(new VideoControlListener() {
            @Override
            public void onControl(int state) {
                // Share the playing video
                if (state == 2007) {
                    VideoPlayActivity activity = VideoPlayActivity.this;
                    // The path is read again from the intent at share time. A launch with only
                    // VIDEO_URL leaves it null, and the exception this causes in the loop is
                    // caught below, so nothing is shared.
                    String url = activity.getIntent().getStringExtra("VIDEO_FILE_PATH");
                    ArrayList<String> list = new ArrayList<>();

                    list.add(url);
                    HashMap shareMap = ShareUtil.marketPackages;
                    try {
                        AudioFileProvider provider = new AudioFileProvider();
                        ArrayList<Uri> uris = new ArrayList<>();
                        // Each URI is built before the existence check and missing files are
                        // skipped, so the intent can go out with an empty stream list.
                        for (String path : list) {
                            Uri uri = provider.getContentUri(activity, path);
                            if (!new File(path).exists()) {
                                continue;
                            }
                            uris.add(uri);
                        }
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.addFlags(268435456);
                        if (!TextUtils.isEmpty("")) {
                            intent.setPackage("");
                        }
                        // Above API 23 the extra flag is added to the one set earlier; otherwise
                        // setFlags replaces the whole flag set with the single value given.
                        if (Build.VERSION.SDK_INT > 23) {
                            intent.addFlags(1);
                            intent.setType("*/*");
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        } else {
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                            intent.setType("*/*");
                            intent.setFlags(4194304);
                        }
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        controller.setOnVideoBackListener(new VideoBackHandler(this));
        videoPlayer.setController(controller);
        videoPlayer.D = false;


        String videoFilePath = getIntent().getStringExtra("VIDEO_FILE_PATH");
        String videoUrl = getIntent().getStringExtra("VIDEO_URL");
        if (!TextUtils.isEmpty(videoUrl)) {
            videoPlayer.o(videoUrl);
        } else if (!TextUtils.isEmpty(videoFilePath)) {
            videoPlayer.o("file:///" + videoFilePath);
        }


        // Posted on the player view, so the call runs on the main thread 500 ms after posting,
        // once onCreate has returned.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public final void run() {
                VideoPlayActivity.this.videoPlayer.p();
            }
        }, 500L);
    }


    @Override
    public final void onRestart() {
        // Acts on the player the PlayerManager holds, not the field, and skips it when it is null.
        super.onRestart();
        PlayerManager manager = PlayerManager.getInstance();
        VideoPlayer player = (VideoPlayer) manager.currentPlayer;
        if (player != null && (player.g() || ((VideoPlayer) manager.currentPlayer).c())) {
            ((VideoPlayer) manager.currentPlayer).m();
        }
    }

    /**
     * Mirrors onRestart: it touches the manager's current player only when one exists and either
     * of its two checks is true.
     */
    @Override
    public final void onStop() {
        super.onStop();
        PlayerManager manager = PlayerManager.getInstance();
        VideoPlayer player = (VideoPlayer) manager.currentPlayer;
        if (player != null && (player.h() || ((VideoPlayer) manager.currentPlayer).d())) {
            ((VideoPlayer) manager.currentPlayer).j();
        }
    }

    /**
     * Sets the status bar back to white on the way out, undoing the black from
     * applyStatusBarStyle, then releases the shared player even when a back press has already done
     * so.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        StatusBarConfig statusBarConfig = StatusBarConfig.with(this);
        statusBarConfig.setBarColor(R.color.white);
        statusBarConfig.apply();


        PlayerManager.getInstance().releasePlayer();
    }

    /**
     * Black bars here match the black navigation bar set in onCreate.
     */
    @Override
    public final void applyStatusBarStyle() {
        StatusBarConfig statusBarConfig = StatusBarConfig.with(this);
        statusBarConfig.setBarColor(R.color.black);
        statusBarConfig.apply();
    }
}
