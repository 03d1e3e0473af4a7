/*
 * Shows one extraction result (cover image, description and a button for each part that is
 * present) and, when a button is tapped, turns the chosen part into download jobs for the hosting
 * VideoExtractFragment. Each job is an OperationResult whose tag holds the source value from the
 * result and whose message holds a timestamped output path. The result lives in extractResult,
 * which must be set before the view is bound; it is saved as JSON across recreation and bound
 * again once the view state is restored.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.VideoExtractResponse;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;

import app.audio.edit.OperationResult;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import json.JsonParser;
import keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MediaSelectFragment extends BaseAudioFragment {
    /**
     * Must be a VideoExtractFragment.ExtractListenerImpl, because onClick casts it and works
     * through its outer fragment.
     */
    public ExtractCallback callback;
    @BindView(R.id.ivCover)
    public AppCompatImageView ivCover;
    @BindView(R.id.tvDesc)
    public AppCompatTextView tvDesc;
    @BindView(R.id.tvExtractVideo)
    public AppCompatTextView tvExtractVideo;
    @BindView(R.id.tvExtractAudio)
    public AppCompatTextView tvExtractAudio;
    @BindView(R.id.tvExtractImage)
    public AppCompatTextView tvExtractImage;

    /**
     * Declares no methods; onClick reaches the listener only through the cast.
     */
    public interface ExtractCallback {
    }

    /**
     * All three buttons are hidden first and then shown field by field; for example, a result with
     * music text and an empty pics list shows only the audio button. The description is set only
     * when non-empty, which otherwise leaves the layout's text in place.
     */
    public void bindExtractResult() {
        if (extractResult == null) {
            return;
        }
        Glide.with(ivCover).load(extractResult.data.cover).into(ivCover);
        if (!TextUtils.isEmpty(extractResult.data.desc)) {
            tvDesc.setText(extractResult.data.desc);
        }

        tvExtractVideo.setVisibility(View.GONE);
        tvExtractAudio.setVisibility(View.GONE);
        tvExtractImage.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(extractResult.data.playAddr)) {
            tvExtractVideo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(extractResult.data.music)) {
            tvExtractAudio.setVisibility(View.VISIBLE);
        }
        if (extractResult.data.pics != null && extractResult.data.pics.size() > 0) {
            tvExtractImage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View view) {
        List<OperationResult> operations = new ArrayList<>();
        getContext();
        if (view == tvExtractVideo) {
            String dir = AppPrefs.getMoviesEditorDir();
            String outPath = String.format(Locale.getDefault(), "%s/video_%s.mp4", dir, AudioSaveUtil.dateFormat.format(new Date()));
            OperationResult result = new OperationResult();
            result.tag = extractResult.data.playAddr;
            result.message = outPath;
            operations.add(result);
        } else if (view == tvExtractAudio) {
            String dir = AppPrefs.getMusicEditorDirectory();
            String outPath = String.format(Locale.getDefault(), "%s/music_%s.mp3", dir, AudioSaveUtil.dateFormat.format(new Date()));
            OperationResult result = new OperationResult();
            result.tag = extractResult.data.music;
            result.message = outPath;
            operations.add(result);
        } else if (view == tvExtractImage) {
            // index runs from 1 to n across the pictures, so pictures that share a timestamp still
            // get distinct names, such as image_<stamp>_1.png and image_<stamp>_2.png.
            int index = 1;
            for (String pic : extractResult.data.pics) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                FileUtils.ensureDirectory(path);
                String outPath = String.format(Locale.getDefault(), "%s/image_%s_%d.png", path, AudioSaveUtil.dateFormat.format(new Date()), index);
                OperationResult result = new OperationResult();
                result.tag = pic;
                result.message = outPath;
                operations.add(result);
                index++;
            }
        }
        // A tap on ivClose matches none of the branches above, so operations stays empty: the
        // outer download list is cleared and no download starts.
        if (callback != null) {
            VideoExtractFragment.ExtractListenerImpl listener = (VideoExtractFragment.ExtractListenerImpl) callback;
            KeyboardUtils.hideKeyboard(listener.outer.getActivity(), listener.outer.etText);
            listener.outer.downloadList.clear();
            listener.outer.downloadList.addAll(operations);
            // Downloads go through runWhenAdReady only when there is at least one job.
            if (!operations.isEmpty()) listener.outer.runWhenAdReady(new DispatchRunnable2(listener, operations, 3));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_select, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON under mExtractBean, so onViewStateRestored can rebuild it.
        if (extractResult != null) {
            JsonParser jsonParser = new JsonParser();
            String json = jsonParser.toJson(extractResult);
            outState.putString("mExtractBean", json);
        }
    }

    public VideoExtractResponse extractResult;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindExtractResult();
    }

    /**
     * Runs after onViewCreated, so a result restored here replaces what the earlier bind showed. A
     * parse error is printed and leaves extractResult unchanged before the second bind.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        JsonParser jsonParser = new JsonParser();
        if (savedInstanceState == null)
            return;
        String strBean = savedInstanceState.getString("mExtractBean", "");
        try {
            extractResult = jsonParser.fromJson(strBean, VideoExtractResponse.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        bindExtractResult();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
