/*
 * Connects a RateUsFragment to its inflated layout. The constructor looks up each of the five
 * stars, stores it in the fragment's matching field and gives it its own click listener. The
 * content area and close button get listeners but no field. Star and content listeners call the
 * fragment's onClick, which tells views apart by id. The binding keeps every wired view so unbind
 * can detach its listener; unbind also clears the star fields and throws if called twice.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class RateUsFragment_ViewBinding implements Unbinder {
    public RateUsFragment target;
    /**
     * Views kept only so unbind can remove their click listeners.
     */
    public View starOneView;
    public View starTwoView;
    public View starThreeView;
    public View starFourView;
    public View starFiveView;
    public View contentView;
    public View closeView;

    public RateUsFragment_ViewBinding(final RateUsFragment rateUsFragment, View view) {
        this.target = rateUsFragment;
        // Each description string names the field or method needing this id and appears in
        // ButterKnife's error if the view is absent.
        View b = Utils.findRequiredView(view, R.id.star_one, "field 'star_one' and method 'onClick'");
        rateUsFragment.star_one = Utils.castView(b, R.id.star_one, "field 'star_one'", ImageView.class);
        this.starOneView = b;
        b.setOnClickListener(new StarOneClickListener(rateUsFragment));
        View b2 = Utils.findRequiredView(view, R.id.star_two, "field 'star_two' and method 'onClick'");
        rateUsFragment.star_two = Utils.castView(b2, R.id.star_two, "field 'star_two'", ImageView.class);
        this.starTwoView = b2;
        b2.setOnClickListener(new StarTwoClickListener(rateUsFragment));
        View b3 = Utils.findRequiredView(view, R.id.star_three, "field 'star_three' and method 'onClick'");
        rateUsFragment.star_three = Utils.castView(b3, R.id.star_three, "field 'star_three'", ImageView.class);
        this.starThreeView = b3;
        b3.setOnClickListener(new StarThreeClickListener(rateUsFragment));
        View b4 = Utils.findRequiredView(view, R.id.star_four, "field 'star_four' and method 'onClick'");
        rateUsFragment.star_four = Utils.castView(b4, R.id.star_four, "field 'star_four'", ImageView.class);
        this.starFourView = b4;
        b4.setOnClickListener(new StarFourClickListener(rateUsFragment));
        View b5 = Utils.findRequiredView(view, R.id.star_five, "field 'star_five' and method 'onClick'");
        rateUsFragment.star_five = Utils.castView(b5, R.id.star_five, "field 'star_five'", ImageView.class);
        this.starFiveView = b5;
        b5.setOnClickListener(new StarFiveClickListener(rateUsFragment));
        View b6 = Utils.findRequiredView(view, R.id.layout_content, "method 'onClick'");
        this.contentView = b6;
        b6.setOnClickListener(new ContentClickListener(rateUsFragment));
        View b7 = Utils.findRequiredView(view, R.id.ivClose, "method 'onClick'");
        this.closeView = b7;
        // Close hands CloseClickListener a method reference to onClick instead of the fragment
        // itself.
        b7.setOnClickListener(new CloseClickListener(rateUsFragment::onClick));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        RateUsFragment rateUsFragment = this.target;
        // target being null marks bindings that were already cleared.
        if (rateUsFragment != null) {
            this.target = null;
            // Only the stars have fragment fields to null; the content area and close button were
            // never stored on the fragment.
            rateUsFragment.star_one = null;
            rateUsFragment.star_two = null;
            rateUsFragment.star_three = null;
            rateUsFragment.star_four = null;
            rateUsFragment.star_five = null;
            this.starOneView.setOnClickListener(null);
            this.starOneView = null;
            this.starTwoView.setOnClickListener(null);
            this.starTwoView = null;
            this.starThreeView.setOnClickListener(null);
            this.starThreeView = null;
            this.starFourView.setOnClickListener(null);
            this.starFourView = null;
            this.starFiveView.setOnClickListener(null);
            this.starFiveView = null;
            this.contentView.setOnClickListener(null);
            this.contentView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
