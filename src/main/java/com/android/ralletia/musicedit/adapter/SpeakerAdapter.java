/*
 * Binds SpeakerBean rows in a BaseQuickAdapter list. Each row loads the profile image with Glide,
 * labels its button by comparing the speaker id with selectedSpeakerId, styles the button by
 * vipSpeaker, and shows the name. Rows read selectedSpeakerId only when they are bound, so after
 * changing it the caller must refresh the adapter.
 */
package com.android.ralletia.musicedit.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.ralletia.musicedit.bean.SpeakerBean;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import compat.ResourceUtil;

public class SpeakerAdapter extends BaseQuickAdapter {

    public SpeakerAdapter(List list) {
        super(R.layout.item_speaker, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SpeakerBean bean =(SpeakerBean) item;

        AppCompatImageView imageView = helper.getView(R.id.ivSpeaker);
        Glide.with(mContext).load(bean.profileUrl).placeholder(R.mipmap.ic_normal_user_logo).into(imageView);
        // Case is ignored; a null selectedSpeakerId just gives false, but a null bean.speakerId
        // throws.
        if (bean.speakerId.equalsIgnoreCase(selectedSpeakerId)) {
            helper.setText(R.id.tvChangeSpeaker, mContext.getString(R.string.using));
        } else {
            helper.setText(R.id.tvChangeSpeaker, mContext.getString(R.string.use));
        }
        // The plain style is set on every bind before the VIP branch, because recycled views keep
        // the last row's look; otherwise a plain row reusing a VIP row's view would stay styled as
        // VIP.
        AppCompatTextView button = helper.getView(R.id.tvChangeSpeaker);
        button.setTextColor(ResourceUtil.getColor(mContext, R.color.white));
        button.setBackgroundDrawable(ResourceUtil.Drawables.getDrawable(mContext, R.drawable.tts_listen_drawable));
        if (bean.vipSpeaker) {
            button.setTextColor(ResourceUtil.getColor(mContext, R.color.color_text_view));
            button.setBackgroundDrawable(ResourceUtil.Drawables.getDrawable(mContext, R.drawable.tts_vip_back_drawable));
        }

        helper.setText(R.id.tvSpeakerName, bean.speakerName);
        // With three moods the name gains the formatted count in full-width parentheses; with two
        // or fewer the plain name set above stays. moodList must not be null.
        if (bean.moodList.size() > 2) {
            String desc = String.format(mContext.getString(R.string.mood_format_desc), bean.moodList.size());
            helper.setText(R.id.tvSpeakerName, bean.speakerName+"（" + desc +"）");
        }

    }

    public String selectedSpeakerId = "";

}
