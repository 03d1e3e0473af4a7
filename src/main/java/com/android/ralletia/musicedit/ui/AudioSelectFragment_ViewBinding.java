/*
 * Wires an AudioSelectFragment to its inflated layout. The constructor looks up each required
 * child of source by id, casts it to the field's declared widget type, stores it on the fragment
 * and attaches a click listener to the interactive ones. Every listener routes back to the
 * fragment's onClick, so the fragment tells clicks apart by the view it receives. Views with
 * listeners are also kept here so unbind can detach them. unbind then clears both the fragment's
 * fields and these references, and it may run only once per binding.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class AudioSelectFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public AudioSelectFragment target;

    /**
     * Kept only so unbind can remove the listener; llBottom on the fragment holds the same view
     * cast to ConstraintLayout.
     */
    public View llBottomView;

    public View tvNextStepView;

    public View rlSelectedView;

    public View tvTitleView;

    public View ivRightView;

    public View ivFolderView;

    public View ivArrowView;

    public View flAudioFolderView;

    public View ivClearSearchView;

    public View ivTitleBackView;

    public View tvSearchView;

    /**
     * Must run after a layout containing every listed id has been inflated into source.
     * findRequiredView throws IllegalStateException naming the field when an id is missing, and
     * castView throws when the view is not of the requested class, so a layout change that drops
     * or retypes a view fails here rather than later.
     */
    public AudioSelectFragment_ViewBinding(AudioSelectFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so the same instance can be cast into the fragment field,
        // remembered for unbind and given its listener.
        View view;
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // Looking up once and reusing view keeps the field, the remembered reference and the
        // listener's target on the same object.
        view = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom' and method 'onClick'");
        target.llBottom = Utils.castView(view, R.id.llBottom, "field 'llBottom'", ConstraintLayout.class);
        llBottomView = view;
        view.setOnClickListener(new BottomClickListener(target));
        target.tvSelectCount = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectCount, "field 'tvSelectCount'"), R.id.tvSelectCount, "field 'tvSelectCount'", AppCompatTextView.class);
        target.tvLastSelectAudio = Utils.castView(Utils.findRequiredView(source, R.id.tvLastSelectAudio, "field 'tvLastSelectAudio'"), R.id.tvLastSelectAudio, "field 'tvLastSelectAudio'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'onClick'");
        target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", AppCompatTextView.class);
        tvNextStepView = view;
        view.setOnClickListener(new NextStepClickListener(target));
        target.rvSelectedAudio = Utils.castView(Utils.findRequiredView(source, R.id.rvSelectedAudio, "field 'rvSelectedAudio'"), R.id.rvSelectedAudio, "field 'rvSelectedAudio'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlSelected, "field 'rlSelected' and method 'onClick'");
        target.rlSelected = Utils.castView(view, R.id.rlSelected, "field 'rlSelected'", RelativeLayout.class);
        rlSelectedView = view;
        view.setOnClickListener(new SelectedClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        tvTitleView = view;
        view.setOnClickListener(new TitleClickListener(target));
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", AppCompatImageView.class);
        ivRightView = view;
        view.setOnClickListener(new RightClickListener(target));
        target.rlLoading = Utils.castView(Utils.findRequiredView(source, R.id.rlLoading, "field 'rlLoading'"), R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        target.pbLoad = Utils.castView(Utils.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ivFolder, "field 'ivFolder' and method 'onClick'");
        target.ivFolder = Utils.castView(view, R.id.ivFolder, "field 'ivFolder'", AppCompatImageView.class);
        ivFolderView = view;
        view.setOnClickListener(new FolderClickListener(target));
        view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onClick'");
        target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
        ivArrowView = view;
        view.setOnClickListener(new ArrowClickListener(target));
        view = Utils.findRequiredView(source, R.id.flAudioFolder, "field 'flAudioFolder' and method 'onClick'");
        target.flAudioFolder = Utils.castView(view, R.id.flAudioFolder, "field 'flAudioFolder'", ConstraintLayout.class);
        flAudioFolderView = view;
        view.setOnClickListener(new AudioFolderClickListener(target));
        target.rvAudioFolder = Utils.castView(Utils.findRequiredView(source, R.id.rvAudioFolder, "field 'rvAudioFolder'"), R.id.rvAudioFolder, "field 'rvAudioFolder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
        target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", AppCompatImageView.class);
        ivClearSearchView = view;
        view.setOnClickListener(new ClearSearchClickListener(target));
        target.etSearch = Utils.castView(Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
        // ivTitleBack and tvSearch have no field on the fragment; they are looked up only to
        // receive listeners and are remembered so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        ivTitleBackView = view;
        // Unlike the other listeners, BackClickListener receives a method reference to the
        // fragment's onClick rather than the fragment itself.
        view.setOnClickListener(new BackClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new SearchClickListener(target));
    }

    /**
     * Releases the fragment's view fields and the listeners that hold the fragment, so the views
     * no longer reference it once cleared; must be called at most once.
     */
    @Override
    public final void unbind() {
        AudioSelectFragment target = this.target;
        // A null target means unbind already ran; the IllegalStateException makes a repeated call
        // fail loudly rather than act as a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these fields are nulled, any later use of them in the fragment throws
        // NullPointerException, so fragment code that can run after unbind must check them.
        target.viewPager = null;
        target.tabLayout = null;
        target.llBottom = null;
        target.tvSelectCount = null;
        target.tvLastSelectAudio = null;
        target.tvNextStep = null;
        target.rvSelectedAudio = null;
        target.rlSelected = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.rlLoading = null;
        target.tvProgress = null;
        target.pbLoad = null;
        target.ivFolder = null;
        target.ivArrow = null;
        target.flAudioFolder = null;
        target.rvAudioFolder = null;
        target.ivClearSearch = null;
        target.etSearch = null;

        // Each listener holds the fragment strongly, so it is removed from its view before the
        // view reference is dropped; otherwise the fragment would stay reachable through the view
        // hierarchy.
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        tvNextStepView.setOnClickListener(null);
        tvNextStepView = null;
        rlSelectedView.setOnClickListener(null);
        rlSelectedView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivFolderView.setOnClickListener(null);
        ivFolderView = null;
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        flAudioFolderView.setOnClickListener(null);
        flAudioFolderView = null;
        ivClearSearchView.setOnClickListener(null);
        ivClearSearchView = null;
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
