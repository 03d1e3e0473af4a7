package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards the cancel-retry tap to fragment.onClick, which branches on the view id.
 */
public final class CancelRetryClickListener extends ClickListenerBase
{

    public final VoiceChangerFragment fragment;

   public CancelRetryClickListener(VoiceChangerFragment target)
    {
        fragment = target;
    }

    @Override
    public final void doClick(View view)
    {
        fragment.onClick(view);
    }
}
