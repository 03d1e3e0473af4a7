package com.android.ralletia.musicedit.jobs;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.ui.AudioMergeFragment;
import com.android.ralletia.musicedit.ui.AudioSampleCutFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/** Two files joined end to end, then with the first one trimmed in the clip cut screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MergeTest {
    private static final int RATE = 44100;

    @Test
    public void mergeJoinsTheFilesInOrder() throws Exception {
        short[] a = Host.swell(2, RATE, 2);
        short[] b = Host.sine(3, RATE, 2, 660);
        MainActivity main = Host.openTool("Merge", Host.wav(new File(Host.music(), "a.wav"), a, RATE, 2),
                Host.wav(new File(Host.music(), "b.wav"), b, RATE, 2));
        assertTrue(Host.until(() -> Host.shown(main, AudioMergeFragment.class) != null, 5));
        AudioMergeFragment merge = Host.shown(main, AudioMergeFragment.class);
        Host.idle(0.5);

        short[] joined = new short[a.length + b.length];
        System.arraycopy(a, 0, joined, 0, a.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        assertArrayEquals(joined, Host.samples(Host.save(main, "WAV")));

        // The first clip trimmed to its last 1.5 s in the clip cut screen.
        Host.draw(main);
        int first = merge.audioItems.indexOf(merge.audioItems.stream().filter(AudioItem::isValid).findFirst().get());
        Host.press(merge.rvMerge.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.viewWaveform), 1);
        Host.idle(0.2);
        Host.tapRow(merge.rvOperation, main.getString(R.string.trim));
        assertTrue(Host.until(() -> Host.shown(main, AudioSampleCutFragment.class) != null, 5));
        Host.press(Host.shown(main, AudioSampleCutFragment.class).viewStartTimeAdjust.incButton, 5);
        Host.tap(main, R.id.tvOk);
        assertTrue(Host.until(() -> Host.shown(main, AudioSampleCutFragment.class) == null, 5));
        short[] trimmed = Arrays.copyOfRange(joined, RATE / 2 * 2, joined.length);
        assertArrayEquals(trimmed, Host.samples(Host.save(main, "WAV")));
    }
}
