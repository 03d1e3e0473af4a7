/*
 * Media-scan completion callback that uses kind to choose the target: an AudioPitchFragment for
 * kind 0 or a VoiceChangerFragment for any other kind, which is then told to send its refresh
 * event.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.MediaScanUtils;


public final class TaskCallback implements MediaScanUtils.ScanCallback {

    public final int kind;
    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScanFinished() {
        switch (kind) {
            case 0: {
                // target must match kind: the cast throws ClassCastException if, for example, kind
                // 0 is paired with a VoiceChangerFragment.
                BaseAudioFragment fragment = (AudioPitchFragment) this.target;
                int i = AudioPitchFragment.DEFAULT_POSITION;
                fragment.sendRefreshEvent();
                break;
            }
            default: {
                BaseAudioFragment fragment = (VoiceChangerFragment) this.target;
                int i = VoiceChangerFragment.initialIndex;
                fragment.sendRefreshEvent();
                break;
            }

        }
    }
}
