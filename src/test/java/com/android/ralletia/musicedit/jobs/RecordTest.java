package com.android.ralletia.musicedit.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.MediaTable;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.AudioRecordFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.zlw.main.recorderlib.recorder.RecordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /** Frames the microphone has given: a 440 Hz stereo tone at 44.1 kHz, in real time. */
    private final AtomicLong fed = new AtomicLong();

    private MainActivity main;

    /** Hands the intents the screen started to the recording service, as the system does. */
    private void deliver() {
        Intent intent;
        while ((intent = shadowOf(main.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(RecordService.class, intent).create().startCommand(0, 1);
        }
        Host.idle(0.3);
    }

    private void tap(int id) {
        Host.tap(main, id);
        deliver();
    }

    @Before
    public void microphoneAndDialogs() {
        BaseDialog.cleanContext();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int len, boolean blocking) {
                for (int i = 0; i + 1 < len; i += 2) {
                    buf[off + i] = buf[off + i + 1] = (short) (Math.sin(2 * Math.PI * 440 * fed.getAndIncrement() / 44100) * 12000);
                }
                try {
                    Thread.sleep(len / 2 * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return len;
            }
        });
    }

    @Test
    public void recordsPausesResumesAndSavesAnMp3ThatTheRecordTabLists() throws Exception {
        Host.grantAll();
        MediaTable media = Host.media();
        main = (MainActivity) StartApp.startToMain();
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Record");
        assertTrue(Host.until(() -> Host.shown(main, AudioRecordFragment.class) != null, 5));
        AudioRecordFragment rec = Host.shown(main, AudioRecordFragment.class);

        tap(R.id.ivRecordAndSave);
        assertTrue(Host.until(() -> rec.recordController.getState() == 2, 5));
        Host.idle(1);
        assertTrue(rec.secondsElapsed > 0);

        tap(R.id.ivPauseResume);
        assertEquals(3, rec.recordController.getState());
        assertEquals("Resume", rec.tvPauseResume.getText().toString());
        long paused = fed.get();
        int elapsed = rec.secondsElapsed;
        Host.idle(1);
        assertEquals(paused, fed.get());
        assertEquals(elapsed, rec.secondsElapsed);

        tap(R.id.ivPauseResume);
        assertTrue(Host.until(() -> rec.recordController.getState() == 2, 5));
        Host.idle(1);
        tap(R.id.ivRecordAndSave);
        assertTrue(Host.until(() -> media.rows.size() == 1, 10));
        assertEquals(1, rec.recordController.getState());
        assertEquals(View.VISIBLE, rec.tvTap.getVisibility());

        File mp3 = new File((String) media.rows.values().iterator().next()[1]);
        assertEquals(new File(app.audioutil.AppPrefs.getRecordSavePath(main)), mp3.getParentFile());
        assertTrue(mp3.getName().endsWith(".mp3"));
        short[] pcm = Host.mp3Samples(mp3);
        assertTrue(pcm.length / 2 + " decoded of " + fed.get() + " recorded", Math.abs(pcm.length / 2 - fed.get()) < 4410);
        int crossings = 0;
        int first = -1;
        int last = 0;
        boolean high = false;
        for (int i = 0; i < pcm.length; i += 2) {
            if (high ? pcm[i] < -3000 : pcm[i] > 3000) {
                high = !high;
                crossings++;
                first = first < 0 ? i : first;
                last = i;
            }
        }
        assertEquals(440, (crossings - 1) / 2.0 * 44100 / ((last - first) / 2), 5);

        Host.tap(main, R.id.ivTitleBack);
        Host.tap(main, R.id.ivDownload);
        Host.tapRow(screen, "Record");
        assertTrue(Host.until(() -> Host.withText(screen, mp3.getName()) != null, 5));

        main.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void discardWhileRecordingAsksFirstThenStopsAndResetsTheScreen() {
        Host.grantAll();
        main = (MainActivity) StartApp.startToMain();
        View screen = main.getWindow().getDecorView();
        Host.tapRow(screen, "Record");
        AudioRecordFragment rec = Host.shown(main, AudioRecordFragment.class);
        tap(R.id.ivRecordAndSave);
        assertTrue(Host.until(() -> rec.recordController.getState() == 2, 5));
        Host.idle(0.5);

        tap(R.id.ivDiscard);
        assertEquals(2, rec.recordController.getState());
        assertTrue(Host.until(() -> screen.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive) != null, 5));
        View discard = screen.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive);
        assertEquals("Discard", ((TextView) discard).getText().toString());
        discard.performClick();
        deliver();
        assertTrue(Host.until(() -> rec.recordController.getState() == 1, 5));
        assertEquals("00:00.00", rec.tvTimer.getText().toString());
        assertEquals(View.GONE, rec.ivDiscard.getVisibility());
    }
}
