/*
 * Base fragment for the editing screens, tying each one to the shared AudioPlayer, EventBus, media
 * selection, preferences and ad callbacks, and running the save flow. Listeners are registered in
 * the constructor and onViewCreated and removed in onDestroy. Saving runs startAudioSave, then
 * runAfterShowAd, then realStartSaveAudio, which asks subclass hooks for the duration, items and
 * output settings and passes them as JSON in a Bundle to SaveProgressFragment. A single pending
 * Runnable lets the reward-ad callbacks resume a save once the user has earned more free saves.
 */
package com.android.audioedit.musicedit.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.AudioPlayer;
import com.android.audioedit.musicedit.AudioSaveParam;
import com.android.audioedit.musicedit.AudioSaver;
import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.ads.AdManager;
import com.android.audioedit.musicedit.ads.IAdManager;
import com.android.audioedit.musicedit.app.RalleTiaApplication;
import com.android.audioedit.musicedit.backpress.FragmentBackHandler;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.event.AgreementEvent;
import com.android.audioedit.musicedit.manager.MediaSelectManager;
import com.android.audioedit.musicedit.manager.OnAudioSelectListener;
import com.android.audioedit.musicedit.service.AudioSaveService;
import com.android.audioedit.musicedit.statistics.StatisticsUtil;
import com.android.audioedit.musicedit.util.ContextWrapper;
import com.android.ralletia.musicedit.util.FlavorUtil;
import com.android.audioedit.musicedit.util.FragmentRoute;
import com.android.audioedit.musicedit.util.NetworkUtils;
import com.android.audioedit.musicedit.util.PrefUtil;
import app.audioutil.ToastUtils;
import com.google.gson.Gson;

import iD.p8x5g;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: Fragment基类
 */
public class BaseFragment extends Fragment implements OnAudioSelectListener,
        AudioPlayer.OnPlayerListener, FragmentBackHandler,
        SharedPreferences.OnSharedPreferenceChangeListener, IAdManager.OnAdListener {
    /**
     * Application context wrapped with the application's current locale, so strings resolve even
     * before the fragment is attached.
     */
    protected Context mContext;
    protected ViewGroup mRoot;
    protected Unbinder mUnbinder;
    protected EventBus mEventBus;
    protected AudioPlayer mAudioPlayer;

    //后台任务线程池
    protected static ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(2,
            2, 60,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Bound to the main looper, so work posted here from ad callbacks on any thread touches
     * dialogs on the UI thread; onDestroy clears it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseFragment() {
        Context context = RalleTiaApplication.getContext();
        mContext =  ContextWrapper.wrap(context, context.getResources().getConfiguration().locale);

        mAudioPlayer = AudioPlayer.getInstance();
        // These registrations happen at construction, not on attach, so every instance must reach
        // onDestroy to be removed from the player and the bus.
        mAudioPlayer.addPlayListener(this);
        mEventBus = EventBus.getDefault();
        // EventBus rejects a subscriber with no @Subscribe method, which is why the empty onEvent
        // below exists.
        mEventBus.register(this);
    }

    /**
     * 开始进入后台保存
     */
    protected void startAudioSave() {
        mAudioPlayer.pause(); //暂停播放
        // The save may not start now: runAfterShowAd can hold it as the pending Runnable until a
        // reward is earned.
        runAfterShowAd(this::realStartSaveAudio);
    }

    /**
     * 实际开始保存
     */
    protected void realStartSaveAudio() {
        Bundle bundle = getAudioSaveBundle();
        if(bundle == null){
            ToastUtils.show(mContext,"save param error.");
            return;
        }
        // The progress fragment is added without a back stack entry, so back does not return to a
        // half-started save.
        FragmentRoute.addFragmentNoBackStack(getLifecycleActivity(), SaveProgressFragment.class, bundle);
    }

    /**
     * 取消后台保存
     */
    protected void cancelAudioSave() {
        Intent intent = new Intent("CMD_CANCEL_SAVE");
        AudioSaveService.enqueueWork(mContext, intent);
    }

    /**
     * 是否是空音频
     * @return
     */
    protected boolean isBlankAudio(){
        return false;
    }

    /**
     * 返回保存音频的总时长
     * @return
     */
    protected long getAudioSaveTotalDuration(){
        return 0;
    }

    /**
     * 返回保存的音频信息列表
     * @return
     */
    protected List<AudioItem> getAudioSaveItems(){
        return new ArrayList<>();
    }

    /**
     * 返回保存输出配置参数
     * @return
     */
    protected AudioSaveParam getAudioSaveOutParam(){
        return new AudioSaveParam();
    }

    /**
     * With the default hooks the duration is 0, so this returns null and realStartSaveAudio shows
     * "save param error."; a subclass must return a duration above 0 and a non-null list.
     */
    protected Bundle getAudioSaveBundle(){
        Bundle bundle = new Bundle();
        Gson g = new Gson();

        long totalDuration = getAudioSaveTotalDuration();
        if (totalDuration <= 0) {
            return null;
        }
        List<AudioItem> items = getAudioSaveItems();
        if (items == null) {
            return null;
        }

        // Items and output parameters go in as Gson JSON strings, so the reader must decode them
        // with the same types.
        bundle.putBoolean("KEY_SAVE_BLANK",isBlankAudio());
        bundle.putLong("KEY_SAVE_TOTAL_DURATION", totalDuration);
        bundle.putString("KEY_SAVE_ITEMS", g.toJson(items));
        bundle.putString("KEY_SAVE_OUT_PARAM",g.toJson(getAudioSaveOutParam()));

        return bundle;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MediaSelectManager.getInstance().addListener(this);
        // The cast requires the root view of every subclass layout to be a ViewGroup; loadNativeAd
        // below reads mRoot, so this must come first.
        mRoot = (ViewGroup) view;
        mUnbinder = ButterKnife.bind(this, view);
        PrefUtil.registerOnSharedPreferenceChangeListener(mContext, this);
        AdManager.getInstance().addAdListener(this);
        loadNativeAd();
    }

    @CallSuper
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onAddMedia(BaseFile file) {

    }

    @Override
    public void onRemoveMedia(BaseFile file) {

    }

    /**
     * 播放状态变化，需要重载
     *
     * @param state
     */
    @Override
    public void onPlayStateChanged(int state) {

    }


    /**
     * 播放位置变化，需要重载
     *
     * @param pos
     */
    @Override
    public void onPlayPosChanged(long pos) {

    }

    /**
     * 加载信息流广告
     */
    protected void loadNativeAd(){
        // Layouts without a native_ad_parent view simply get no ad.
        ViewGroup adParent = mRoot.findViewById(R.id.native_ad_parent);
        if(adParent == null){
            return;
        }

        if(FlavorUtil.isGoogleFlavor()){
            showNativeAd();
        }else{
            AdManager.getInstance();
            p8x5g.a();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registrations made in the constructor and onViewCreated, and the Handler
        // purge drops posted dialog work so it cannot run after destruction.
        mAudioPlayer.pause();
        mAudioPlayer.removePlayListener(this);
        mEventBus.unregister(this);
        MediaSelectManager.getInstance().removeListener(this);
        PrefUtil.unregisterOnSharedPreferenceChangeListener(mContext, this);
        AdManager.getInstance().removeAdListener(this);
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 释放播放器等
     */
    protected void releasePlayer(){
        //需要在子类中重载
    }

    @Override
    public boolean onBackPressed() {
        // The back press is reported as handled only while AudioSaver.getInstance().isPlaying() is
        // true.
        return AudioSaver.getInstance().isPlaying();
    }

    protected void setupPlayer(){
        //需要在子类中重载
    }

    protected void setupSaver(){
        //需要在子类中重载
    }

    /**
     * Only one task is held; a second runAfterShowAd call replaces it.
     */
    private Runnable mPendingRunnable; //挂起的任务

    /**
     * 在广告之后
     * @param runnable
     */
    protected void runAfterShowAd(Runnable runnable){
        mPendingRunnable = runnable;
        // With isGoogleFlavor, a count of 3 runs the task at once, while 0 shows the reward prompt
        // and leaves the task to onUserEarnedReward or onRewardAdLoadFailed; the other branch
        // always runs the task at the end, whatever the count.
        int freeCount = PrefUtil.getFreeSaveCount(mContext);

        if(FlavorUtil.isGoogleFlavor()){
            //如果是GOOGLE版本，则插屏广告暂时还不用
            if(freeCount <= 0){
                showRewardSureDialog();
            }else{
                runPendingRunnable();
            }
        }else{
            if(freeCount <= 1){
                AdManager.getInstance();
                p8x5g.a();
            }

            if(freeCount <= 0){
                AdManager.getInstance();
                if(!p8x5g.a_3()){
                    AdManager.getInstance();
                    p8x5g.a();
                }
            }

            runPendingRunnable();
        }
    }

    private ProgressDialog progressDialog;
    private void dismissProgressDialog(){
        // Posted so it is safe to call from ad callbacks off the main thread.
        mHandler.post(()->{
            if(progressDialog != null){
                progressDialog.dismiss();
            }
            progressDialog = null;
        });
    }

    private void showProgressDialog(){
        mHandler.post(()->{
            Activity activity = getLifecycleActivity();
            // Without a live activity no dialog is shown, so onRewardAdLoaded will see it as not
            // showing and will not show the ad.
            if(activity == null || activity.isFinishing()){
                return;
            }

            progressDialog = ProgressDialog.show(activity,"","load ad");
            // Touching outside dismisses it, which is how the user can drop a slow ad load without
            // the ad popping up later.
            progressDialog.setCanceledOnTouchOutside(true);
        });
    }

    protected void runPendingRunnable(){
        if(mPendingRunnable != null){
            mPendingRunnable.run();
        }
    }

    @Subscribe
    public void onEvent(AgreementEvent event){

    }

    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void showNativeAd(){
        ViewGroup adParent = mRoot.findViewById(R.id.native_ad_parent);
        if(adParent == null){
            return;
        }
        adParent.setVisibility(View.VISIBLE);
        AdManager adManager = AdManager.getInstance();
        adManager.fillNativeAdView(getLifecycleActivity(),adParent,0,1);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    protected void showRewardSureDialog() {
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            ToastUtils.show(mContext,mContext.getString(R.string.network_not_connect));
        }

        // The string resource receives 5 as its format argument.
        String msg = String.format(Locale.getDefault(), mContext.getString(R.string.watch_video_get_free_save_count), 5);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                AdManager adManager = AdManager.getInstance();
                // If no ad is ready, a load is requested instead; onRewardAdLoaded shows the ad
                // later if the progress dialog is still up.
                if(!adManager.showRewardAd()){
                    adManager.loadRewardAd();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @UiThread
    @Override
    public void onNativeAdLoaded() {
        showNativeAd();
    }

    @Override
    public void onInteractionAdLoaded() {
        AdManager.getInstance();
        p8x5g.a_3();
    }

    @Override
    public void onRewardAdStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onRewardAdLoaded() {
        mHandler.post(()->{
            // The dialog state is read before dismissing it: an ad that finishes loading after the
            // user closed the "load ad" dialog is not shown.
            boolean showing;
            if(progressDialog != null){
                showing = progressDialog.isShowing();
            }else{
                showing = false;
            }
            dismissProgressDialog();

            if(showing){
                AdManager adManager = AdManager.getInstance();
                adManager.showRewardAd();
            }
        });
    }

    @Override
    public void onRewardAdLoadFailed(int errorCode, String errMsg) {
        String msg = mContext.getString(R.string.ad_load_failed);
        ToastUtils.show(mContext,msg);
        dismissProgressDialog();

        // The failure is both shown to the user and reported as an exception, then p8x5g.a_3()
        // picks the next step.
        StatisticsUtil.getInstance().reportException(new Exception(msg));

        AdManager.getInstance();
        if(p8x5g.a_3()){
            runPendingRunnable();
        }else{
            AdManager.getInstance();
            p8x5g.a();
        }
    }

    @Override
    public void onUserEarnedReward() {
        dismissProgressDialog();

        // The count is read again from preferences, so the task runs only if it is now above 0; a
        // reward that leaves it at 0 runs nothing.
        int freeCount = PrefUtil.getFreeSaveCount(mContext);
        if(freeCount > 0){
            runPendingRunnable();
        }
    }
}
