package com.android.ralletia.musicedit;

import android.app.Activity;

import com.android.ralletia.musicedit.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToTheToolGridsAndTheWorkspacePage() {
        Activity front = StartApp.startToMain();
        assertTrue(front instanceof MainActivity);
        List<String> titles = StartApp.toolTitles(front.getWindow().getDecorView());
        for (String tool : new String[]{"Cut", "Merge", "Mix", "Video to MP3", "Convert", "Reverse", "Record",
                "Split", "To stereo", "Voice changer", "Equalizer", "Text to audio", "Audio to text"}) {
            assertTrue(tool + " in " + titles, titles.contains(tool));
        }
        assertEquals(2, ((MainActivity) front).viewPager.getAdapter().getItemCount());
    }
}
