/*
 * Adapts a plain click handler, here the fragment's onClick for the back arrow, to Butterknife's
 * DebouncingOnClickListener, so doClick runs the wrapped handler only for clicks the debouncing
 * base lets through.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击监听器，用于处理用户点击事件。
 * <p>当用户点击目标视图时，调用所在界面的 onClick(View) 方法处理用户点击事件。</p>
 */
public final class BackClickListener extends DebouncingOnClickListener {//点击监听器，用于处理用户点击事件。
    public final View.OnClickListener fragment;//所在界面的 onClick

    public BackClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);//调用所在界面的 onClick 方法处理用户点击事件
    }
}
