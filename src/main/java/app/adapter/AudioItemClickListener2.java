/*
 * Handles a tap on a local audio row. It reports the tap to the adapter's listener with action
 * code 101, then moves the adapter's single selection to the tapped file and redraws both the old
 * and the new selected rows.
 */
package app.adapter;

import android.view.View;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

public final class AudioItemClickListener2 implements View.OnClickListener {
    public final LocalAudioAdapter adapter;
    public final LocalAudioAdapter.LocalAudioViewHolder holder;
    public final LocalAudioFile audioFile;

    @Override
    public final void onClick(View v) {
        // The position is read at click time rather than bind time, so it matches the row's
        // current place even after items have moved.
        int adapterPosition = holder.getAdapterPosition();
        // The listener runs before selectedFile changes, so it still sees the previous selection.
        ItemActionListener itemListener = adapter.listener;
        if (itemListener != null) {
            itemListener.onItemAction(adapter, v, adapterPosition, 101);
        }
        // Refresh the previously selected row, then select this one.
        int itemPosition = adapter.getItemPosition(adapter.selectedFile);
        if (itemPosition >= 0) {
            adapter.notifyItemChanged(itemPosition);
        }
        adapter.selectedFile = audioFile;
        adapter.notifyItemChanged(adapterPosition);
    }

    public AudioItemClickListener2(LocalAudioAdapter adapter, LocalAudioAdapter.LocalAudioViewHolder holder, LocalAudioFile audioFile) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioFile = audioFile;
    }
}
