/*
 * Binds SpeakerMood rows: tvMood shows the name, Glide loads the icon into ivMood, and the text
 * view of the row whose adapter position equals selectedPosition is marked selected.
 */
package com.android.ralletia.musicedit.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.ralletia.musicedit.bean.SpeakerMood;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpeakerMoodAdapter extends BaseQuickAdapter {

    public SpeakerMoodAdapter(List list) {
        super(R.layout.item_speaker_mood, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SpeakerMood bean =(SpeakerMood) item;
        helper.setText(R.id.tvMood, bean.motionName);

        AppCompatImageView imageView = helper.getView(R.id.ivMood);
        AppCompatTextView textView = helper.getView(R.id.tvMood);
        // Set on every bind so a recycled row drops an old mark. selectedPosition starts at 0, so
        // the first row stays marked until the caller changes it and refreshes.
        textView.setSelected(selectedPosition == helper.getAdapterPosition());
        Glide.with(mContext).load(bean.motionIconUrl).placeholder(R.mipmap.ic_normal_user_logo).into(imageView);
    }

    public int selectedPosition = 0;

}
