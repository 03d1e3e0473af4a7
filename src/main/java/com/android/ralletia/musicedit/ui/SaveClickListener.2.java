package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * 点击监听器，用于处理用户点击事件。
 * <p>当用户点击目标视图时，调用 {@link AudioEqFragment#onClick(View)} 方法处理用户点击事件。</p>
 */
public final class SaveClickListener extends ClickListenerBase {//点击监听器，用于处理用户点击事件。

    public final AudioEqFragment fragment;

    public SaveClickListener(AudioEqFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the view, and onClick sends R.id.tvSave to openSaveSelect by comparing ids.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
