/*
 * Runs the main screen: a three-page ViewPager2 switched only by tab buttons, a drawer whose
 * header shows a VIP card or an upgrade card with watch-ad texts, and routing of shared or viewed
 * media URIs to loader threads. onCreate must find the header views before refreshProTexts or
 * updateVipViews touch them. It registers the EventBus subscription and fragment callbacks that
 * onDestroy removes. Login, VIP and preference changes all end in updateVipViews or
 * refreshProTexts.
 */
package com.android.ralletia.musicedit.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.ads.AdMainThreadTask;
import app.ads.AdManager;
import app.ads.AdManagerBase;
import app.ads.AppCallbacks;
import app.adapter.MainPagerAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.BuildUtil;
import app.audioutil.ColorPalette;
import app.audioutil.FileUtils;
import app.audioutil.NetworkUtils;
import app.audioutil.RingtoneUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import compat.PermissionRequester;
import constants.ConstantsHolder;
import event.AudioShareEvent;
import event.ErrorEvent;
import event.PermissionGrantedEvent;
import event.RefreshEvent;
import keyboard.KeyboardUtils;
import audio.NativeLoader;
import com.android.ralletia.musicedit.util.FragmentRoute;
import permission.PermissionHelper;
import rationale.PermissionDialogHelper;
import compat.ResourceUtil;
import app.ipc.BackgroundTask;
import app.ipc.LoadAudioTask;
import app.ipc.UiTaskRunnable;
import app.transcode.TranscodeHelper;
import app.vip.VipManager;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.QueryVipResponse;
import com.android.ralletia.musicedit.loader.LoadVideoTask;
import com.android.ralletia.musicedit.loader.CodecLoaderManager;
import com.android.ralletia.musicedit.loader.WaveformLoader;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.pay.VipRecordBean;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity implements PermissionHelper.Callback,
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Assigned at the start of every onCreate, before super.onCreate runs, so it holds the most
     * recently created activity.
     */
    public static MainActivity instance;

    @BindView(R.id.nav_view)
    public NavigationView nav_view;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.ivVIP)
    public AppCompatImageView ivVIP;
    @BindView(R.id.llTitle)
    public ViewGroup llTitle;
    @BindView(R.id.ivHome)
    public AppCompatTextView ivHome;
    @BindView(R.id.ivDownload)
    public AppCompatTextView ivDownload;
    @BindView(R.id.ivMine)
    public AppCompatTextView ivMine;

    /**
     * proButton and the three fields below are looked up in the drawer header during onCreate.
     * They stay null if the header is absent, and refreshProTexts dereferences them without a
     * check.
     */
    public AppCompatTextView proButton;

    public ViewGroup proContainer;
    public AppCompatTextView removeAdTitle;
    public AppCompatTextView removeAdSubtitle;

    /**
     * Starts at 0, so the first back press always falls outside the 3000 ms window and only shows
     * the exit toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Shared debounce for the tv_confirm_pro and ivVIP clicks, and rewritten on every such click,
     * even an ignored one. With taps at 0, 400 and 800 ms, the second and third each come 400 ms
     * after the previous tap, so only the first acts.
     */
    public long lastClickTime;

    /**
     * Formats the VIP expiry shown in the drawer subtitle. It uses the device's default locale and
     * time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Registered non-recursively in onCreate, so only fragments directly in the activity's manager
     * are reported. The same instance is unregistered in onDestroy.
     */
    public final FragmentLifecycleListener fragmentLifecycleListener = new FragmentLifecycleListener();

    /**
     * Binds the ad manager to this activity and zeroes the retry count of every native ad unit id.
     * It then refreshes ads, but only when there is no saved state, and finally initialises
     * statistics.
     */
    public final void initStatistics(Bundle savedInstanceState) {
        AdManagerBase adManager = (AdManagerBase) AdManager.getInstance();
        adManager.activity = this;
        Iterator<String> iterator = ((ArrayList<String>) adManager.nativeAdUnitIds).iterator();
        while (iterator.hasNext()) {
            adManager.retryCounts.put(iterator.next(), 0);
        }
        // RefreshEvent calls this with null, so such an event always triggers refreshAds. A
        // recreated activity with saved state does not.
        if (savedInstanceState == null) {
            ((AdManagerBase) AdManager.getInstance()).refreshAds();
        }
        StatisticsUtil.getInstance().init(MainActivity.this);
    }

    /**
     * Fills the drawer's upgrade card with watch-ad texts, with the title formatted around the
     * free save count read from AppPrefs. It runs from updateVipViews for non-VIP users and
     * whenever KEY_FREE_SAVE_COUNT changes.
     */
    public final void refreshProTexts() {
        proButton.setText(getString(R.string.watch));
        removeAdSubtitle.setText(getString(R.string.watch_ad_get_free_count));
        String freeCount = String.format(getString(R.string.free_save_count), AppPrefs.getFreeSaveCount(MainActivity.this));
        removeAdTitle.setText(freeCount);
    }

    /**
     * Selects the one tab button matching the pager index. An index outside 0 to 2 changes no
     * selection but still sets the title bar's visibility.
     */
    public final void updateTabSelection() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            ivHome.setSelected(true);
            ivDownload.setSelected(false);
            ivMine.setSelected(false);
        } else if (currentItem == 1) {
            ivHome.setSelected(false);
            ivDownload.setSelected(true);
            ivMine.setSelected(false);
        } else if (currentItem == 2) {
            ivHome.setSelected(false);
            ivDownload.setSelected(false);
            ivMine.setSelected(true);
        }
        // The title bar is hidden only on page 2.
        llTitle.setVisibility(currentItem == 2 ? View.GONE : View.VISIBLE);
    }

    public final void updateVipViews() {
        boolean isVip = VipManager.isVip(this);
        ivVIP.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // Everything below needs the first header view. Without it, nothing in the drawer is
        // updated.
        ViewGroup navHeadView = (ViewGroup) nav_view.getHeaderView(0);
        if (navHeadView != null) {
            ImageView ivRemoveadBg = navHeadView.findViewById(R.id.iv_removead_bg);
            proContainer.setBackground(isVip ? null : ResourceUtil.DrawableLoader.getDrawable(MainActivity.this, R.drawable.vip_bg));
            ivRemoveadBg.setImageResource(isVip ? R.mipmap.fufeicommon_ic_preferential_top_bg : R.mipmap.side_vipcard_bg);
            TextView tvConfirmPro = navHeadView.findViewById(R.id.tv_confirm_pro);
            tvConfirmPro.setVisibility(isVip ? View.GONE : View.VISIBLE);
            TextView tvRemoveadTitle = navHeadView.findViewById(R.id.tv_removead_title);
            TextView tvRemoveadSub = navHeadView.findViewById(R.id.tv_removead_sub);
            // VIP branch: the title shows the VIP type name, using -1 when no record is stored.
            // The subtitle is rebuilt from a second read of the stored info.
            if (VipManager.isVip(this)) {
                tvRemoveadTitle.setTextColor(ResourceUtil.getColor(MainActivity.this, R.color.color_FFA500));
                QueryVipResponse vipInfo = AppPrefs.getVipInfo(this);
                int vipType = (vipInfo == null || vipInfo.vipRecord == null) ? -1 : vipInfo.vipRecord.vipType;
                tvRemoveadTitle.setText(ConstantsHolder.getVipTypeName(this, vipType));
                tvRemoveadSub.setTextColor(ResourceUtil.getColor(MainActivity.this, R.color.white));
                String vipTypeName = getString(R.string.have_not_vip);
                QueryVipResponse vipInfo2 = AppPrefs.getVipInfo(this);
                // The subtitle keeps the have_not_vip text unless a record exists and the stored
                // isVip flag is also set.
                if (vipInfo2 != null && vipInfo2.vipRecord != null && vipInfo2.isVip) {
                    vipTypeName = ConstantsHolder.getVipTypeName(this, vipInfo2.vipRecord.vipType);
                    // Type 0 shows only its name. Any other type gets an expiry of payTimeStamp
                    // plus expirationTimeStamp, read as epoch milliseconds by Date. For example,
                    // 1,000,000 plus 86,400,000 gives the instant 87,400,000 ms.
                    if (vipInfo2.vipRecord.vipType != 0) {
                        VipRecordBean vipRecord = vipInfo2.vipRecord;
                        vipTypeName = vipTypeName + ", " + getString(R.string.expiration_time) + ": "
                                + dateFormat.format(new Date(vipRecord.payTimeStamp + vipRecord.expirationTimeStamp));
                    }
                }
                tvRemoveadSub.setText(vipTypeName);
                // Returning here keeps the non-VIP styling below from overwriting the VIP texts.
                return;
            }
            tvRemoveadTitle.setTextColor(ResourceUtil.getColor(MainActivity.this, R.color.white));
            tvRemoveadTitle.setText(R.string.upgrade_to_pro);
            tvRemoveadSub.setTextColor(ResourceUtil.getColor(MainActivity.this, R.color.gray));
            tvRemoveadSub.setText(R.string.unlock_all_feature);
            tvRemoveadSub.setVisibility(View.VISIBLE);
            // refreshProTexts then writes to the same title and subtitle views, found by the same
            // ids in onCreate. The free-count title and watch-ad subtitle are therefore what
            // finally show.
            refreshProTexts();
        }
    }

    @Override
    public void requestAudioPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (BuildUtil.isAndroid13OrAbove()) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        boolean hasPermission = PermissionHelper.hasPermissions(this, permissions);
        if (hasPermission) {
            LocalAudioManager.getInstance().initIfEmpty(this);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            Fragment fragment = FragmentRoute.findFragmentByClass(MainActivity.this, AudioTagEditorFragment.class);
            // The instanceof test also covers a null lookup result when the editor is not open.
            if (fragment instanceof AudioTagEditorFragment) {
                ((AudioTagEditorFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                runOnUiThread(PendingRunnableRunner.RUN_PENDING);
            } else {
                RingtoneUtils.pendingAction = null;
            }
        } else if (requestCode == 202) {
            if (Build.VERSION.SDK_INT >= 23) {
                Settings.System.canWrite(this);
                Log.d("TAG", "MainActivity.CODE_WRITE_SETTINGS_PERMISSION success");
            }
        } else if (requestCode == 501) {
            EventBus.getDefault().post(new PermissionGrantedEvent());
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        boolean handled = false;
        if (fragments != null && !fragments.isEmpty()) {
            // Walks from the end of the list so the most recently added fragment gets the first
            // chance. The first one that consumes the press stops the loop.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (KeyboardUtils.handleBackPress(fragment)) {
                    handled = true;
                    break;
                }
            }
            if (!handled) {
                // No fragment consumed the press: pop the back stack if it has entries
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                    handled = true;
                }
            }
        }
        if (!handled) {
            // A second press within 3 seconds closes the app and kills its processes
            if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                try {
                    // Runs the exit handler, then kills every other process of this app listed by
                    // getRunningAppProcesses, then this process, with System.exit as a final step.
                    // Any exception is printed and the method returns.
                    PermissionRequester.ExitHandler.handle(this);
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                        int pid = process.pid;
                        if (pid != android.os.Process.myPid()) {
                            android.os.Process.killProcess(pid);
                        }
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                // For example, a press at 10,000 ms records the time and shows the toast. A press
                // at 12,500 is 2,500 ms later and exits. A press at 13,500 is 3,500 ms later and
                // would instead toast again and restart the window.
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(MainActivity.this, getString(R.string.click_again_exit));
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_pro) {
            if (!NetworkUtils.hasNonVpnConnection(this)) {
                ToastUtils.show(MainActivity.this, getString(R.string.network_not_connect));
                return;
            }
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // VIP users go straight to the VIP screen. Others get a rewarded ad, and when
                // showRewardedAd reports that no ad was shown, a native-ad refresh is scheduled.
                if (VipManager.isVip(this)) {
                    FragmentRoute.openVip(this);
                } else {
                    boolean wasAdPlayed = ((AdManager) AdManager.getInstance()).showRewardedAd();
                    if (!wasAdPlayed) {
                        ((AdManager) AdManager.getInstance()).scheduleNativeRefresh();
                    }
                    boolean preloadEd = AppConfigManager.config.preloadRewardAd;
                    if (preloadEd) {
                        // Only checks that the ad manager instance is not null.
                        // Objects.requireNonNull throws NullPointerException otherwise.
                        Objects.requireNonNull(AdManager.getInstance());
                    }
                }
            }
            lastClickTime = System.currentTimeMillis();
            return;
        }
        if (v.getId() == R.id.ivVIP) {
            if (!NetworkUtils.hasNonVpnConnection(this)) {
                ToastUtils.show(MainActivity.this, getString(R.string.network_not_connect));
                return;
            }
            if (System.currentTimeMillis() - lastClickTime > 500) {
                FragmentRoute.openVip(this);
            }
            lastClickTime = System.currentTimeMillis();
            return;
        }
        if (v.getId() == R.id.ivMenu) {
            try {
                // Any failure while opening the drawer is printed and the click is dropped.
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
        if (v.getId() == R.id.ivHome) {
            // onPageSelected belongs to the old ViewPager listener, which ViewPager2 does not
            // accept. Each tab click therefore calls updateTabSelection itself.
            viewPager.setCurrentItem(0, false);
            updateTabSelection();
            return;
        }
        if (v.getId() == R.id.ivDownload) {
            viewPager.setCurrentItem(1, false);
            updateTabSelection();
            return;
        }
        if (v.getId() == R.id.ivMine) {
            viewPager.setCurrentItem(2, false);
            updateTabSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, and the content view before anything that reads
        // the bound views.
        setTheme(R.style.AppTheme);
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets up the waveform disk cache under the cache directory's "cache" folder. The 50 MiB
        // limit works out to 52,428,800 bytes. The cache is null if the folder can be neither
        // created nor found as a directory.
        String path = FileUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "cache";
        FileUtils.ensureDirectory(path);
        long smax = 50L * 1024 * 1024;
        File cacheFile = new File(path);
        // mkdirs returns false for a folder that already exists, so the exists-and-is-directory
        // test covers a second launch.
        WaveformLoader.diskCache = (cacheFile.mkdirs() || (cacheFile.exists() && cacheFile.isDirectory())) ? DiskLruCacheWrapper.create(cacheFile, smax) : null;
        // Mode 1 is DrawerLayout's locked-closed mode, so the drawer cannot be swiped open. The
        // ivMenu click opens it from code.
        drawerLayout.setDrawerLockMode(1);
        nav_view.setNavigationItemSelectedListener(this);
        ViewGroup navHeadView = (ViewGroup) nav_view.getHeaderView(0);
        if (navHeadView != null) {
            proButton = navHeadView.findViewById(R.id.tv_confirm_pro);
            if (proButton != null) {
                proButton.setOnClickListener(this);
            }
            proContainer = navHeadView.findViewById(R.id.cl_pro);
            removeAdTitle = navHeadView.findViewById(R.id.tv_removead_title);
            removeAdSubtitle = navHeadView.findViewById(R.id.tv_removead_sub);

            // The upgrade card is hidden for VIP users at creation time. updateVipViews later
            // changes only its background, not this visibility.
            proContainer.setVisibility(VipManager.isVip(this) ? View.GONE : View.VISIBLE);
        }
        List<Integer> colors = ColorPalette.colors;
        // The static palettes are cleared before filling, so a recreated activity does not append
        // duplicates. Both lists end with four entries at matching indexes.
        colors.clear();
        colors.add(Color.parseColor("#E6A42D"));
        colors.add(Color.parseColor("#E16233"));
        colors.add(Color.parseColor("#7C61FC"));
        colors.add(Color.parseColor("#5CB978"));

        List<Integer> overlays = ColorPalette.overlayColors;
        overlays.clear();
        overlays.add(ResourceUtil.getColor(MainActivity.this, R.color.color_66000000));
        overlays.add(ResourceUtil.getColor(MainActivity.this, R.color.color_66000000));
        overlays.add(ResourceUtil.getColor(MainActivity.this, R.color.color_66000000));
        overlays.add(ResourceUtil.getColor(MainActivity.this, R.color.color_66000000));

        getSupportFragmentManager();
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // A limit of 2 around page 0 keeps all three pages alive. Disabling user input means pages
        // change only through setCurrentItem.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0, false);
        viewPager.setUserInputEnabled(false);
        // With this button hidden, only the home and download tabs can be tapped.
        ivMine.setVisibility(View.GONE);
        updateTabSelection();
        // Registration enables the @Subscribe methods below, and onDestroy must unregister.
        EventBus.getDefault().register(this);
        NativeLoader.load(MainActivity.this);
        CodecLoaderManager.getInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentLifecycleListener listener = fragmentLifecycleListener;
        fragmentManager.registerFragmentLifecycleCallbacks(listener, false);
        // This runs after the fragment callbacks are registered and before the intent is handled,
        // so the ad manager is bound before any loader starts.
        initStatistics(savedInstanceState);
        // Handles the launching intent here on a fresh start; onNewIntent handles any later ones.
        if (savedInstanceState == null) {
            handleIncomingIntent(getIntent());
        }
        // This call needs the header views found above.
        updateVipViews();
        FragmentRoute.showMainPage(this);
        FragmentRoute.setCallbacks(this, new AppCallbacks(this));
        AppPrefs.checkLoginState(this);
        boolean preloadEd = AppConfigManager.config.preloadRewardAd;
        if (preloadEd) {
            Objects.requireNonNull(AdManager.getInstance());
        }
        List<AppConfigBean.RecommendAppConfig> recommendAppConfigList = AppConfigManager.config.getRecommendAppConfigList();
        if (recommendAppConfigList != null && !recommendAppConfigList.isEmpty()) {
            // The recommendation dialog shows only while KEY_SHOW_APP_RECOMMEND in the "PREF_NAME"
            // file is true, its default. The flag is then set to false through AppPrefs whether or
            // not the dialog was shown.
            if (getSharedPreferences("PREF_NAME", MODE_PRIVATE).getBoolean("KEY_SHOW_APP_RECOMMEND", true)) {
                AppRecommendFragment fragment = new AppRecommendFragment();
                fragment.show(getSupportFragmentManager(), AppRecommendFragment.class.getName());
            }
            AppPrefs.putBoolean(this, "KEY_SHOW_APP_RECOMMEND", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This must use the same listener instance that was registered, or the callbacks remain
        // attached.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleListener);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Passing null forces initStatistics to request an ad refresh.
        initStatistics(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper receives this activity as its callback, which is how onPermissionDenied
        // gets called.
        PermissionHelper.handleResult(requestCode, permissions, grantResults, this);
        if (requestCode == 202 && grantResults.length > 0 && grantResults[0] != 0) {
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // Matching ignores case, and only the free save count key triggers a refresh of the
        // upgrade texts.
        if (key.equalsIgnoreCase("KEY_FREE_SAVE_COUNT")) {
            refreshProTexts();
            return;
        }

    }

    @Override
    public void onPermissionDenied(List<String> list) {
        PermissionDialogHelper<? extends Activity> instance = PermissionDialogHelper.forActivity(this);
        Iterator<String> iterator = list.iterator();
        // True once a permission is found for which no rationale can be shown
        boolean permanentlyDenied = false;
        while (iterator.hasNext()) {
            if (!instance.shouldShowRationale(iterator.next())) {
                permanentlyDenied = true;
                break;
            }
        }
        // Toasts exist only for WRITE_EXTERNAL_STORAGE and RECORD_AUDIO. Any other denied
        // permission, such as READ_MEDIA_AUDIO, gets no message.
        if (permanentlyDenied) {
            if (list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.show(MainActivity.this, getString(R.string.storage_permission_des));
            }
            if (list.contains("android.permission.RECORD_AUDIO")) {
                ToastUtils.show(MainActivity.this, getString(R.string.record_permission_des));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer's one item opens the settings screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        ThreadUtil.post(new AdMainThreadTask(this, 4));
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoginInfoChanged() {
        updateVipViews();
    }

    @Override
    public void onVipInfoChanged() {
        updateVipViews();
    }

    @Override
    public void onAdRefreshed() {
    }

    public final void handleIncomingIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String type = intent.getType();
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(type)) {
            return;
        }
        Uri parcelableExtra = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        if (parcelableExtra == null) {
            parcelableExtra = intent.getData();
        }
        if (parcelableExtra == null) {
            return;
        }
        if (!action.equals("android.intent.action.SEND") && !action.equals("android.intent.action.VIEW")) {
            return;
        }
        if (type.startsWith("audio/")) {
            // Each branch adds a LoadingFragment tagged "Load" to flContent and hands the same
            // fragment to a new raw thread. commit only schedules the transaction, so the thread
            // may start before the fragment is attached.
            LoadingFragment fragment = new LoadingFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.flContent, fragment, "Load");
            transaction.commit();
            (new Thread(new LoadAudioTask(MainActivity.this, parcelableExtra, fragment, 2))).start();
        } else if (!type.startsWith("video/")) {
            LocalAudioFile localMediaFile = new LocalAudioFile();
            localMediaFile.contentUri = parcelableExtra;
            if (TranscodeHelper.needsDecode(localMediaFile)) {
                LoadingFragment fragment = new LoadingFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.flContent, fragment, "Load");
                transaction.commit();
                (new Thread(new BackgroundTask(MainActivity.this, parcelableExtra, fragment, 4))).start();
            } else {
                ToastUtils.show(MainActivity.this, getString(R.string.not_support_can_not_play_save));
            }
        } else {
            LoadingFragment fragment = new LoadingFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.flContent, fragment, "Load");
            transaction.commit();
            (new Thread(new LoadVideoTask(MainActivity.this, parcelableExtra, fragment, 2))).start();
        }
    }

    @Subscribe
    public void onEvent(AudioShareEvent event) {
        // Runs the UI task 100 ms after the event rather than immediately.
        ThreadUtil.postDelayed(new UiTaskRunnable(MainActivity.this, 4), 100L);
    }

    @Subscribe
    public void onEvent(ErrorEvent event) {
        throw null;
    }
}
