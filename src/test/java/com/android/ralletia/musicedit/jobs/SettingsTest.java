package com.android.ralletia.musicedit.jobs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.PolicyFragment;
import com.android.ralletia.musicedit.ui.RateUsFragment;
import com.android.ralletia.musicedit.ui.SettingActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.audioutil.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: reached through the drawer's menu; share, rate, policy, feedback and version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsTest {
    private SettingActivity settings;
    private View screen;

    @Before
    public void settings() {
        MainActivity main = (MainActivity) StartApp.startToMain();
        Host.tap(main, R.id.ivMenu);
        // The drawer slides in as the window draws its frames.
        assertTrue(Host.until(() -> {
            Host.draw(main);
            return main.drawerLayout.isDrawerOpen(GravityCompat.START);
        }, 3));
        Host.touch(main.getWindow().getDecorView(), main.getString(R.string.settings));
        assertTrue(Host.until(() -> {
            Host.draw(main);
            return !main.drawerLayout.isDrawerOpen(GravityCompat.START);
        }, 3));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        settings = (SettingActivity) StartApp.start(next);
        screen = settings.getWindow().getDecorView();
        Host.idle(0.3);
    }

    @After
    public void close() {
        StartApp.close();
    }

    private Intent started() {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheOutputFolderAndVersionAndShareFeedbackAndPolicyOpen() {
        assertNotNull(Host.withText(screen, AppPrefs.getSavePath(settings)));
        assertNotNull(Host.withText(screen, "2.2.7.google"));

        Host.tapRow(screen, settings.getString(R.string.share_app));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));

        Host.tapRow(screen, settings.getString(R.string.feedback));
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("app version: 2.2.7.google"));

        Host.tapRow(screen, settings.getString(R.string.privacy_policy));
        assertTrue(Host.until(() -> Host.shown(settings, PolicyFragment.class) != null, 5));
        PolicyFragment policy = Host.shown(settings, PolicyFragment.class);
        assertEquals(settings.getString(R.string.privacy_policy), policy.tvTitle.getText().toString());
        assertEquals("file:///android_asset/policy_en.htm", shadowOf(policy.tvText).getLastLoadedUrl());
        policy.getView().findViewById(R.id.ivTitleBack).performClick();
        assertTrue(Host.until(() -> Host.shown(settings, PolicyFragment.class) == null, 5));
        assertFalse(settings.isFinishing());
    }

    /** Taps the star (or close) in a fresh rate dialog opened from its row. */
    private void rate(int star) {
        Host.tapRow(screen, settings.getString(R.string.rate_us));
        RateUsFragment rate = Host.shown(settings, RateUsFragment.class);
        assertNotNull(rate);
        rate.getView().findViewById(star).performClick();
        Host.idle(0.3);
        assertNull(Host.shown(settings, RateUsFragment.class));
    }

    @Test
    public void twoStarsOnlyCloseThreeOpenTheStoreAndFourAlsoStopTheAsking() {
        boolean asked = settings.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getBoolean("KEY_SHOW_RATE", true);
        rate(R.id.star_two);
        rate(R.id.ivClose);
        assertNull(started());

        rate(R.id.star_three);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
        assertEquals(asked, settings.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getBoolean("KEY_SHOW_RATE", true));

        rate(R.id.star_four);
        assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
        assertFalse(settings.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).getBoolean("KEY_SHOW_RATE", true));
    }
}
