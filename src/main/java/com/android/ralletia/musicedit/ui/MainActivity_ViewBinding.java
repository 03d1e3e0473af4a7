/*
 * Wires MainActivity's layout to its fields and click handling. The constructor looks up each view
 * by id and casts it into the activity's field, and for tappable views it installs a debouncing
 * listener that calls MainActivity.onClick. The clickable views are also kept in this object's own
 * fields so that unbind can later strip their listeners. unbind may run only once after
 * construction, because a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings were already cleared.
   */
  public MainActivity target;

  public View viewIvVip;

  public View viewIvHome;

  public View viewIvDownload;

  public View viewIvMine;

  public View viewIvMenu;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description string if the id is absent from
    // the layout, and castView throws in the same way if the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.ivVIP, "field 'ivVIP' and method 'onClick'");
    target.ivVIP = Utils.castView(view, R.id.ivVIP, "field 'ivVIP'", AppCompatImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new IvVipClickListener(target));
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.nav_view = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'nav_view'"), R.id.nav_view, "field 'nav_view'", NavigationView.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.ivHome, "field 'ivHome'", AppCompatTextView.class);
    viewIvHome = view;
    view.setOnClickListener(new IvHomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.ivDownload, "field 'ivDownload'", AppCompatTextView.class);
    viewIvDownload = view;
    view.setOnClickListener(new IvDownloadClickListener(target));
    view = Utils.findRequiredView(source, R.id.ivMine, "field 'ivMine' and method 'onClick'");
    target.ivMine = Utils.castView(view, R.id.ivMine, "field 'ivMine'", AppCompatTextView.class);
    viewIvMine = view;
    view.setOnClickListener(new IvMineClickListener(target));
    target.llTitle = Utils.castView(Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle'"), R.id.llTitle, "field 'llTitle'", ViewGroup.class);
    // ivMenu is bound only for its click, and no activity field receives it, so unbind only has to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'onClick'");
    viewIvMenu = view;
    view.setOnClickListener(new IvMenuClickListener(target));
  }

  @Override
  public final void unbind() {
    // Reading and then clearing target before anything else makes a repeated unbind hit the
    // exception instead of touching fields that are already null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVIP = null;
    target.drawerLayout = null;
    target.nav_view = null;
    target.viewPager = null;
    target.ivHome = null;
    target.ivDownload = null;
    target.ivMine = null;
    target.llTitle = null;

    // Removing each listener drops the view's reference to a listener that holds the activity.
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvMine.setOnClickListener(null);
    viewIvMine = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
  }
}
