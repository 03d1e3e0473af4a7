package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards the back tap to fragment.onClick, which branches on the view id.
 */
public final class BackClickListener extends ClickListenerBase
{

    public final VoiceChangerFragment fragment;

   public BackClickListener(VoiceChangerFragment target)
    {
        fragment = target;
    }

    @Override
    public final void doClick(View view)
    {
        fragment.onClick(view);
    }
}
