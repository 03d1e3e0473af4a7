/*
 * Looks up MyWorkspaceFragment's tabLayout and viewPager by id and fails if either is missing.
 * unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyWorkspaceFragment_ViewBinding implements Unbinder {
  public MyWorkspaceFragment target;

  public MyWorkspaceFragment_ViewBinding(MyWorkspaceFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyWorkspaceFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
