/*
 * Runs one of two actions chosen by mode, and the three objects change meaning with it. Mode 0
 * speaks text through a TTSGoogleFragment using its pitch and rate. Any other mode opens
 * AudioCutFragment for a file through AudioFileUtils. Objects of the wrong type for the mode throw
 * ClassCastException.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.fragment.app.FragmentActivity;

import app.audioutil.AudioFileUtils;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.ipc.WorkerDispatchTask;

import java.util.Locale;
import java.util.UUID;

public final class TtsOrAudioCutRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public TtsOrAudioCutRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TTSGoogleFragment fragment = (TTSGoogleFragment) first;
                Locale locale = (java.util.Locale) second;
                String text = (String) third;

                // Current speech stops before the new settings are applied; QUEUE_FLUSH below also
                // drops anything still queued.
                if (fragment.tts.isSpeaking()) {
                    fragment.tts.stop();
                }

                fragment.tts.setLanguage(locale);
                fragment.tts.setPitch(fragment.pitch);
                fragment.tts.setSpeechRate(fragment.freq);

                // A fresh random utterance id is created for each request. speak returns SUCCESS
                // or ERROR.
                int result = fragment.tts.speak(text, TextToSpeech.QUEUE_FLUSH, (Bundle) null, java.util.UUID.randomUUID().toString());
                // Failure only shows a toast.
                if (result != TextToSpeech.SUCCESS) {
                    String failed = fragment.localContext.getString(R.string.tts_failed);


                    ToastUtils.showToast(fragment.localContext, failed);
                }

                // Posted whether or not speak succeeded.
                fragment.mainHandler.post(new WorkerDispatchTask(fragment, 6));
                return;
            }
            default: {
                AudioFileUtils.startEditFragment((FragmentActivity) first, (LocalAudioFile) second, (AudioInfo) third, AudioCutFragment.class);
            }
        }
    }
}
