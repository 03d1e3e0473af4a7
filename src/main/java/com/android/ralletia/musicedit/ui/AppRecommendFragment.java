/*
 * A dialog promoting one other app, always the first entry of the recommended-app list in
 * AppConfigManager's config. It fills in the name, description, icon, promo image, developer and
 * version, and shows a retry button when the promo image fails to load. OK dismisses the dialog
 * and opens the app's download URL with a view intent, Cancel only dismisses, and retry reloads
 * the images. With an empty list the views keep their layout contents, and OK just dismisses.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.ads.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import com.android.audioedit.musicedit.ui.BaseDialogFragment;

public class AppRecommendFragment
        extends BaseDialogFragment {

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivImage)
    public AppCompatImageView ivImage;

    @BindView(R.id.tvDesc)
    public AppCompatTextView tvDesc;

    @BindView(R.id.tvCancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tvOk)
    public AppCompatTextView tvOk;

    @BindView(R.id.ivIcon)
    public AppCompatImageView ivIcon;

    @BindView(R.id.ivRetry)
    public AppCompatImageView ivRetry;

    @BindView(R.id.tvProducer)
    public AppCompatTextView tvProducer;

    @BindView(R.id.tvVersion)
    public AppCompatTextView tvVersion;

    public List<AppConfigBean.RecommendAppConfig> recommendConfigs;


    {
        // Read once per instance in an initializer, before any lifecycle callback runs. Every use
        // calls isEmpty on it directly.
        recommendConfigs = AppConfigManager.config.getRecommendAppConfigList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommand_app, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a recommendation nothing is filled in and no image load starts.
        if (recommendConfigs.isEmpty()) {
            return;
        }

        AppConfigBean.RecommendAppConfig recommendAppConfig = recommendConfigs.get(0);
        tvTitle.setText(recommendAppConfig.appName);
        tvDesc.setText(recommendAppConfig.appDesc);
        loadRecommendImages();
    }

    @OnClick({R.id.tvCancel, R.id.tvOk, R.id.ivRetry})
    public void onClick(View view) {
        if (view.getId() == R.id.tvCancel) {
            // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
            dismissAllowingStateLoss();
        } else if (view.getId() == R.id.tvOk) {
            dismissAllowingStateLoss();

            // The dialog closes first, then the link opens. Any failure to start the activity is
            // printed and ignored.
            if (recommendConfigs.isEmpty()) {
                return;
            }
            AppConfigBean.RecommendAppConfig recommendAppConfig = recommendConfigs.get(0);
            try {
                Uri uri = Uri.parse(recommendAppConfig.downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivRetry) {
            loadRecommendImages();
        }
    }

    public final void loadRecommendImages() {
        // Retry is hidden at the start of every attempt, and only the failure callback below shows
        // it again.
        ViewUtil.setVisible(ivRetry, false);
        // The producer line is built from two string resources joined by ": ". It is set even when
        // there is no recommendation.
        tvProducer.setText(getContext().getText(R.string.developer) + ": " + getContext().getText(R.string.develop_org));

        if (recommendConfigs.isEmpty()) {
            return;
        }
        AppConfigBean.RecommendAppConfig recommendAppConfig = recommendConfigs.get(0);
        tvVersion.setText(getContext().getText(R.string.version) + ": " + recommendAppConfig.appVersion);

        // The icon loads with a placeholder and has no failure handling, so only the promo image
        // controls the retry button.
        com.bumptech.glide.Glide.with(ivIcon)
                .load(recommendAppConfig.appIconUrl)
                .placeholder(R.mipmap.audio_shiting)
                .centerCrop()
                .into(ivIcon);

        com.bumptech.glide.RequestBuilder<Drawable> imageRequest = com.bumptech.glide.Glide.with(ivImage)
                .load(recommendAppConfig.appImage);
        // Replace any listeners with one that shows the retry button when loading fails
        imageRequest = imageRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewUtil.setVisible(ivRetry, true);
                        // Returning false lets Glide carry on with its default handling, so the
                        // target still receives the error or the loaded image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A successful load, including one started by retry, keeps the retry
                        // button hidden.
                        ViewUtil.setVisible(ivRetry, false);
                        return false;
                    }
                });
        imageRequest.into(ivImage);
    }
}
