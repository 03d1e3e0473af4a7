package app.ads;

import com.android.ralletia.musicedit.ui.TTSFragment;

import app.audioutil.MediaScanUtils;

/**
 * Once the saved speech file is scanned, the fragment's lists are told to refresh.
 */
public final class TtsScanCallback implements MediaScanUtils.ScanCallback {
    public final TTSFragment fragment;

    public TtsScanCallback(TTSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanFinished() {
        fragment.sendRefreshEvent();
    }
}
