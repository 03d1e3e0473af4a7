/*
 * Binds ThirdAudioFragment's audio list and permission-tip container from an inflated layout, and
 * routes taps on the grant view to the fragment's onClick through ThirdAudioClickListener. The
 * constructor does every lookup at once and fails on any missing id. unbind reverses the binding
 * and may run only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class ThirdAudioFragment_ViewBinding implements Unbinder {
  public ThirdAudioFragment target;

  public View grantView;

  public ThirdAudioFragment_ViewBinding(final ThirdAudioFragment target, View source) {
    this.target = target;

    View view;
    target.rvAudio = Utils.castView(Utils.findRequiredView(source, R.id.rvAudio, "field 'rvAudio'"), R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
    target.flPermissionTip = Utils.castView(Utils.findRequiredView(source, R.id.flPermissionTip, "field 'flPermissionTip'"), R.id.flPermissionTip, "field 'flPermissionTip'", ViewGroup.class);
    // grantView is kept so that unbind can detach the listener installed here.
    view = Utils.findRequiredView(source, R.id.tvGrant, "method 'onClick'");
    grantView = view;
    view.setOnClickListener(new ThirdAudioClickListener(target));
  }

  @Override
  public final void unbind() {
    ThirdAudioFragment target = this.target;
    // A second unbind call ends up here, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvAudio = null;
    target.flPermissionTip = null;

    grantView.setOnClickListener(null);
    grantView = null;
  }
}
