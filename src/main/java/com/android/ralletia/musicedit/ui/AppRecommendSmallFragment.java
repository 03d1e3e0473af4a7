/*
 * An inline banner that shows the first recommended app from AppConfigManager's config, with its
 * name, description and icon. Tapping the banner opens the app's download URL with a view intent.
 * With no recommendation the whole banner layout is hidden and tapping it does nothing.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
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

import app.ads.ViewUtil;

import java.util.List;

public class AppRecommendSmallFragment
        extends BaseAudioFragment {

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivIcon)
    public AppCompatImageView ivIcon;

    @BindView(R.id.tvDesc)
    public AppCompatTextView tvDesc;
    @BindView(R.id.layoutAppRecommend)
    public ViewGroup layoutAppRecommend;

    public List<AppConfigBean.RecommendAppConfig> recommendConfigs;


    {
        // Read once per instance before any lifecycle callback runs. Both onViewCreated and
        // onClick depend on its first entry.
        recommendConfigs = AppConfigManager.config.getRecommendAppConfigList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_app_recommend, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (recommendConfigs.isEmpty()) {
            // Hides the entire banner instead of leaving empty fields showing.
            ViewUtil.setVisible(layoutAppRecommend, false);
        } else {
            AppConfigBean.RecommendAppConfig recommendAppConfig = recommendConfigs.get(0);
            tvTitle.setText(recommendAppConfig.appName);
            tvDesc.setText(recommendAppConfig.appDesc);

            // The icon loads with a placeholder and has no failure handling.
            com.bumptech.glide.Glide.with(ivIcon)
                    .load(recommendAppConfig.appIconUrl)
                    .placeholder(R.mipmap.audio_shiting)
                    .centerCrop()
                    .into(ivIcon);

        }
    }

    @OnClick({R.id.layoutAppRecommend})
    public void onClick(View view) {

        // Compares the view by identity. Only layoutAppRecommend is bound to this handler, so any
        // other view is ignored.
        if (view == layoutAppRecommend) {
            if (recommendConfigs.isEmpty()) {
                return;
            }
            AppConfigBean.RecommendAppConfig recommendAppConfig = recommendConfigs.get(0);
            // Any failure to start the activity, such as no app able to open the URL, is printed
            // and swallowed.
            try {
                Uri uri = Uri.parse(recommendAppConfig.downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
