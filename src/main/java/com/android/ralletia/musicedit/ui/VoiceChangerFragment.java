/*
 * Shows voice effects in two grids, previews the chosen effect through FModUtil native calls, and
 * saves the effected audio to a new file while showing its progress. A tap on an effect sets
 * soundType and queues message 101 on playHandler, which runs on playThread. Save queues message
 * 100 there, which builds savePath, starts the native save and schedules polling. progressHandler
 * then polls the native position and state every 100 ms; on state 5 it scans the file, uses up one
 * free save and opens the save result. onViewCreated must have run before onClick or onItemClick
 * touch playHandler, and onDestroy stops native work and quits the thread.
 */
package com.android.ralletia.musicedit.ui;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.VoiceChangerAdapter2;
import app.adapter.VoiceChangerAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import decoration.GridItemDecoration;
import com.android.ralletia.musicedit.util.FragmentRoute;

import com.android.ralletia.musicedit.FModUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The ButterKnife binding class fills the annotated fields below and sends clicks on the five
 * listed views to onClick.
 */
public class VoiceChangerFragment extends AudioItemBaseFragment implements ItemActionListener
{
    public static final int DEFAULT_VALUE = 0;
    public static final int initialIndex = 0;
    @BindView(R.id.rvVoice)
    public RecyclerView rvVoice;
    @BindView(R.id.rvMoreEffect)
    public RecyclerView rvMoreEffect;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.content)
    public AppCompatTextView content;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvCancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tvProgress)
    public AppCompatTextView tvProgress;
    @BindView(R.id.layout_progress)
    public ViewGroup layout_progress;
    @BindView(R.id.layout_retry)
    public ViewGroup layout_retry;
    @BindView(R.id.tvError)
    public AppCompatTextView tvError;
    @BindView(R.id.tvRetry)
    public AppCompatTextView tvRetry;
    @BindView(R.id.tvCancelRetry)
    public AppCompatTextView tvCancelRetry;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.rlSave)
    public ViewGroup rlSave;

    /**
     * Effect id passed to the native play and save calls. It starts at 0, the id of the first
     * effect in the top grid, and is replaced by the id of each tapped effect.
     */
    public int soundType;
    /**
     * Background thread whose looper runs playHandler, so native play and save calls stay off the
     * main thread. It is created in onViewCreated and quit in onDestroy.
     */
    public HandlerThread playThread;
    public Handler playHandler;
    public VoiceChangerAdapter voiceAdapter;
    public VoiceChangerAdapter2 moreEffectAdapter;
    /**
     * Written on playThread when a save starts, and read on the main thread by progressHandler and
     * the Cancel branch, hence volatile.
     */
    public volatile String savePath;

    // Polls the native saver and updates the progress until it reaches state 5 (finished) or 4
    public final Handler progressHandler = new Handler(){

        // Constructed without a Looper, so it runs on the thread that creates the fragment. Each
        // message re-reads the native position and state and ignores the message contents.
        @Override
        public void handleMessage(Message message){
            super.handleMessage(message);
            long positionMs = FModUtil.native_getSavePositionMs();
            int state = FModUtil.native_getState();
            if (audioItem != null)
            {
                // Computed in float and then truncated by the int cast. For example, positionMs 1
                // with a total duration of 1000 gives 1 * 100 * 1000 / 1000 * 0.66 = 66.
                int progress = (int)((float)positionMs * 100F * 1000F / (float)audioItem.getTotalDuration() * 0.66F);
                // On state 5 the overlay is hidden, the file is scanned with an empty callback,
                // one free save is used up, and the result screen opens with savePath; the check
                // below then schedules no further poll.
                if (state == 5)
                {
                    setSaveLayoutVisible(false);
                    ContextWrapper context = localContext;
                    String s = savePath;
                    MediaScanUtils.scanFile(context, s, () -> {
                    });
                    String s1 = savePath;
                    AppPrefs.decrementFreeSaveCount(localContext);
                    FragmentRoute.showSaveResult(getActivity(), s1);
                } else
                {
                    Log.i("VoiceChangerFragment", (new StringBuilder()).append("pos = ").append(positionMs).append(", progress = ").append(progress).append("\uff0c state = ").append(state).toString());
                    // Any other state only updates the bar and the percent label, so 66 becomes
                    // "66%".
                    progressBar.setProgress(progress);
                    AppCompatTextView progressView = tvProgress;
                    Locale locale = Locale.getDefault();
                    String format = "%d%%";
                    Object args[] = new Object[1];
                    args[0] = Integer.valueOf(progress);
                    progressView.setText(String.format(locale, format, args));
                }
            }
            // Polling repeats every 100 ms until the state is 5 or 4. It also keeps going while
            // audioItem is null and only skips the UI update.
            if (state != 5 && state != 4){
                progressHandler.sendEmptyMessageDelayed(102, 100L);
            }
        }



    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        // Inflates with a null parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_voice_changer, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle){
        super.onViewCreated(view, bundle);
        tvTitle.setText(localContext.getString(R.string.voice_changer));
        ContextWrapper context = localContext;
        // Top grid: six effects with ids 0 to 5, shown three per row through VoiceChangerAdapter.
        ArrayList<VoiceChangerAdapter.VoiceEffect> effects = new ArrayList<>();
        VoiceChangerAdapter.VoiceEffect effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 0;
        effect.name = localContext.getString(R.string.origin);
        effect.iconRes = R.mipmap.aio_voicechange_img_normal;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 1;
        effect.name = localContext.getString(R.string.little_girl);
        effect.iconRes = R.mipmap.c4k;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 2;
        effect.name = localContext.getString(R.string.uncle);
        effect.iconRes = R.mipmap.c4n;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 3;
        effect.name = localContext.getString(R.string.thrill);
        effect.iconRes = R.mipmap.c4m;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 4;
        effect.name = localContext.getString(R.string.funny);
        effect.iconRes = R.mipmap.c4j;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 5;
        effect.name = localContext.getString(R.string.vacant);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        voiceAdapter = new VoiceChangerAdapter(context, effects);
        // The fragment receives item taps from both adapters as their ItemActionListener.
        voiceAdapter.listener = this;
        rvVoice.setLayoutManager(new GridLayoutManager(localContext, 3));
        // Removes an existing first decoration before adding one, so the grid carries a single
        // GridItemDecoration sized for its 3 columns.
        if (rvVoice.getItemDecorationCount() > 0)
        {
            rvVoice.removeItemDecorationAt(0);
        }
        context = localContext;
        GridItemDecoration decoration = new GridItemDecoration(context, 3);
        rvVoice.addItemDecoration(decoration);
        rvVoice.setAdapter(voiceAdapter);
        context = localContext;
        // Second grid: sixteen effects with ids 10, 12 and 14 to 27, all using one icon, shown
        // four per row through VoiceChangerAdapter2.
        effects = new ArrayList<>();
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 10;
        effect.name = localContext.getString(R.string.baby);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 12;
        effect.name = localContext.getString(R.string.ghost);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 14;
        effect.name = localContext.getString(R.string.echo);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 15;
        effect.name = localContext.getString(R.string.hall);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 16;
        effect.name = localContext.getString(R.string.flash);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 17;
        effect.name = localContext.getString(R.string.golem);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 18;
        effect.name = localContext.getString(R.string.slow_motion);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 19;
        effect.name = localContext.getString(R.string.robot);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 20;
        effect.name = localContext.getString(R.string.doubler);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 21;
        effect.name = localContext.getString(R.string.sci_fi);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 22;
        effect.name = localContext.getString(R.string.alien);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 23;
        effect.name = localContext.getString(R.string.chaos);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 24;
        effect.name = localContext.getString(R.string.interrupt);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 25;
        effect.name = localContext.getString(R.string.distortion);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 26;
        effect.name = localContext.getString(R.string.afraid);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        effect = new VoiceChangerAdapter.VoiceEffect();
        effect.id = 27;
        effect.name = localContext.getString(R.string.vibrate);
        effect.iconRes = R.mipmap.c4i;
        effects.add(effect);
        moreEffectAdapter = new VoiceChangerAdapter2(context, effects);
        moreEffectAdapter.listener = this;
        rvMoreEffect.setLayoutManager(new GridLayoutManager(localContext, 4));
        if (rvMoreEffect.getItemDecorationCount() > 0)
        {
            rvMoreEffect.removeItemDecorationAt(0);
        }
        context = localContext;
        decoration = new GridItemDecoration(context, 4);
        rvMoreEffect.addItemDecoration(decoration);
        rvMoreEffect.setAdapter(moreEffectAdapter);
        // The save overlay starts hidden, and the bar is scaled to 0..100, the range
        // progressHandler writes into.
        setSaveLayoutVisible(false);
        progressBar.setMax(100);
        // The thread is started before getLooper is called, so its looper is available for
        // playHandler.
        playThread = new HandlerThread("Fmod_play");
        playThread.start();
        Looper looper = playThread.getLooper();
        // 100: save with the selected effect, 101: play with the selected effect
        playHandler = new Handler(looper){

            // Messages are handled one at a time on playThread, so a save request queued during a
            // running play call waits until that call returns.
            @Override
            public void handleMessage(Message message){
                super.handleMessage(message);
                // Requests that arrive while audioItem is null are dropped, not retried.
                if (audioItem == null){
                    return;
                }
                if(message.what == 100){
                    savePath = AudioSaveUtil.createChangerPath(localContext, audioItem.getPath());
                    // The first poll is scheduled 200 ms ahead, before the save call, so polling
                    // runs on the main thread while native_saveSound runs here.
                    progressHandler.sendEmptyMessageDelayed(102, 200L);
                    String s = audioItem.getPath();
                    // A nonzero result from the native save posts SaveButtonRunnable with false to
                    // the main-thread handler.
                    if(FModUtil.native_saveSound(s, soundType, audioItem.getSampleRate(), savePath) != 0){
                        progressHandler.post(new SaveButtonRunnable(VoiceChangerFragment.this, false));
                    }
                }else
                if (message.what == 101)
                {
                    Log.e("VoiceChangerFragment", (new StringBuilder()).append("start play soundType = ").append(soundType).toString());
                    String s1 = audioItem.getPath();
                    // A nonzero playback result is handled the same way. The "stop play" line is
                    // logged only after native_playSound returns.
                    if (FModUtil.native_playSound(s1, soundType) != 0)
                    {
                        progressHandler.post(new SaveButtonRunnable(VoiceChangerFragment.this, false));
                    }
                    Log.e("VoiceChangerFragment", "stop play");
                }
            }



    	};
        // Starts previewing soundType 0 as soon as the view is ready.
        playHandler.sendEmptyMessage(101);
    }
   

    @OnClick({R.id.ivTitleBack, R.id.tvCancel, R.id.tvRetry, R.id.tvCancelRetry, R.id.tvSave})
    public void onClick(View view)
    {
        int id = view.getId();
        // Save first stops the preview, then returns if checkNetworkAndPrompt returns true.
        // Otherwise the runnable goes to runWhenAdReady; when it runs, it shows the overlay with
        // progress reset to 0 and queues message 100.
        if (id == R.id.tvSave)
        {
            FModUtil.native_stopSound();
            if(checkNetworkAndPrompt()){
                return;
            }
            Runnable runnable = new Runnable()
            {

                public final void run()
                {
                    setSaveLayoutVisible(true);
                    playHandler.sendEmptyMessage(100);
                }

            };
            runWhenAdReady(runnable);
        } else
        if (id == R.id.ivTitleBack)
            FragmentRoute.removeFragment(getActivity(), this);
        else
        if (id == R.id.tvCancelRetry)
        {
            setSaveLayoutVisible(false);
        } else
        if (id == R.id.tvCancel)
        {
            // Cancel hides the overlay. If message 100 is still queued it is removed, so the save
            // never starts. Otherwise the save has already left the queue, so the native saver is
            // stopped and the file at savePath is deleted.
            setSaveLayoutVisible(false);
            if (playHandler.hasMessages(100))
            {
                playHandler.removeMessages(100);
            } else
            {
                FModUtil.native_stopSave();
                FileUtils.deleteFilePath(savePath);
            }
        }
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Teardown order: stop polling, drop all queued play and save messages, stop native
        // playback and saving, then quit the thread. playHandler and playThread are null-checked
        // because only onViewCreated creates them.
        progressHandler.removeMessages(102);
        if (playHandler != null)
        {
            playHandler.removeCallbacksAndMessages(null);
        }
        FModUtil.native_stopSound();
        FModUtil.native_stopSave();
        if (playThread != null)
        {
            playThread.quit();
        }
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position){
        // Taps reported through onItemClick2 take the same path as those reported through
        // onItemClick.
        onItemClick(adapter, view, position);
    }

    public final void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position){
        // Posted before the adapter checks, so it runs even when the tapped position has no item.
        progressHandler.post(new SaveButtonRunnable(this, true));
        if (adapter instanceof VoiceChangerAdapter){
            VoiceChangerAdapter.VoiceEffect voiceEffect = ((VoiceChangerAdapter) (adapter)).getItem(position);
            if (voiceEffect == null){
                return;
            }
            soundType = voiceEffect.id;
            // Selection is exclusive across the two grids: choosing in one sets the other's
            // selection to -1, and both adapters are refreshed.
            voiceAdapter.selectedIndex = position;
            voiceAdapter.notifyDataSetChanged();
            moreEffectAdapter.setSelectedPosition(-1);
            moreEffectAdapter.notifyDataSetChanged();
        }else 
        if (adapter instanceof VoiceChangerAdapter2){
            VoiceChangerAdapter.VoiceEffect voiceEffect = ((VoiceChangerAdapter2) (adapter)).getItem(position);
            if (voiceEffect == null)
            {
                return;
            }
            soundType = voiceEffect.id;
            voiceAdapter.selectedIndex = -1;
            voiceAdapter.notifyDataSetChanged();
            moreEffectAdapter.setSelectedPosition(position);
            moreEffectAdapter.notifyDataSetChanged();
        }
        // Whichever grid was tapped, the current sound is stopped and a new preview of soundType
        // is queued. A tap from any other adapter type replays the previous soundType.
        FModUtil.native_stopSound();
        playHandler.sendEmptyMessage(101);
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action){
        // Other item actions are not handled, and false is returned for every one.
        return false;
    }

    public final void setSaveLayoutVisible(boolean visible){
        // 0 and 8 are View.VISIBLE and View.GONE. Hiding leaves the progress values as they are,
        // while showing resets them to 0 and "0%".
        rlSave.setVisibility(visible ? 0 : 8);
        if (visible)
        {
            progressBar.setProgress(0);
            tvProgress.setText("0%");
        }
    }

    

}
