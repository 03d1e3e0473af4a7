/*
 * Shows a list of speakers decoded from a JSON string in the fragment arguments, marks the one
 * currently in use, and reports the user's pick. A tap on a row posts a SpeakerSelectEvent with
 * that speaker's id on the default EventBus and then leaves the screen. The back icon leaves the
 * same way without posting anything. No result is handed back to the caller directly; listeners
 * must subscribe to the event.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.adapter.SpeakerAdapter;
import com.android.ralletia.musicedit.bean.SpeakerBean;
import com.android.ralletia.musicedit.bean.SpeakerListResponse;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import event.SpeakerSelectEvent;
import org.greenrobot.eventbus.EventBus;
import com.android.ralletia.musicedit.util.FragmentRoute;

public class SpeakerFragment extends BaseAudioFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays null when the arguments are missing, the list string is empty or the JSON parses to
     * null, so in those cases the RecyclerView gets no adapter and shows no rows.
     */
    public SpeakerAdapter adapter;

    @BindView(R.id.rvSpeaker)
    public RecyclerView rvSpeaker;

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;

    @OnClick(R.id.ivTitleBack)
    public void onClick(View view) {
        FragmentRoute.navigateBack(getActivity(), this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_text_speaker, (ViewGroup) null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.tvTitle.setText(this.localContext.getString(R.string.change_speaker));
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Both argument keys must match what the opening code writes into the Bundle. An absent or
        // empty list string ends setup with only the title set.
        String string = arguments.getString("KEY_SPEAKER_LIST");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        SpeakerListResponse speakerListResponse = new Gson().fromJson(string, SpeakerListResponse.class);
        if (speakerListResponse == null) {
            return;
        }
        this.adapter = new SpeakerAdapter(speakerListResponse.speakerBeanList);
        this.rvSpeaker.setAdapter(this.adapter);
        // Defaults to the empty string when the caller supplied no current speaker id.
        this.adapter.selectedSpeakerId = arguments.getString("KEY_USING_SPEAKER_ID", "");
        this.adapter.setOnItemClickListener(this);
        this.rvSpeaker.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // getItem can return null for a position outside the list; then no event is posted, but
        // the fragment still navigates back.
        SpeakerBean item = this.adapter.getItem(i);
        if (item != null) {
            SpeakerSelectEvent speakerSelectEvent = new SpeakerSelectEvent();
            speakerSelectEvent.speakerId = item.speakerId;
            EventBus.getDefault().post(speakerSelectEvent);
        }
        FragmentRoute.navigateBack(getActivity(), this);
    }
}
