package com.android.ralletia.musicedit.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.android.ralletia.musicedit.Host;
import com.android.ralletia.musicedit.StartApp;
import com.android.ralletia.musicedit.app.PayActivity;
import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.ui.AppRecommendFragment;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.AudioSaveSelectFmtFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SaveProgressFragment;
import com.android.ralletia.musicedit.ui.SaveResultFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.audioutil.AppPrefs;
import app.vip.VipManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads, billing and the free-save count, with no ad that ever fills and no store that ever connects. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void close() {
        StartApp.close();
    }

    @Test
    public void theVipButtonOpensThePayScreenWhoseBuyLeavesTheUserUnpaid() {
        MainActivity main = (MainActivity) StartApp.startToMain();
        Pick.network(null);
        Host.tap(main, R.id.ivVIP);
        assertEquals(main.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Pick.network("WIFI");
        Host.idle(0.6);
        Host.tap(main, R.id.ivVIP);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = (PayActivity) StartApp.start(next);
        Host.idle(1);
        List<String> rights = StartApp.toolTitles(pay.rvVipRight);
        assertEquals(5, rights.size());
        for (int right : new int[]{R.string.setting_pro_des_3, R.string.batch_convert, R.string.vip_convert_video,
                R.string.text_to_audio, R.string.audio_to_text}) {
            assertTrue(rights.contains(pay.getString(right)));
        }
        assertEquals(0, pay.vipTypeAdapter.getItemCount());
        Host.tap(pay, R.id.viewPay);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(VipManager.isVip(pay));
        Host.tap(pay, R.id.ivClose);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theDrawersFreeSaveButtonAsksForARewardedAdThatNeverFillsSoTheCountStays() {
        MainActivity main = (MainActivity) StartApp.startToMain();
        Pick.network("WIFI");
        int count = AppPrefs.getFreeSaveCount(main);
        Host.tap(main, R.id.ivMenu);
        // The drawer slides in as the window draws its frames.
        assertTrue(Host.until(() -> {
            Host.draw(main);
            return main.drawerLayout.isDrawerOpen(GravityCompat.START);
        }, 3));
        View header = main.nav_view.getHeaderView(0);
        assertEquals(main.getString(R.string.free_save_count, count),
                ((TextView) header.findViewById(R.id.tv_removead_title)).getText().toString());
        Host.idle(0.6);
        header.findViewById(R.id.tv_confirm_pro).performClick();
        Host.idle(2);
        assertEquals(count, AppPrefs.getFreeSaveCount(main));
        assertFalse(VipManager.isVip(main));
        assertEquals(main.getString(R.string.free_save_count, count),
                ((TextView) header.findViewById(R.id.tv_removead_title)).getText().toString());
    }

    @Test
    public void aSaveRunsWhileFreeSavesAllowAndOtherwiseWaitsForTheAdThatNeverFills() throws Exception {
        File in = Host.wav(new File(Host.music(), "tone.wav"), Host.sine(2, 44100, 2, 440), 44100, 2);
        MainActivity main = Host.openTool("Cut", in);
        assertTrue(Host.until(() -> Host.shown(main, AudioCutFragment.class) != null, 5));
        Host.idle(0.5);
        assertTrue(AppPrefs.getFreeSaveCount(main) > 0);
        File saved = Host.save(main, "WAV");
        assertTrue(saved.length() > 44);

        AppPrefs.setFreeSaveCount(main, 0);
        File[] before = saved.getParentFile().listFiles();
        Host.tap(main, R.id.tvSave);
        assertTrue(Host.until(() -> Host.shown(main, AudioSaveSelectFmtFragment.class) != null, 5));
        AudioSaveSelectFmtFragment format = Host.shown(main, AudioSaveSelectFmtFragment.class);
        Host.tap(main, R.id.tvOk);
        Host.idle(3);
        assertNotNull(format.pendingAction);
        assertNull(Host.shown(main, SaveProgressFragment.class));
        assertNull(Host.shown(main, SaveResultFragment.class));
        assertEquals(before.length, saved.getParentFile().listFiles().length);
        assertEquals(0, AppPrefs.getFreeSaveCount(main));
    }

    @Test
    public void theRecommendedAppCardFollowsTheConfigAndShowsOnce() {
        MainActivity first = (MainActivity) StartApp.startToMain();
        assertTrue(AppConfigManager.config.getRecommendAppConfigList().isEmpty());
        assertNull(Host.shown(first, AppRecommendFragment.class));

        AppConfigManager.config = new com.google.gson.Gson().fromJson("{\"recommendAppConfigList\":[{\"appName\":\"Tuner\","
                + "\"downloadUrl\":\"https://apps.example/tuner\",\"appDesc\":\"Tunes strings\",\"appVersion\":\"1.2\"}]}",
                AppConfigBean.class);
        MainActivity second = (MainActivity) StartApp.start(new Intent(first, MainActivity.class));
        assertTrue(Host.until(() -> Host.shown(second, AppRecommendFragment.class) != null, 5));
        AppRecommendFragment card = Host.shown(second, AppRecommendFragment.class);
        assertEquals("Tuner", card.tvTitle.getText().toString());
        assertEquals("Tunes strings", card.tvDesc.getText().toString());
        card.tvOk.performClick();
        Host.idle(0.3);
        Intent open = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/tuner", open.getDataString());
        assertNull(Host.shown(second, AppRecommendFragment.class));

        MainActivity third = (MainActivity) StartApp.start(new Intent(first, MainActivity.class));
        Host.idle(0.5);
        assertNull(Host.shown(third, AppRecommendFragment.class));
    }
}
