/*
 * Hides the soft keyboard for the fragment's activity on any editor action. It returns true, which
 * consumes the action, so the text view runs no default handling for it.
 */
package com.android.ralletia.musicedit.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import keyboard.KeyboardUtils;

/**
 * EditorActionListener that hides the keyboard on any editor action
 */
public final class KeyboardHideOnSearchListener implements TextView.OnEditorActionListener {

    public final AudioSelectFragment fragment;

    public KeyboardHideOnSearchListener(AudioSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        AudioSelectFragment f = fragment;
        KeyboardUtils.hideKeyboard(f.getActivity());
        return true;
    }
}
