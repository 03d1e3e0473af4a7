/*
 * Base activity that pins font scale to 1.0 and, when a layout is set, binds ButterKnife views and
 * registers ad and preference listeners. It also colours the status bar white and reacts to ad
 * callbacks. Registration happens in setContentView(int) and removal in onDestroy, so subclasses
 * that set their layout another way skip the listeners. Changes to two preference keys go to empty
 * hooks that subclasses override, and the ad callbacks mostly post one WorkerDispatchTask to the
 * UI thread.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ads.AdConfigHolder;
import app.ads.AdManager;
import app.ads.AdManagerBase;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import app.ipc.WorkerDispatchTask;

import org.greenrobot.eventbus.EventBus;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class BaseActivity extends AppCompatActivity implements AdConfigHolder.AdListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public Unbinder m_AdUnbind;
    public EventBus sessionManager;
    public WaitDialog mLoadDlg;

    @Override
    public final void attachBaseContext(Context newBase) {
        // 预防用户修改字体
        final Resources r = newBase.getResources();
        final Configuration newConf = r.getConfiguration();
        newConf.fontScale = 1.0f;
        // The wrapped context is what super receives, so every resource this activity loads sees
        // scale 1.0 whatever the system setting is.
        final Context newContext = newBase.createConfigurationContext(newConf);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the process-wide default EventBus instance.
        sessionManager = EventBus.getDefault();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AdManagerBase) AdManager.getInstance()).removeListener(this);

        // Uses the same preference file name as setContentView, so the listener registered there
        // is the one removed here.
        SharedPreferences sharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Keys match case-insensitively; any other key, including null, is ignored.
        if ("KEY_LOGIN_INFO".equalsIgnoreCase(key)) {
            onLoginInfoChanged();
        } else if ("KEY_VIP_INFO".equalsIgnoreCase(key)) {
            onVipInfoChanged();
        }
    }

    public void onLoginInfoChanged() {
    }

    public void onVipInfoChanged() {
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after super.setContentView so the decor view already holds the inflated
        // layout; the returned Unbinder is kept in m_AdUnbind.
        m_AdUnbind = ButterKnife.bind(this, getWindow().getDecorView());
        ((AdManagerBase) AdManager.getInstance()).addListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        applyStatusBarStyle();
    }

    // Configures the status bar appearance
    public void applyStatusBarStyle() {
        // Both branches colour the status bar white; only the first also darkens its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window bar = getWindow();
            // Without this flag the window ignores setStatusBarColor.
            bar.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            bar.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            // Light-status-bar mode needs API 23 and switches icons to a dark tint;
            // setSystemUiVisibility replaces any visibility flags set earlier.
            bar.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            Window bar = getWindow();
            bar.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            bar.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onAdClosed() {
        postToMainThread();
    }

    @Override
    public void onAdRefreshed() {
    }

    @Override
    public final void onLoadCountIncreased() {
        ToastUtils.show(this, getString(R.string.fail_load_reward_ad));
        postToMainThread();
    }

    @Override
    public final void resetLoadCount() {
        // The UI-thread task is queued first, and then the rewarded ad is requested directly on
        // the current thread.
        postToMainThread();
        ((AdManager) AdManager.getInstance()).showRewardedAd();
    }

    @Override
    public final void showRewardLoading() {
        // A new dialog is built only while the activity is alive and no earlier one is showing, so
        // repeated calls do not stack dialogs.
        if (!isFinishing() && (null == mLoadDlg || !mLoadDlg.isShow())) {
            mLoadDlg = WaitDialog.build()
                    .setTheme(DialogX.THEME.DARK)
                    .setMessageContent(getString(R.string.load_reward_ad))
                    .show();
        }
    }

    public final void postToMainThread() {
        ThreadUtil.runOnUiThread(new WorkerDispatchTask(this, 4));
    }
}
