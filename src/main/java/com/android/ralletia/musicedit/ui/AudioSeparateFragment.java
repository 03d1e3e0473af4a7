package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.SpleeterOutputBean;
import com.android.ralletia.musicedit.bean.SpleeterTaskBean;
import com.android.ralletia.musicedit.bean.SpleeterTaskQueryResponse;
import com.android.ralletia.musicedit.bean.SpleeterUploadRequest;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.service.RequestCrypto;
import com.android.ralletia.musicedit.util.FragmentRoute;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.adapter.AudioListAdapter;
import app.adapter.ItemActionListener;
import app.ads.AdManager;
import app.ads.ViewUtil;
import app.audio.edit.EditState;
import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.NetworkUtils;
import app.audioutil.ToastUtils;
import app.ipc.DeferredTaskRunnable;
import app.vip.VipManager;
import butterknife.BindView;
import equalizer.EqualizerDefaults;
import multipart.ContentType;
import multipart.FileBody;
import multipart.MultipartForm;
import requestbody.HttpRequestBody;

/**
 * Vocal separation (codes 23 and 24): the picked audio is uploaded for separation into 2, 4 or 5
 * stems, and "Save all" downloads the stems into the save folder. The list under "example" plays
 * the bundled sample of a separation.
 */
public class AudioSeparateFragment extends AudioItemBaseFragment implements ItemActionListener {
    public static final int DEFAULT_TYPE = SpleeterOutputBean.TYPE_NONE;
    public static final int TYPE = SpleeterTaskBean.SEPARATE_TWO_ITEM;

    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;
    @BindView(R.id.tvSave)
    public AppCompatTextView tvSave;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.tvSeparate)
    public AppCompatTextView tvSeparate;
    @BindView(R.id.tvSaveAll)
    public AppCompatTextView tvSaveAll;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.layoutSeparate)
    public ViewGroup layoutSeparate;
    @BindView(R.id.layoutSeparateItems)
    public ViewGroup layoutSeparateItems;
    @BindView(R.id.tvVipSeparate)
    public AppCompatTextView tvVipSeparate;
    @BindView(R.id.layoutNormal)
    public ViewGroup layoutNormal;
    @BindView(R.id.layoutVip)
    public ViewGroup layoutVip;
    @BindView(R.id.rvAudioExample)
    public RecyclerView rvAudioExample;
    @BindView(R.id.layoutExample)
    public ViewGroup layoutExample;
    @BindView(R.id.radio4Items)
    public RadioButton radio4Items;
    @BindView(R.id.radio5Items)
    public RadioButton radio5Items;

    public AudioListAdapter adapter;
    public AudioListAdapter exampleAdapter;
    public final ArrayList<EditState> audioItems = new ArrayList<>();
    public final AtomicInteger downloadedCount = new AtomicInteger(0);
    public final boolean watchAdEnabled = AppConfigManager.config.enableAudioSeparateWatchAdUse();
    public final boolean proEnabled = AppConfigManager.config.enableAudioSeparateProUse();
    public SpleeterTaskQueryResponse queryResponse;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_separate, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(title);
        tvSave.setVisibility(View.INVISIBLE);
        rvAudioExample.setLayoutManager(new LinearLayoutManager(localContext));
        backgroundExecutor.execute(new DeferredTaskRunnable(this, 4));
        if (audioItem == null) {
            return;
        }
        Bitmap bitmap = ImageCache.getInstance().loadCover(audioItem.getPath());
        if (BitmapUtils.isValid(bitmap)) {
            ivAudio.setImageBitmap(bitmap);
        } else {
            ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivAudio.setImageResource(R.mipmap.audio_shiting);
        }
        tvAudioName.setText(FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath())));
        audioItems.clear();
        EditState origin = new EditState();
        origin.title = localContext.getString(R.string.origin_audio);
        origin.outputPath = audioItem.getPath();
        origin.item = audioItem;
        audioItems.add(origin);
        rvAudio.setItemAnimator(null);
        rvAudio.setLayoutManager(new LinearLayoutManager(localContext));
        rvAudio.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new AudioListAdapter(rvAudio, localContext, audioItems);
            adapter.listener = this;
        }
        rvAudio.setAdapter(adapter);
        radioGroup.check(R.id.radio2Items);
        tvVipSeparate.setText("VIP " + title);
        ViewUtil.setVisible(tvSaveAll, false);
        ViewUtil.setVisible(layoutNormal, watchAdEnabled);
        ViewUtil.setVisible(layoutVip, proEnabled);
    }

    /**
     * Copies the bundled asset to the cache folder once and returns the copy's path, or "" when
     * the copy fails.
     */
    public final String getAssetPath(String assetName) {
        File file = new File(FileUtils.getCacheDirectory(context), assetName);
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        file.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open(assetName);
             FileOutputStream output = new FileOutputStream(file)) {
            if (FileUtils.copy(input, output) == 0) {
                throw new IOException("copy failed: " + assetName);
            }
            return file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            file.delete();
            return "";
        }
    }

    public final int getTaskType() {
        int id = radioGroup.getCheckedRadioButtonId();
        if (id == R.id.radio4Items) {
            return SpleeterTaskBean.SEPARATE_FOUR_ITEM;
        } else if (id == R.id.radio5Items) {
            return SpleeterTaskBean.SEPARATE_FIVE_ITEM;
        }
        return SpleeterTaskBean.SEPARATE_TWO_ITEM;
    }

    public final void uploadForSeparation(boolean useVip) {
        if (audioItem == null) {
            LoadingFragment.dismiss(getActivity());
            return;
        }
        queryResponse = null;
        SpleeterUploadRequest request = new SpleeterUploadRequest();
        request.init(localContext);
        request.isVip = useVip;
        request.taskType = getTaskType();
        request.fileMd5 = EqualizerDefaults.md5(audioItem.getPath());
        String json = new Gson().toJson(request);
        try {
            HttpRequestBody.create(ContentType.of("application/json"), json.getBytes());
            File file = new File(audioItem.getPath());
            MultipartForm.FormPart.create("file", file.getName(), new FileBody(ContentType.of("*/*"), file));
            RequestCrypto.encryptString(localContext, json);
            throw null;
        } catch (Throwable e) {
            e.printStackTrace();
            LoadingFragment.dismiss(getActivity());
        }
    }

    /**
     * Downloads every stem of the finished task to its save name. The loading text counts the
     * downloads, and once all have ended the saved files are scanned and listed.
     */
    public final void saveAll() {
        if (audioItem == null || queryResponse == null || queryResponse.taskBean == null
                || queryResponse.taskBean.state != SpleeterTaskBean.SUCCESS) {
            return;
        }
        final List<SpleeterOutputBean> outputs = queryResponse.taskBean.outputFiles;
        if (outputs.isEmpty()) {
            return;
        }
        final ArrayList<EditState> states = new ArrayList<>();
        for (SpleeterOutputBean output : outputs) {
            EditState state = new EditState();
            state.index = output.outputType;
            state.title = SpleeterOutputBean.getDescByType(localContext, output.outputType);
            state.outputPath = AudioSaveUtil.getSpleeterOutputName(localContext, audioItem.getPath(), output.outputType);
            states.add(state);
        }
        downloadedCount.set(0);
        LoadingFragment.show2(getActivity(), localContext.getString(R.string.downloading));
        final Runnable onAllDone = new DispatchRunnable(this, states, 0);
        for (int i = 0; i < outputs.size(); i++) {
            final String url = outputs.get(i).filePath;
            final String target = states.get(i).outputPath;
            backgroundExecutor.execute(() -> {
                try (InputStream input = new URL(url).openStream();
                     FileOutputStream output = new FileOutputStream(target)) {
                    if (FileUtils.copy(input, output) == 0) {
                        throw new IOException("download failed: " + url);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    FileUtils.deleteFilePath(target);
                }
                new ExtractAudioRunnable(this, states.size(), onAllDone, 0).run();
            });
        }
    }

    public final void finishExport() {
        downloadedCount.set(0);
        if (AppConfigManager.config.audioSeparateSaveFullScreenAd()) {
            ((AdManager) adManager).showInterstitialAd();
        }
    }

    public final void playAudio(EditState state) {
        audioPlayer.pause();
        audioPlayer.clear();
        AudioItem item = state.item;
        if (item == null) {
            item = new AudioItem();
            item.setPath(state.outputPath);
        }
        audioPlayer.addAudioItem(0, item.getPath(), item);
        audioPlayer.seek(-1, state.duration / 1000L, false);
        audioPlayer.changeVolume(1.0f);
        audioPlayer.play();
    }

    @Override
    public final void onProgress(long value) {
        if (adapter != null) {
            adapter.setPlayProgress(value);
        }
        if (exampleAdapter != null) {
            exampleAdapter.setPlayProgress(value);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        if (adapter != null) {
            adapter.setPlaying(audioPlayer.isPlaying());
        }
        if (exampleAdapter != null) {
            exampleAdapter.setPlaying(audioPlayer.isPlaying());
        }
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> baseAdapter, View itemView, int position, int type) {
        AudioListAdapter listAdapter = (AudioListAdapter) baseAdapter;
        AudioListAdapter other = listAdapter == adapter ? exampleAdapter : adapter;
        EditState state = listAdapter.getItem(position);
        if (state == null) {
            return false;
        }
        if (type == 100) {
            if (audioPlayer.isPlaying() && listAdapter.selectedPosition == position) {
                audioPlayer.pause();
                listAdapter.setPlaying(false);
            } else {
                if (other != null) {
                    other.setPlaying(false);
                }
                listAdapter.setSelectedPosition(position);
                playAudio(state);
            }
        } else if (type == 101) {
            audioPlayer.pause();
        } else if (type == 102) {
            listAdapter.setSelectedPosition(position);
            if (itemView.getTag() instanceof Long) {
                state.duration = (Long) itemView.getTag();
                playAudio(state);
            }
        }
        return false;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivTitleBack) {
            FragmentRoute.popFragment(getActivity(), this);
        } else if (id == R.id.vipViewNormal || id == R.id.viewNormal) {
            pauseAudio();
            if (audioItem == null) {
                return;
            }
            if (FileUtils.getFileSize(audioItem.getPath()) > 50L * 1024 * 1024) {
                ToastUtils.show(localContext, localContext.getString(R.string.file_too_big));
                return;
            }
            final boolean vip = id == R.id.vipViewNormal;
            if (vip && !VipManager.isVip(localContext)) {
                ToastUtils.show(localContext, localContext.getString(R.string.have_not_vip));
                FragmentRoute.showProPage(getActivity());
                return;
            }
            if (!NetworkUtils.hasNonVpnConnection(localContext)) {
                ToastUtils.show(localContext, localContext.getString(R.string.network_not_connect));
                return;
            }
            if (vip) {
                LoadingFragment.show2(getActivity(), localContext.getString(R.string.uploading));
                uploadForSeparation(true);
            } else {
                runWhenAdReady(() -> {
                    LoadingFragment.show2(getActivity(), localContext.getString(R.string.uploading));
                    uploadForSeparation(false);
                });
            }
        } else if (id == R.id.tvSaveAll) {
            pauseAudio();
            saveAll();
        }
    }
}
