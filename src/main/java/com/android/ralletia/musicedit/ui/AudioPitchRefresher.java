/*
 * Runnable that, when run, hides the given AudioPitchFragment's loading dialog and then sets that
 * fragment's UI enabled state to the flag fixed when the runnable was built.
 */
package com.android.ralletia.musicedit.ui;

public final class AudioPitchRefresher implements Runnable {

    public final AudioPitchFragment fragment;
    public final boolean enabled;

    public AudioPitchRefresher(AudioPitchFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AudioPitchFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        int i = AudioPitchFragment.DEFAULT_POSITION;
        fragment.toggleLoadingDialog(false);
        fragment.setUiEnabled(enabled);
    }
}
