package com.android.ralletia.musicedit.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.AudioToTextFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    private MainActivity main;

    private AudioToTextFragment open() {
        Host.grantAll();
        main = (MainActivity) StartApp.startToMain();
        Host.tapRow(main.getWindow().getDecorView(), "Audio to text");
        assertTrue(Host.until(() -> Host.shown(main, AudioToTextFragment.class) != null, 5));
        return Host.shown(main, AudioToTextFragment.class);
    }

    private void recognize(String said) {
        Host.tap(main, R.id.ivRecord);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals(1, asked.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        Host.idle(0.2);
    }

    @Test
    public void recognizedSpeechFillsTheBoxLineByLineAndIsSharedAndCopied() {
        AudioToTextFragment screen = open();
        assertEquals(View.GONE, screen.etText.getVisibility());

        recognize("hello world");
        assertEquals(View.VISIBLE, screen.etText.getVisibility());
        assertEquals("hello world", screen.etText.getText().toString());
        recognize("second line");
        assertEquals("hello world\nsecond line", screen.etText.getText().toString());

        Host.tap(main, R.id.ivShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("hello world\nsecond line", share.getStringExtra(Intent.EXTRA_TEXT));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world\nsecond line", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Host.tap(main, R.id.ivClear);
        assertEquals("", screen.etText.getText().toString());
    }

    @Test
    public void withoutARecognizerTheStorePageOfOneOpens() {
        open();
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(main.getApplication()).checkActivities(true);
        Host.tap(main, R.id.ivRecord);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(page, store.getData());
    }
}
