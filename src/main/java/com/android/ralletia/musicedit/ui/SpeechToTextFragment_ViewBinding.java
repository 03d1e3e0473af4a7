/*
 * Wires the speech-to-text screen's views into the fields of SpeechToTextFragment and sends taps
 * on six views to the fragment's single onClick method. Every lookup is a required one, so the
 * constructor must get a view tree that holds each id used here. tvSave and tvSaveAll are both
 * stored in fields and clickable, while ivTitleBack, vipViewNormal, viewNormal and tvCopy are
 * clickable only. References to the clickable views are kept in this binding so that unbind can
 * detach their listeners. unbind may run once, and after it the fragment's bound view fields are
 * null.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class SpeechToTextFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used to detect a repeated unbind call.
     */
    public SpeechToTextFragment target;
    /**
     * These six fields each hold one view that received a click listener. They exist only so
     * unbind can remove those listeners later.
     */
    public View titleBackView;
    public View vipNormalView;
    public View saveView;
    public View copyView;
    public View saveAllView;
    public View normalView;

    public SpeechToTextFragment_ViewBinding(final SpeechToTextFragment speechToTextFragment, View view) {
        this.target = speechToTextFragment;
        speechToTextFragment.tvAudioName = Utils.castView(Utils.findRequiredView(view, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        speechToTextFragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        speechToTextFragment.rvAudio = Utils.castView(Utils.findRequiredView(view, R.id.rvAudio, "field 'rvAudio'"), R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
        // One lookup serves both the field and the click binding. The description string names
        // both uses, so an error for a missing view reports each of them.
        View findRequiredView = Utils.findRequiredView(view, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        speechToTextFragment.tvSave = Utils.castView(findRequiredView, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        this.saveView = findRequiredView;
        // Every listener forwards to the same onClick, so the fragment has to tell taps apart by
        // the view passed in, for example by its id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
        speechToTextFragment.ivAudio = Utils.castView(Utils.findRequiredView(view, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tvSaveAll, "field 'tvSaveAll' and method 'onClick'");
        speechToTextFragment.tvSaveAll = Utils.castView(findRequiredView2, R.id.tvSaveAll, "field 'tvSaveAll'", AppCompatTextView.class);
        this.saveAllView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
        // From here on the bindings are field-only. These views get no listener and so have no
        // entry among this binding's view fields.
        speechToTextFragment.radioGroup = Utils.castView(Utils.findRequiredView(view, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        speechToTextFragment.layoutSeparate = Utils.castView(Utils.findRequiredView(view, R.id.layoutSeparate, "field 'layoutSeparate'"), R.id.layoutSeparate, "field 'layoutSeparate'", ViewGroup.class);
        speechToTextFragment.layoutSeparateItems = Utils.castView(Utils.findRequiredView(view, R.id.layoutSeparateItems, "field 'layoutSeparateItems'"), R.id.layoutSeparateItems, "field 'layoutSeparateItems'", ViewGroup.class);
        speechToTextFragment.layoutResult = Utils.castView(Utils.findRequiredView(view, R.id.layoutResult, "field 'layoutResult'"), R.id.layoutResult, "field 'layoutResult'", ViewGroup.class);
        speechToTextFragment.tvVipSeparate = Utils.castView(Utils.findRequiredView(view, R.id.tvVipSeparate, "field 'tvVipSeparate'"), R.id.tvVipSeparate, "field 'tvVipSeparate'", AppCompatTextView.class);
        speechToTextFragment.layoutVip = Utils.castView(Utils.findRequiredView(view, R.id.layoutVip, "field 'layoutVip'"), R.id.layoutVip, "field 'layoutVip'", ViewGroup.class);
        speechToTextFragment.layoutNormal = Utils.castView(Utils.findRequiredView(view, R.id.layoutNormal, "field 'layoutNormal'"), R.id.layoutNormal, "field 'layoutNormal'", ViewGroup.class);
        speechToTextFragment.radio4Items = Utils.castView(Utils.findRequiredView(view, R.id.radio4Items, "field 'radio4Items'"), R.id.radio4Items, "field 'radio4Items'", RadioButton.class);
        speechToTextFragment.etText = Utils.castView(Utils.findRequiredView(view, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'", AppCompatEditText.class);
        speechToTextFragment.radioGroupLan = Utils.castView(Utils.findRequiredView(view, R.id.radioGroupLan, "field 'radioGroupLan'"), R.id.radioGroupLan, "field 'radioGroupLan'", RadioGroup.class);
        speechToTextFragment.layoutLanguage = Utils.castView(Utils.findRequiredView(view, R.id.layoutLanguage, "field 'layoutLanguage'"), R.id.layoutLanguage, "field 'layoutLanguage'", ViewGroup.class);
        // The last four ids bind only a click handler. The fragment keeps no field for them and
        // reaches these views only through the view handed to onClick.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ivTitleBack, "method 'onClick'");
        this.titleBackView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.vipViewNormal, "method 'onClick'");
        this.vipNormalView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.viewNormal, "method 'onClick'");
        this.normalView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tvCopy, "method 'onClick'");
        this.copyView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speechToTextFragment.onClick(view2);
            }
        });
    }

    @Override
    public final void unbind() {
        SpeechToTextFragment speechToTextFragment = this.target;
        if (speechToTextFragment == null) {
            // Thrown on a second unbind, because the line after this check clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fragment's fields drops its references to the view tree. Fragment code that
        // runs after unbind must not assume these fields are set.
        speechToTextFragment.tvAudioName = null;
        speechToTextFragment.tvTitle = null;
        speechToTextFragment.rvAudio = null;
        speechToTextFragment.tvSave = null;
        speechToTextFragment.ivAudio = null;
        speechToTextFragment.tvSaveAll = null;
        speechToTextFragment.radioGroup = null;
        speechToTextFragment.layoutSeparate = null;
        speechToTextFragment.layoutSeparateItems = null;
        speechToTextFragment.layoutResult = null;
        speechToTextFragment.tvVipSeparate = null;
        speechToTextFragment.layoutVip = null;
        speechToTextFragment.layoutNormal = null;
        speechToTextFragment.radio4Items = null;
        speechToTextFragment.etText = null;
        speechToTextFragment.radioGroupLan = null;
        speechToTextFragment.layoutLanguage = null;
        // Each listener is removed before its reference is dropped, so a view that is still alive
        // no longer calls into the fragment.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.saveAllView.setOnClickListener(null);
        this.saveAllView = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
        this.vipNormalView.setOnClickListener(null);
        this.vipNormalView = null;
        this.normalView.setOnClickListener(null);
        this.normalView = null;
        this.copyView.setOnClickListener(null);
        this.copyView = null;
    }
}
