package com.android.ralletia.musicedit.jobs;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.VideoPlayActivity;
import com.android.ralletia.musicedit.ui.VideoSelectFragment;

import org.calravio.ycvideoplayerlib.controller.VideoPlayerController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video is made by the test, in the Movies folder of the device's storage; the host's media
 * player is told how long it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    @Test
    public void aTappedVideoPlaysAndIsSharedFromFullScreen() throws Exception {
        File video = Host.mp3(new File(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4"),
                Host.sine(3, 44100, 2, 440), 44100, 2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("file:///" + video.getPath())),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Host.grantAll();
        Host.media().add(video, 3000);
        MainActivity main = (MainActivity) StartApp.startToMain();
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Video to MP3");
        assertTrue(Host.until(() -> Host.shown(main, VideoSelectFragment.class) != null, 5));
        Host.idle(1);
        Host.tapRow(screen, "clip");
        assertTrue(Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(video.getPath(), open.getStringExtra("VIDEO_FILE_PATH"));

        VideoPlayActivity play = (VideoPlayActivity) StartApp.start(open);
        assertTrue(Host.until(() -> play.videoPlayer.h(), 5));
        MediaPlayer player = play.videoPlayer.mediaPlayer;
        assertEquals(3000, player.getDuration());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        VideoPlayerController controls = (VideoPlayerController) play.videoPlayer.getController();
        controls.performClick();
        ((View) ReflectionHelpers.getField(controls, "fullScreen")).performClick();
        View share = ReflectionHelpers.getField(controls, "share");
        assertTrue(share.isShown());
        share.performClick();
        Intent send = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("com.audioeditor.ringtonemarker.videotomo3.musiceditor.fileprovider", streams.get(0).getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("/external/Movies/clip.mp4", streams.get(0).getPath());
    }
}
