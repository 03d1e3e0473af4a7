package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * 点击监听器，用于处理用户点击事件。
 * <p>当用户点击目标视图时，调用 {@link AudioEqFragment#onClick(View)} 方法处理用户点击事件。</p>
 */
public final class BackClickListener extends ClickListenerBase {//点击监听器，用于处理用户点击事件。
    public final AudioEqFragment fragment;//AudioEqFragment 的实例

    public BackClickListener(AudioEqFragment fragment) {
        this.fragment = fragment;//获取 AudioEqFragment 的实例
    }

    /**
     * Passes the clicked view through so onClick can branch on its id. This class adds no logic.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);//调用 AudioEqFragment 的 onClick 方法处理用户点击事件
    }
}
