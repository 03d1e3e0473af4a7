/*
 * Binds an AudioSeparateFragment to its layout. The constructor finds each required child of
 * source by id, casts it into the matching fragment field and registers click listeners on five
 * views, all ending in the fragment's onClick. References to those five views are kept so unbind
 * can remove the listeners. unbind then nulls the fragment fields and these references, and it may
 * be called only once after binding.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class AudioSeparateFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind clears it so that a repeated unbind is detected.
     */
    public AudioSeparateFragment target;

    public View tvSaveView;

    public View tvSaveAllView;

    /**
     * ivTitleBack, vipViewNormal and viewNormal have no field on the fragment, so these references
     * are the only handles used to detach their listeners.
     */
    public View ivTitleBackView;

    public View vipViewNormalView;

    public View viewNormalView;

    /**
     * source must contain every id looked up here. findRequiredView throws IllegalStateException
     * with the quoted description when one is missing, and castView throws when a view is not the
     * named class, for example if radio4Items were no longer a RadioButton.
     */
    public AudioSeparateFragment_ViewBinding(AudioSeparateFragment target, View source) {
        this.target = target;

        View view;
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.rvAudio = Utils.castView(Utils.findRequiredView(source, R.id.rvAudio, "field 'rvAudio'"), R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        tvSaveView = view;
        // SaveClickListener gets a method reference to onClick rather than the fragment, unlike
        // the other four listeners here.
        view.setOnClickListener(new SaveClickListener(target::onClick));
        target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        target.tvSeparate = Utils.castView(Utils.findRequiredView(source, R.id.tvSeparate, "field 'tvSeparate'"), R.id.tvSeparate, "field 'tvSeparate'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSaveAll, "field 'tvSaveAll' and method 'onClick'");
        target.tvSaveAll = Utils.castView(view, R.id.tvSaveAll, "field 'tvSaveAll'", AppCompatTextView.class);
        tvSaveAllView = view;
        view.setOnClickListener(new SaveAllClickListener(target));
        // radioGroup and its two buttons, radio4Items and radio5Items, are bound as separate
        // fields; no listener is attached to any of them here.
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.layoutSeparate = Utils.castView(Utils.findRequiredView(source, R.id.layoutSeparate, "field 'layoutSeparate'"), R.id.layoutSeparate, "field 'layoutSeparate'", ViewGroup.class);
        target.layoutSeparateItems = Utils.castView(Utils.findRequiredView(source, R.id.layoutSeparateItems, "field 'layoutSeparateItems'"), R.id.layoutSeparateItems, "field 'layoutSeparateItems'", ViewGroup.class);
        target.tvVipSeparate = Utils.castView(Utils.findRequiredView(source, R.id.tvVipSeparate, "field 'tvVipSeparate'"), R.id.tvVipSeparate, "field 'tvVipSeparate'", AppCompatTextView.class);
        target.layoutNormal = Utils.castView(Utils.findRequiredView(source, R.id.layoutNormal, "field 'layoutNormal'"), R.id.layoutNormal, "field 'layoutNormal'", ViewGroup.class);
        target.layoutVip = Utils.castView(Utils.findRequiredView(source, R.id.layoutVip, "field 'layoutVip'"), R.id.layoutVip, "field 'layoutVip'", ViewGroup.class);
        target.rvAudioExample = Utils.castView(Utils.findRequiredView(source, R.id.rvAudioExample, "field 'rvAudioExample'"), R.id.rvAudioExample, "field 'rvAudioExample'", RecyclerView.class);
        target.layoutExample = Utils.castView(Utils.findRequiredView(source, R.id.layoutExample, "field 'layoutExample'"), R.id.layoutExample, "field 'layoutExample'", ViewGroup.class);
        target.radio4Items = Utils.castView(Utils.findRequiredView(source, R.id.radio4Items, "field 'radio4Items'"), R.id.radio4Items, "field 'radio4Items'", RadioButton.class);
        target.radio5Items = Utils.castView(Utils.findRequiredView(source, R.id.radio5Items, "field 'radio5Items'"), R.id.radio5Items, "field 'radio5Items'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        ivTitleBackView = view;
        view.setOnClickListener(new SeparateBackClickListener(target));
        view = Utils.findRequiredView(source, R.id.vipViewNormal, "method 'onClick'");
        vipViewNormalView = view;
        view.setOnClickListener(new VipViewNormalClickListener(target));
        view = Utils.findRequiredView(source, R.id.viewNormal, "method 'onClick'");
        viewNormalView = view;
        view.setOnClickListener(new ViewNormalClickListener(target));
    }

    /**
     * Undoes the constructor: it nulls target first, then every view field on the fragment, then
     * detaches and drops the five listener views; it must not be called twice.
     */
    @Override
    public final void unbind() {
        AudioSeparateFragment target = this.target;
        // Because target is cleared before any other work, a second call reaches this check and
        // throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAudioName = null;
        target.tvTitle = null;
        target.rvAudio = null;
        target.tvSave = null;
        target.ivAudio = null;
        target.tvSeparate = null;
        target.tvSaveAll = null;
        target.radioGroup = null;
        target.layoutSeparate = null;
        target.layoutSeparateItems = null;
        target.tvVipSeparate = null;
        target.layoutNormal = null;
        target.layoutVip = null;
        target.rvAudioExample = null;
        target.layoutExample = null;
        target.radio4Items = null;
        target.radio5Items = null;

        // Each listener keeps a reference to the fragment, so removing it from the view stops the
        // view tree from keeping the fragment reachable.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvSaveAllView.setOnClickListener(null);
        tvSaveAllView = null;
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        vipViewNormalView.setOnClickListener(null);
        vipViewNormalView = null;
        viewNormalView.setOnClickListener(null);
        viewNormalView = null;
    }
}
