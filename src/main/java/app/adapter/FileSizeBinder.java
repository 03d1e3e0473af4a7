/*
 * Callback for an audio-info request tied to one ThirdAudioAdapter row. On success it acts only
 * for LocalAudioFile items, and it formats the duration field of that file rather than anything
 * from the AudioInfo argument.
 */
package app.adapter;

import android.view.View;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;
import app.audioutil.TimeFormats;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

/**
 * Fills the duration text of a ThirdAudioAdapter row once audio info arrives.
 */
public final class FileSizeBinder extends EmptyAudioInfoCallback {
    public final ThirdAudioAdapter.AudioViewHolder holder;

    public FileSizeBinder(ThirdAudioAdapter.AudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(View view, MediaItemBase mediaItem, AudioInfo audioInfo) {
        if (mediaItem instanceof LocalAudioFile) {
            LocalAudioFile localAudioFile = (LocalAudioFile) mediaItem;
            holder.durationText.setText(TimeFormats.formatDuration(localAudioFile.duration));
        }
    }
}
