/*
 * Base for the audio screens. Each instance is tied to shared singletons: the audio player and
 * event bus in the constructor, and the selection manager, preferences, ad manager and network
 * receiver in onViewCreated. Every one of these is released in onDestroy. Subclasses supply save
 * data through overridable hooks, which buildSaveBundle packs into a Bundle for the save screens.
 * Batch saves pass through runWhenAdReady: VIP users and users with free saves left run at once,
 * while others are first asked to watch a rewarded ad, and the stored action runs later from
 * onAdClosed or onLoadCountIncreased.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ads.AdConfigHolder;
import app.ads.AdManager;
import app.ads.AdManagerBase;
import app.audioutil.DialogUtils;
import app.audioutil.LocaleContextWrapper;
import app.audioutil.NetworkUtils;
import app.audioutil.AppPrefs;
import app.audioutil.ToastUtils;
import backpress.BackPressHandler;
import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.manager.SelectionListener;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.android.ralletia.musicedit.util.NetworkChangeReceiver;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.ipc.ActionRunnable;
import event.AudioEvent;
import event.AudioShareEvent;
import app.audio.edit.AudioSelection;
import app.audio.edit.MediaItemBase;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.vip.VipManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;

public class BaseAudioFragment extends Fragment implements SelectionListener, AudioPlayer.PlayerListener, BackPressHandler,
        SharedPreferences.OnSharedPreferenceChangeListener, AdConfigHolder.AdListener, NetworkChangeReceiver.NetworkListener {
    /**
     * Shared by all instances, with two fixed threads. Because the LinkedBlockingQueue has no
     * bound, tasks wait in the queue instead of being rejected while the executor runs.
     */
    public static ThreadPoolExecutor backgroundExecutor =
            new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy());

    public AudioPlayer audioPlayer;
    /**
     * Alias of audioPlayer; both hold the same AudioPlayer singleton set in the constructor.
     */
    public AudioPlayer player;
    public EventBus eventBus;
    public ViewGroup rootView;
    public ContextWrapper localContext;
    /**
     * context and hostContext are aliases of localContext, the locale-wrapped application context.
     */
    public ContextWrapper context;
    public Unbinder unbinder;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The action waiting on the ad or free-save check. runPendingAction takes it and clears it, so
     * each stored action runs at most once.
     */
    public Runnable pendingAction;
    /**
     * Field initializers run in declaration order, so this is the same main-looper Handler as
     * mainHandler; declared above mainHandler it would be null.
     */
    public final Handler handler = mainHandler;
    public ContextWrapper hostContext;

    public final AdConfigHolder adManager = AdManager.getInstance();
    public final LocalAudioManager appManager = LocalAudioManager.getInstance();

    /**
     * Number of onLoadCountIncreased calls since the last resetLoadCount.
     */
    public int loadCount = 0;

    /**
     * Runs at instantiation, before the fragment is attached, so the application context is used
     * and wrapped with its current configuration locale. Registering with the bus and the player
     * here means events and player callbacks arrive until onDestroy, even when no view exists.
     */
    public BaseAudioFragment() {
        Context base = RalleTiaApplication.appContext;
        localContext = LocaleContextWrapper.createLocalizedContext(base, base.getResources().getConfiguration().locale);
        context = localContext;
        hostContext = localContext;

        audioPlayer = AudioPlayer.getInstance();
        player = audioPlayer;
        audioPlayer.addListener(this);

        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * Hook: a null or empty list means no batch save, and buildSaveBundle falls through to the
     * single-output fields.
     */
    public List<AudioSelection> getSaveTasks() {
        return null;
    }

    public List<AudioItem> getAudioItems() {
        return new ArrayList<>();
    }

    public AudioSaveParam getSaveParam() {
        return new AudioSaveParam();
    }

    /**
     * Hook: the default of 0 makes buildSaveBundle return null unless getSaveTasks supplies tasks.
     */
    public long getTotalDuration3() {
        return 0L;
    }

    /**
     * Hook stored as KEY_SAVE_OPERATION_TYPE; the default is -1.
     */
    public int getOperationType() {
        return -1;
    }

    public void pauseAudio() {
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while AudioSaver reports a save in progress, and false otherwise.
        return AudioSaver.getInstance().isSaving();
    }

    public void onLoginChanged() {
    }

    public void onVipChanged() {
    }

    @Override
    public void onStateChanged(int state) {
    }

    public void openSaveSelect() {
        // Playback is paused before any save screen or ad is shown.
        audioPlayer.pause();

        Bundle args = buildSaveBundle();
        if (args == null) {
            return;
        }

        // Batch tasks go through the ad and free-save gate. A single-output save opens the format
        // selection screen directly, and a null bundle returns with no message.
        if (args.containsKey("KEY_SAVE_TASKS")) {
            runWhenAdReady(new ActionRunnable(this, 8));
        } else {
            FragmentRoute.showFragment(getActivity(), AudioSaveSelectFmtFragment.class, args);
        }
    }

    @Override
    public void onProgress(long msec) {
    }

    public final void sendRefreshEvent() {
        AudioShareEvent event = new AudioShareEvent();
        eventBus.post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onAdRefreshed() {
        showAdView();
    }

    @Override
    public final void onDisconnected() {

    }

    @Override
    public final void onWifiConnected() {
        refreshAdContainer();
        // When a connection returns, the native ad is shown again if this page has an ad slot.
        showAdIfReady();
    }

    @Override
    public final void onMobileConnected() {
        refreshAdContainer();
        showAdIfReady();
    }

    public final boolean checkNetworkAndPrompt() {
        // Returns false when a non-VPN connection exists. Otherwise it shows the error dialog with
        // no retry action and returns true.
        if (NetworkUtils.hasNonVpnConnection(localContext)) {
            return false;
        }
        showNetworkErrorDialog(null);
        return true;
    }

    public final void showNetworkErrorDialog(Runnable retry) {
        FragmentActivity activity = getActivity();
        // Without a live activity no dialog is shown, since it would need a window from a detached
        // or closing fragment.
        if (activity == null || activity.isFinishing()) return;

        String msg = localContext.getString(R.string.data_load_fail_please_open_network);
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), msg, activity.getString(R.string.retry),
                activity.getString(R.string.general_cancel),
                new NetworkCheckRunnable(this, retry), new EmptyRunnable());
    }

    /**
     * Once the count reaches 2, every further call runs any pending action until
     * resetLoadCount is called.
     */
    @Override
    public void onLoadCountIncreased() {
        // Example: after a reset, the first call sets loadCount to 1 and does nothing. The second
        // and third calls each call runPendingAction, which is a no-op once pendingAction has been
        // taken.
        loadCount++;
        if (loadCount >= 2) {
            runPendingAction();
        }
    }

    @Override
    public final void resetLoadCount() {
        loadCount = 0;
    }

    public final void refreshAdContainer() {
        // Needs rootView, which is assigned in onViewCreated. Called before that, the lookup
        // throws NullPointerException; the same holds for showAdIfReady and showAdView.
        View view = rootView.findViewById(R.id.native_ad_parent);
        if (view == null) return;
    }

    public final void showAdIfReady() {
        View view = rootView.findViewById(R.id.native_ad_parent);
        if (view == null) {
            return;  // 本页无广告位，直接 return
        }
        showAdView();
    }

    @Override
    public void onMediaSelected(MediaItemBase audio) {

    }

    @Override
    public void onMediaDeselected(MediaItemBase audio) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AudioSelectManager2 selectManager1 = AudioSelectManager2.getInstance();
        // onViewCreated runs again when the view is recreated, while removal happens only in
        // onDestroy. The contains check keeps this fragment from being added twice.
        if (!selectManager1.listeners.contains(this)) {
            selectManager1.listeners.add(this);
        }

        // Must be set before showAdIfReady below, which searches this view for the ad slot.
        rootView = (ViewGroup) view;
        unbinder = ButterKnife.bind(this, view);

        // The name must match the one used in onDestroy, or the listener would not be
        // unregistered.
        SharedPreferences sp = localContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sp.registerOnSharedPreferenceChangeListener(this);

        ((AdManagerBase) adManager).addListener(this);
        int networkType = NetworkChangeReceiver.networkType;
        NetworkChangeReceiver receiver = NetworkChangeReceiver.Holder.INSTANCE;
        // Same duplicate guard as for the selection manager.
        if (!receiver.listeners.contains(this)) {
            receiver.listeners.add(this);
        }

        showAdIfReady();

        StatisticsUtil.getInstance().sendLog(getClass().getSimpleName(), "onViewCreated");
        Log.i(getClass().getSimpleName(), "onViewCreated");
    }

    @Override
    public void onDestroyView() {
        refreshAdContainer();

        StatisticsUtil.getInstance().sendLog(getClass().getSimpleName(), "onDestroyView");
        Log.i(getClass().getSimpleName(), "onDestroyView");

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each shared singleton holds a reference to this fragment; without these removals they
        // would keep calling and retaining it after destruction.
        audioPlayer.removeListener(this);
        eventBus.unregister(this);

        AudioSelectManager2 selectManager = AudioSelectManager2.getInstance();
        selectManager.listeners.remove(this);

        SharedPreferences sp = localContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sp.unregisterOnSharedPreferenceChangeListener(this);

        ((AdManagerBase) adManager).removeListener(this);
        int networkType = NetworkChangeReceiver.networkType;
        ArrayList listeners = NetworkChangeReceiver.Holder.INSTANCE.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        pauseAudio();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Keys are compared ignoring case, and any other key is ignored. A null key makes both
        // equalsIgnoreCase checks false, so neither hook runs.
        if ("KEY_LOGIN_INFO".equalsIgnoreCase(key)) {
            onLoginChanged();
        } else if ("KEY_VIP_INFO".equalsIgnoreCase(key)) {
            onVipChanged();
        }
    }

    @Subscribe
    public void onEvent(AudioEvent event) {

    }

    public final void togglePlayback() {
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            // A finished track restarts from its start; otherwise play continues from the current
            // position.
            if (audioPlayer.isCompleted()) {
                this.audioPlayer.restart();
            } else {
                this.audioPlayer.play();
            }
        }
    }

    public final void startSave() {
        // Unlike openSaveSelect, this path opens the progress screen directly, without the ad
        // gate.
        Bundle args = buildSaveBundle();
        if (args == null) {
            ToastUtils.showToast(localContext, "save param error.");
            return;
        }

        FragmentRoute.showFragment(getActivity(), SaveProgressFragment.class, args);
    }

    /**
     * Builds the save arguments. A non-empty task list returns a bundle holding only
     * KEY_SAVE_TASKS. Otherwise a positive total duration and a non-null item list are required,
     * or null is returned. Example: no tasks, duration 0, gives null; no tasks, duration 5000 and
     * an empty list, gives a bundle whose items are "[]".
     */
    public Bundle buildSaveBundle() {
        Bundle args = new Bundle();

        Gson parser = new Gson();
        List<AudioSelection> tasks = getSaveTasks();
        if (tasks != null && !tasks.isEmpty()) {
            args.putString("KEY_SAVE_TASKS", parser.toJson(tasks));
            return args;
        }

        long totalDuration = getTotalDuration3();
        if (totalDuration <= 0L) {
            return null;
        }

        List<AudioItem> items = getAudioItems();
        if (items == null) {
            return null;
        }

        // True for AudioBlankFragment and any subclass of it.
        args.putBoolean("KEY_SAVE_BLANK", this instanceof AudioBlankFragment);
        args.putLong("KEY_SAVE_TOTAL_DURATION", totalDuration);
        args.putString("KEY_SAVE_ITEMS", parser.toJson(items));

        AudioSaveParam outParam = getSaveParam();
        args.putString("KEY_SAVE_OUT_PARAM", parser.toJson(outParam));

        int operType = getOperationType();
        args.putInt("KEY_SAVE_OPERATION_TYPE", operType);

        return args;
    }

    public final void runWhenAdReady(Runnable action) {
        // Stored first so that an immediate run, or a later onAdClosed or onLoadCountIncreased,
        // picks up this action.
        pendingAction = action;

        int freeCount = AppPrefs.getFreeSaveCount(localContext);

        // VIP status is checked before the free count. Example: a non-VIP user with 0 free saves
        // is shown a rewarded ad, while one with 3 runs the action now. The count is not changed
        // here.
        if (VipManager.isUnlockedUser(localContext)) {
            runPendingAction();
        } else if (freeCount <= 0) {
            // If no rewarded ad can be shown, a native refresh is scheduled and the action stays
            // pending.
            if (!((AdManager) adManager).showRewardedAd()) {
                ((AdManager) adManager).scheduleNativeRefresh();
            }
        } else {
            runPendingAction();
        }
    }

    /**
     * pendingAction is cleared before it runs, so a later callback cannot run the same action again.
     */
    public final void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final void onAdClosed() {
        // Runs the stored action only if a free save is now available; otherwise it stays pending.
        if (AppPrefs.getFreeSaveCount(localContext) > 0) {
            runPendingAction();
        }
    }

    @Override
    public final void showRewardLoading() {

    }

    public final void showAdView() {
        // 只有本页有 native_ad_parent 才插广告
        ViewGroup adContainer = rootView.findViewById(R.id.native_ad_parent);
        if (adContainer == null) return;

        // The slot is made visible before the ad is inflated into it at index 0.
        adContainer.setVisibility(View.VISIBLE);
        AdConfigHolder holder = adManager;
        getActivity();
        ((AdManager) holder).inflateNativeAd(adContainer, 0);
    }

    /**
     * The retry answer of the network dialog: checks the connection again after 300 ms.
     */
    public static final class NetworkCheckRunnable implements Runnable {
        public final BaseAudioFragment outer;
        public final Runnable retry;

        public NetworkCheckRunnable(BaseAudioFragment outer, Runnable retry) {
            this.outer = outer;
            this.retry = retry;
        }

        @Override
        public void run() {
            // The check runs on the main thread 300 ms later, with the retry action passed along
            // unchanged, even when it is null.
            outer.mainHandler.postDelayed(new DispatchRunnable2(this, retry, 0), 300L);
        }
    }
}
