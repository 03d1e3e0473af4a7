package app.adapter;

import android.view.View;

import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.ThirdAudioFragment;

/**
 * Forwards a tap on a ThirdAudioAdapter row to the hosting ThirdAudioFragment as action 100 with
 * the row's file. It then sets the row's selected view from whether the shared AudioPlayer is
 * playing after that call. The item listener must be a ThirdAudioFragment or the cast throws;
 * without a listener, only the selected state is refreshed.
 */
public final class ThirdAudioClickListener implements View.OnClickListener {
    public final ThirdAudioAdapter adapter;
    public final LocalAudioFile audioFile;
    public final ThirdAudioAdapter.AudioViewHolder viewHolder;

    public ThirdAudioClickListener(ThirdAudioAdapter adapter, LocalAudioFile audioFile, ThirdAudioAdapter.AudioViewHolder viewHolder) {
        this.adapter = adapter;
        this.audioFile = audioFile;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            ((ThirdAudioFragment) adapter.itemListener).handleItemAction(v, audioFile, 100);
        }
        viewHolder.selectView.setSelected(AudioPlayer.getInstance().isPlaying());
    }
}
