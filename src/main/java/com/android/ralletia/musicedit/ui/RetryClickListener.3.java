package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards the retry tap to fragment.onClick, which branches on the view id.
 */
public final class RetryClickListener extends ClickListenerBase
{

    public final VoiceChangerFragment fragment;

   public RetryClickListener(VoiceChangerFragment target)
    {
        fragment = target;
    }

    @Override
    public final void doClick(View view)
    {
        fragment.onClick(view);
    }
}
