/*
 * Connects a fragment to its inflated layout through ButterKnife's binding helpers. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * fragment. For the three clickable views it also installs debouncing listeners that forward to
 * the fragment's onClick. unbind reverses this: it nulls the fragment's view fields and detaches
 * the listeners. It may be called only once per binding, since the first call clears target.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioEffectFragment_ViewBinding implements Unbinder {
    public AudioEffectFragment target;
    /**
     * The clickable views are kept here so that unbind can remove their listeners later; the save
     * view has no fragment field at all.
     */
    public View ivTitleBackView;
    public View ivPlayPauseView;
    public View tvSaveView;

    /**
     * The description strings name the field or method in the errors raised when a required view
     * is missing or has the wrong type.
     */
    public AudioEffectFragment_ViewBinding(AudioEffectFragment audioEffectFragment, View view) {
        this.target = audioEffectFragment;
        audioEffectFragment.rvVoice = Utils.castView(Utils.findRequiredView(view, R.id.rvVoice, "field 'rvVoice'"), R.id.rvVoice, "field 'rvVoice'", RecyclerView.class);
        audioEffectFragment.rvMoreEffect = Utils.castView(Utils.findRequiredView(view, R.id.rvMoreEffect, "field 'rvMoreEffect'"), R.id.rvMoreEffect, "field 'rvMoreEffect'", RecyclerView.class);
        audioEffectFragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        View titleBackView = Utils.findRequiredView(view, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
        audioEffectFragment.ivTitleBack = Utils.castView(titleBackView, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
        this.ivTitleBackView = titleBackView;
        titleBackView.setOnClickListener(new AudioEffectFragment_ViewBinding$TitleBackClickListener(audioEffectFragment));
        audioEffectFragment.ivAudio = Utils.castView(Utils.findRequiredView(view, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        audioEffectFragment.tvAudioName = Utils.castView(Utils.findRequiredView(view, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        View playPauseView = Utils.findRequiredView(view, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        audioEffectFragment.ivPlayPause = Utils.castView(playPauseView, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        this.ivPlayPauseView = playPauseView;
        playPauseView.setOnClickListener(new AudioEffectFragment_ViewBinding$PlayPauseClickListener(audioEffectFragment));
        audioEffectFragment.tvCurPos = Utils.castView(Utils.findRequiredView(view, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        audioEffectFragment.seekBarPos = Utils.castView(Utils.findRequiredView(view, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
        audioEffectFragment.tvTotalDuration = Utils.castView(Utils.findRequiredView(view, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        // The save view only needs a click handler, so it is looked up but never cast or assigned
        // to the fragment.
        View saveView = Utils.findRequiredView(view, R.id.tvSave, "method 'onClick'");
        this.tvSaveView = saveView;
        saveView.setOnClickListener(new AudioEffectFragment_ViewBinding$SaveClickListener(audioEffectFragment));
    }

    @Override
    public final void unbind() {
        AudioEffectFragment audioEffectFragment = this.target;
        if (audioEffectFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        audioEffectFragment.rvVoice = null;
        audioEffectFragment.rvMoreEffect = null;
        audioEffectFragment.tvTitle = null;
        audioEffectFragment.ivTitleBack = null;
        audioEffectFragment.ivAudio = null;
        audioEffectFragment.tvAudioName = null;
        audioEffectFragment.ivPlayPause = null;
        audioEffectFragment.tvCurPos = null;
        audioEffectFragment.seekBarPos = null;
        audioEffectFragment.tvTotalDuration = null;
        View view = this.ivTitleBackView;
        this.ivTitleBackView = null;
        view.setOnClickListener(null);
        View view2 = this.ivPlayPauseView;
        this.ivPlayPauseView = null;
        view2.setOnClickListener(null);
        View view3 = this.tvSaveView;
        this.tvSaveView = null;
        view3.setOnClickListener(null);
    }
}
