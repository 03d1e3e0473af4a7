package com.android.ralletia.musicedit.jobs;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    @Test
    public void listensAndSavesTheTypedTextInThePickedLanguageThenOpensTheResult() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("xx"));
        Host.grantAll();
        Host.media();
        MainActivity main = (MainActivity) StartApp.startToMain();
        int freeSaves = AppPrefs.getFreeSaveCount(main);
        Host.tapRow(main.getWindow().getDecorView(), "Text to audio");
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        shadowOf(main).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertTrue(Host.until(() -> Host.shown(main, TTSGoogleFragment.class) != null, 5));
        TTSGoogleFragment tts = Host.shown(main, TTSGoogleFragment.class);
        shadowOf(tts.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Host.idle(0.3);

        assertEquals(3, tts.spinnerLan.getCount());
        assertEquals(new HashSet<>(Arrays.asList("English", "French", "German")), new HashSet<>(Arrays.asList(
                tts.spinnerLan.getItemAtPosition(0), tts.spinnerLan.getItemAtPosition(1), tts.spinnerLan.getItemAtPosition(2))));
        assertEquals("English", tts.spinnerLan.getSelectedItem());

        Host.tap(main, R.id.tvSave);
        Host.tap(main, R.id.tvListen);
        assertNull(shadowOf(tts.tts).getLastSynthesizeToFile());
        assertTrue(shadowOf(tts.tts).getSpokenTextList().isEmpty());

        tts.etText.setText("Hello there");
        assertTrue(tts.tvSave.isEnabled());
        Host.tap(main, R.id.tvListen);
        assertTrue(Host.until(() -> !shadowOf(tts.tts).getSpokenTextList().isEmpty(), 5));
        assertEquals("Hello there", shadowOf(tts.tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(tts.tts).getCurrentLanguage());
        assertTrue(Host.until(() -> tts.mode == 0, 5));

        for (int i = 0; i < tts.spinnerLan.getCount(); i++) {
            if ("French".equals(tts.spinnerLan.getItemAtPosition(i))) {
                tts.spinnerLan.setSelection(i);
            }
        }
        tts.etText.setText("Bonjour");
        shadowOf(tts.tts).simulateSynthesizeToFileResult(TextToSpeech.ERROR);
        Host.tap(main, R.id.tvSave);
        assertTrue(Host.until(() -> tts.mode == 0, 5));
        assertEquals(main.getString(R.string.tts_failed), ShadowToast.getTextOfLatestToast());
        assertNull(Host.shown(main, SaveResultFragment.class));
        shadowOf(tts.tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        Host.tap(main, R.id.tvSave);
        assertTrue(Host.until(() -> Host.shown(main, SaveResultFragment.class) != null, 10));
        File out = new File(Host.shown(main, SaveResultFragment.class).requireArguments().getString("KEY_AUDIO_SAVE_PATH"));
        assertEquals("Bonjour", shadowOf(tts.tts).getLastSynthesizeToFileText());
        assertEquals(out, shadowOf(tts.tts).getLastSynthesizeToFile());
        assertEquals(Locale.FRANCE, shadowOf(tts.tts).getCurrentLanguage());
        assertEquals(new File(AppPrefs.getSavePath(main)), out.getParentFile());
        assertTrue(out.getName(), out.getName().matches("tts_.+\\.wav"));
        assertEquals(Math.max(0, freeSaves - 1), AppPrefs.getFreeSaveCount(main));

        tts.etText.setText("");
        assertFalse(tts.tvSave.isEnabled());
        assertFalse(tts.tvListen.isEnabled());
    }
}
