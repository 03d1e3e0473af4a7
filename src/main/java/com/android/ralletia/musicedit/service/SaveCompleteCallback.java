/*
 * Turns a finished media scan into an app event: AudioSaveService.onSaveFinished creates it with
 * the save's parameters, and once the scan completes it posts an AudioShareEvent carrying the
 * output path on the default EventBus.
 */
package com.android.ralletia.musicedit.service;

import com.android.ralletia.musicedit.AudioSaveParam;

import org.greenrobot.eventbus.EventBus;
import event.AudioShareEvent;
import app.audioutil.MediaScanUtils;

public final class SaveCompleteCallback implements MediaScanUtils.ScanCallback {

    public final AudioSaveService service;
    public final AudioSaveParam params;

    public SaveCompleteCallback(AudioSaveService audioSaveService, AudioSaveParam audioSaveParam) {
        this.service = audioSaveService;
        this.params = audioSaveParam;
    }

    @Override
    public final void onScanFinished() {
        AudioSaveParam params = this.params;

        AudioShareEvent audioShareEvent = new AudioShareEvent();
        audioShareEvent.filePath = params.outputPath;
        EventBus.getDefault().post(audioShareEvent);
    }
}
